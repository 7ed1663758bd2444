/*
 * Stand-in for the AdMob SDK (play-services-ads), which no reachable registry serves. It holds only
 * the members the app calls, and it delivers no ad unless a test says so.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
  public MediaView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
