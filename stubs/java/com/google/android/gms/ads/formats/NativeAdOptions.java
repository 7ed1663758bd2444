/*
 * Stand-in for the AdMob SDK (play-services-ads), which no reachable registry serves. It holds only
 * the members the app calls, and it delivers no ad unless a test says so.
 */
package com.google.android.gms.ads.formats;

public final class NativeAdOptions {
  private NativeAdOptions() {
  }

  public static final class Builder {
    public NativeAdOptions build() {
      return new NativeAdOptions();
    }
  }
}
