/*
 * Small working replacement for MPAndroidChart, which no reachable registry serves (JitPack only).
 * It holds only the members the app calls.
 */
package com.github.mikephil.charting.components;

/** The chart's description text, drawn only while enabled. */
public class Description {
  private boolean enabled = true;
  private String text = "";

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public String getText() {
    return text;
  }
}
