/*
 * Small working replacement for MPAndroidChart, which no reachable registry serves (JitPack only).
 * It holds only the members the app calls.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/** The data sets of a chart and the bounds of all their points. */
public class LineData {
  private final List<ILineDataSet> dataSets;
  private float xMin;
  private float xMax;
  private float yMin;
  private float yMax;

  public LineData(List<ILineDataSet> dataSets) {
    this.dataSets = dataSets;
    notifyDataChanged();
  }

  public List<ILineDataSet> getDataSets() {
    return dataSets;
  }

  public ILineDataSet getDataSetByIndex(int index) {
    return index >= 0 && index < dataSets.size() ? dataSets.get(index) : null;
  }

  /** Recomputes the bounds after a data set's values changed. */
  public void notifyDataChanged() {
    xMin = Float.MAX_VALUE;
    xMax = -Float.MAX_VALUE;
    yMin = Float.MAX_VALUE;
    yMax = -Float.MAX_VALUE;
    for (ILineDataSet set : dataSets) {
      for (Entry e : set.getValues()) {
        xMin = Math.min(xMin, e.getX());
        xMax = Math.max(xMax, e.getX());
        yMin = Math.min(yMin, e.getY());
        yMax = Math.max(yMax, e.getY());
      }
    }
  }

  public float getXMin() {
    return xMin;
  }

  public float getXMax() {
    return xMax;
  }

  public float getYMin() {
    return yMin;
  }

  public float getYMax() {
    return yMax;
  }
}
