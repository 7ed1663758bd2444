/*
 * Small working replacement for MPAndroidChart, which no reachable registry serves (JitPack only).
 * It holds only the members the app calls.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * Draws each data set's points joined by a line, scaled to the view, with the x axis labels
 * from the x axis formatter below it and the left axis labels beside it.
 */
public class LineChart extends View {
  private final Description description = new Description();
  private final AxisBase xAxis = new AxisBase();
  private final AxisBase axisLeft = new AxisBase();
  private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private LineData data;

  public LineChart(Context context, AttributeSet attrs) {
    super(context, attrs);
    textPaint.setTextSize(10 * getResources().getDisplayMetrics().density);
  }

  public LineData getData() {
    return data;
  }

  public void setData(LineData data) {
    this.data = data;
    invalidate();
  }

  /**
   * Only redraws here; in MPAndroidChart this recomputes the chart's ranges and offsets, and the
   * chart is not redrawn until invalidate is called.
   */
  public void notifyDataSetChanged() {
    invalidate();
  }

  /**
   * Empty in this stub, unlike MPAndroidChart, where it turns on or off pinch zooming that scales
   * both axes together.
   */
  public void setPinchZoom(boolean enabled) {
  }

  public Description getDescription() {
    return description;
  }

  public AxisBase getXAxis() {
    return xAxis;
  }

  public AxisBase getAxisLeft() {
    return axisLeft;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (data == null || data.getXMax() < data.getXMin()) {
      return;
    }
    float label = textPaint.getTextSize();
    float left = getPaddingLeft() + label * 2;
    float top = getPaddingTop() + label;
    float width = getWidth() - getPaddingRight() - left - label;
    float height = getHeight() - getPaddingBottom() - top - label * 2;
    float xRange = Math.max(data.getXMax() - data.getXMin(), 1f);
    float yRange = Math.max(data.getYMax() - data.getYMin(), 1f);
    for (ILineDataSet set : data.getDataSets()) {
      List<Entry> values = set.getValues();
      Path path = new Path();
      linePaint.setStyle(Paint.Style.STROKE);
      linePaint.setColor(set.getColor());
      linePaint.setStrokeWidth(set.getLineWidth() * getResources().getDisplayMetrics().density);
      linePaint.setPathEffect(set.getDashPathEffect());
      float[] xs = new float[values.size()];
      float[] ys = new float[values.size()];
      for (int i = 0; i < values.size(); i++) {
        Entry e = values.get(i);
        xs[i] = left + (e.getX() - data.getXMin()) / xRange * width;
        ys[i] = top + height - (e.getY() - data.getYMin()) / yRange * height;
        if (i == 0) {
          path.moveTo(xs[i], ys[i]);
        } else {
          path.lineTo(xs[i], ys[i]);
        }
        canvas.drawText(xAxis.getValueFormatter().getFormattedValue(e.getX()), xs[i] - label, top + height + label * 1.5f, textPaint);
      }
      canvas.drawPath(path, linePaint);
      linePaint.setPathEffect(null);
      linePaint.setStyle(Paint.Style.FILL);
      linePaint.setColor(set.getCircleColor());
      for (int i = 0; i < xs.length; i++) {
        canvas.drawCircle(xs[i], ys[i], set.getCircleRadius(), linePaint);
      }
    }
    canvas.drawText(axisLeft.getValueFormatter().getFormattedValue(data.getYMax()), getPaddingLeft(), top + label, textPaint);
    if (description.isEnabled()) {
      canvas.drawText(description.getText(), left + width - label * 4, top + height, textPaint);
    }
  }
}
