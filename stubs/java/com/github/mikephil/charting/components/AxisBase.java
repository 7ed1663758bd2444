/*
 * Small working replacement for MPAndroidChart, which no reachable registry serves (JitPack only).
 * It holds only the members the app calls.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

/** An axis; its formatter turns values into the labels drawn along it. */
public class AxisBase {
  private IndexAxisValueFormatter valueFormatter = new IndexAxisValueFormatter();

  public IndexAxisValueFormatter getValueFormatter() {
    return valueFormatter;
  }

  public void setValueFormatter(IndexAxisValueFormatter formatter) {
    valueFormatter = formatter;
  }
}
