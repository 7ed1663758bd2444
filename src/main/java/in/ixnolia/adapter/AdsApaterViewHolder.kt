/*
 * Holds one native-ad row and registers each child view with the row's UnifiedNativeAdView as its
 * media, headline, body, call-to-action, icon, price, rating, store or advertiser slot, so the ad
 * SDK can fill them once an ad is bound.
 */
package `in`.ixnolia.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAdView

import `in`.ixnolia.R

class AdsApaterViewHolder(containerView:View):RecyclerView.ViewHolder(containerView){

    val adView: UnifiedNativeAdView

    init {
        adView = containerView.findViewById(R.id.ad_view)

        // The cast throws if the ad_media view is not a MediaView.
        adView.mediaView = containerView.findViewById<View>(R.id.ad_media) as MediaView
        adView.headlineView = containerView.findViewById(R.id.ad_headline)
        adView.bodyView = containerView.findViewById(R.id.ad_body)
        adView.callToActionView = containerView.findViewById(R.id.ad_call_to_action)
        adView.iconView = containerView.findViewById(R.id.ad_icon)
        adView.priceView = containerView.findViewById(R.id.ad_price)
        adView.starRatingView = containerView.findViewById(R.id.ad_stars)
        adView.storeView = containerView.findViewById(R.id.ad_store)
        adView.advertiserView = containerView.findViewById(R.id.ad_advertiser)
    }
}
