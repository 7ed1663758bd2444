/*
 * Stand-in for the AdMob SDK (play-services-ads), which no reachable registry serves. It holds only
 * the members the app calls, and it delivers no ad unless a test says so.
 */
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/**
 * Never loads a video by itself: loadAd answers ERROR_CODE_NO_FILL. Only a test's own call to
 * loadForTest makes a video ready, whose show() then plays it through and grants that reward.
 */
public class RewardedVideoAd {
  private RewardedVideoAdListener listener;
  private RewardItem pendingReward;

  public RewardedVideoAdListener getRewardedVideoAdListener() {
    return listener;
  }

  public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
    this.listener = listener;
  }

  public void loadAd(String adUnitId, AdRequest request) {
    pendingReward = null;
    if (listener != null) {
      listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
    }
  }

  /** For tests only: a video that grants the given reward is now loaded. */
  public void loadForTest(RewardItem reward) {
    pendingReward = reward;
    if (listener != null) {
      listener.onRewardedVideoAdLoaded();
    }
  }

  /** Lets go of the listener and any loaded video. */
  public void destroy(Context context) {
    listener = null;
    pendingReward = null;
  }

  public boolean isLoaded() {
    return pendingReward != null;
  }

  public void show() {
    RewardItem reward = pendingReward;
    if (reward == null || listener == null) {
      return;
    }
    pendingReward = null;
    listener.onRewardedVideoAdOpened();
    listener.onRewardedVideoStarted();
    listener.onRewardedVideoCompleted();
    listener.onRewarded(reward);
    listener.onRewardedVideoAdClosed();
  }
}
