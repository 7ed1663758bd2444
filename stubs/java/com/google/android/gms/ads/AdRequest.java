/*
 * Stand-in for the AdMob SDK (play-services-ads), which no reachable registry serves. It holds only
 * the members the app calls, and it delivers no ad unless a test says so.
 */
package com.google.android.gms.ads;

public final class AdRequest {
  /** The answer to every load: no ad to show. */
  public static final int ERROR_CODE_NO_FILL = 3;

  private AdRequest() {
  }

  public static final class Builder {
    public AdRequest build() {
      return new AdRequest();
    }
  }
}
