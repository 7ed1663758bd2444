/*
 * Small working replacement for MPAndroidChart, which no reachable registry serves (JitPack only).
 * It holds only the members the app calls.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/** A line's points and how it is drawn. */
public class LineDataSet implements ILineDataSet {
  private List<Entry> values;
  private final String label;
  private int color = Color.BLACK;
  private int circleColor = Color.BLACK;
  private float lineWidth = 1f;
  private float circleRadius = 4f;
  private DashPathEffect dashPathEffect;
  private float valueTextSize = 10f;
  private float formLineWidth = 1f;
  private DashPathEffect formLineDashEffect;
  private float formSize = 8f;

  public LineDataSet(List<Entry> values, String label) {
    this.values = values;
    this.label = label;
  }

  @Override
  public List<Entry> getValues() {
    return values;
  }

  public void setValues(List<Entry> values) {
    this.values = values;
  }

  public String getLabel() {
    return label;
  }

  /**
   * This and the other empty methods below, for the dashed highlight line, the circle hole and the
   * filled area, change nothing in this stub, while in MPAndroidChart each sets how that part of
   * the line is drawn.
   */
  public void setDrawIcons(boolean enabled) {
  }

  public void enableDashedLine(float lineLength, float spaceLength, float phase) {
    dashPathEffect = new DashPathEffect(new float[] {lineLength, spaceLength}, phase);
  }

  public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
  }

  @Override
  public int getColor() {
    return color;
  }

  public void setColor(int color) {
    this.color = color;
  }

  @Override
  public int getCircleColor() {
    return circleColor;
  }

  public void setCircleColor(int circleColor) {
    this.circleColor = circleColor;
  }

  @Override
  public float getLineWidth() {
    return lineWidth;
  }

  public void setLineWidth(float lineWidth) {
    this.lineWidth = lineWidth;
  }

  @Override
  public float getCircleRadius() {
    return circleRadius;
  }

  public void setCircleRadius(float circleRadius) {
    this.circleRadius = circleRadius;
  }

  public void setDrawCircleHole(boolean enabled) {
  }

  public float getValueTextSize() {
    return valueTextSize;
  }

  public void setValueTextSize(float size) {
    valueTextSize = size;
  }

  public void setDrawFilled(boolean filled) {
  }

  @Override
  public DashPathEffect getDashPathEffect() {
    return dashPathEffect;
  }

  public float getFormLineWidth() {
    return formLineWidth;
  }

  public void setFormLineWidth(float width) {
    formLineWidth = width;
  }

  public DashPathEffect getFormLineDashEffect() {
    return formLineDashEffect;
  }

  public void setFormLineDashEffect(DashPathEffect effect) {
    formLineDashEffect = effect;
  }

  public float getFormSize() {
    return formSize;
  }

  public void setFormSize(float size) {
    formSize = size;
  }
}
