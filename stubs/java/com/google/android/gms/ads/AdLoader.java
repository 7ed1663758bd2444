/*
 * Stand-in for the AdMob SDK (play-services-ads), which no reachable registry serves. It holds only
 * the members the app calls, and it delivers no ad unless a test says so.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/** Loads no native ad: every request fails with ERROR_CODE_NO_FILL. */
public final class AdLoader {
  private final AdListener adListener;

  private AdLoader(AdListener adListener) {
    this.adListener = adListener;
  }

  public boolean isLoading() {
    return false;
  }

  public void loadAd(AdRequest request) {
    if (adListener != null) {
      adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
    }
  }

  public static final class Builder {
    private AdListener adListener;

    public Builder(Context context, String adUnitId) {
    }

    public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
      return this;
    }

    public Builder withAdListener(AdListener listener) {
      adListener = listener;
      return this;
    }

    public Builder withNativeAdOptions(NativeAdOptions options) {
      return this;
    }

    public AdLoader build() {
      return new AdLoader(adListener);
    }
  }
}
