/*
 * Small working replacement for MPAndroidChart, which no reachable registry serves (JitPack only).
 * It holds only the members the app calls.
 */
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

/** What LineChart needs to draw one line. */
public interface ILineDataSet {
  List<Entry> getValues();

  int getColor();

  float getLineWidth();

  float getCircleRadius();

  int getCircleColor();

  DashPathEffect getDashPathEffect();
}
