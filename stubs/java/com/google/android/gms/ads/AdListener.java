/*
 * Stand-in for the AdMob SDK (play-services-ads), which no reachable registry serves. It holds only
 * the members the app calls, and it delivers no ad unless a test says so.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
  public void onAdFailedToLoad(int errorCode) {
  }
}
