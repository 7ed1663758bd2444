/*
 * Stand-in for the AdMob SDK (play-services-ads), which no reachable registry serves. It holds only
 * the members the app calls, and it delivers no ad unless a test says so.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public final class MobileAds {
  private MobileAds() {
  }

  public static void initialize(Context context, String applicationCode) {
  }

  public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
    return new RewardedVideoAd();
  }
}
