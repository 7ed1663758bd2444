/*
 * Small working replacement for MPAndroidChart, which no reachable registry serves (JitPack only).
 * It holds only the members the app calls.
 */
package com.github.mikephil.charting.formatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Labels the axis value i with the i-th given label, and with nothing past the labels. */
public class IndexAxisValueFormatter {
  private final List<String> values;

  public IndexAxisValueFormatter() {
    values = new ArrayList<>();
  }

  public IndexAxisValueFormatter(Collection<String> values) {
    this.values = new ArrayList<>(values);
  }

  public String getFormattedValue(float value) {
    int index = Math.round(value);
    return index >= 0 && index < values.size() ? values.get(index) : "";
  }
}
