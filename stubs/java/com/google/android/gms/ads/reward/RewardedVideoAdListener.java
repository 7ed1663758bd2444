/*
 * Stand-in for the AdMob SDK (play-services-ads), which no reachable registry serves. It holds only
 * the members the app calls, and it delivers no ad unless a test says so.
 */
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
  void onRewarded(RewardItem reward);

  void onRewardedVideoAdLeftApplication();

  void onRewardedVideoAdClosed();

  void onRewardedVideoAdFailedToLoad(int errorCode);

  void onRewardedVideoAdLoaded();

  void onRewardedVideoAdOpened();

  void onRewardedVideoStarted();

  void onRewardedVideoCompleted();
}
