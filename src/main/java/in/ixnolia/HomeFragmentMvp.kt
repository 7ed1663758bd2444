/*
 * Declares the contract between the home screen's presenter and its view. The view reports user
 * actions, permission results and loaded native ads to the presenter. The presenter answers by
 * calling view methods that render the feed, progress, errors and header, or that start shares,
 * permission requests and ads. Because the presenter is also a RewardedVideoAdListener,
 * rewarded-video callbacks reach it directly, alongside the view-driven events.
 */
package `in`.ixnolia

import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.annotation.RawRes
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.reward.RewardedVideoAdListener
import `in`.ixnolia.model.Feed
import `in`.ixnolia.model.Troll

interface HomeFragmentMvp {
    /**
     * The presenter must also implement every RewardedVideoAdListener callback, so it can be
     * registered as the listener for rewarded video ads.
     */
    interface Presenter : `in`.ixnolia.base.Presenter<View>, RewardedVideoAdListener{
        fun onLikeClicked(position: Int)
        fun onShareClicked(view: android.view.View, feed: Feed)
        fun onRetryButtonClicked()
        fun onRewardAlertShowClicked()
        fun onTrollIconClicked(troll: Troll)
        /**
         * This overload shares plain text rather than a Feed item.
         */
        fun onShareClicked(view: android.view.View, text:String)
        fun onFollowClicked(trollToFollow:Troll?)
        /**
         * These parameters match Android's onRequestPermissionsResult, so the view can forward
         * that call unchanged.
         */
        fun onPermissionResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray)
        fun onWhatsAppShareClicked(view: android.view.View, feed: Feed)
        fun onHeaderImageClicked()
        fun onSwipedToRefresh()
        fun onRefreshAds()
        fun onScrolledToBottom()
        fun onNativeAdLoaded(unifiedNativeAd: UnifiedNativeAd)
    }
    interface View {
        companion object {
            /**
             * This is the argument key under which a Troll is passed to the screen.
             */
            const val ARGS_TROLL = "troll"
            /**
             * This is a request code the view can give to requestPermission. Android hands it back
             * with the permission result, so the result can be told apart from other requests.
             */
            const  val PERMISSION_REQ_CODE = 100
        }
        fun init()
        fun getTroll(): Troll?
        fun showRewardAlert(title: String, message : String, icon : Drawable?, positiveButton: String, negativeButton: String, )
        fun requestPermission(permissions: Array<String>, requestCode: Int)
        fun shareToWhatsApp(text: String, image: Uri)
        fun showFollowButton()
        fun showFeed(troll: Troll)
        fun refreshItemAt(position: Int, feed : Feed)
        fun shareToOthers(text: String, image: Uri)
        fun hideProgress()
        fun showRewardAds()
        /**
         * The json parameter must be a raw resource id, not arbitrary data.
         */
        fun showError(@RawRes json: Int, message: String)
        fun showMessage(message: String)
        fun changeFollowButtonText(text: String)
        fun hideError()
        fun showProgress()
        fun setHeader(text: String)
        fun setHeaderImage(drawable: Drawable?)
        fun makeLoadingDone()
        /**
         * feeds is the whole list; positionStart and itemCount tell the newly added part.
         */
        fun refreshList(feeds: List<Feed>, positionStart: Int, itemCount: Int)
        /**
         * Ad unit ids come from the presenter, so the view does not pick which ad unit to load.
         */
        fun initiateRewardAds(unitId:String)
        fun dismissScreen()
        fun updateListWithAds(unifiedNativeAd: UnifiedNativeAd)
        fun initiateNativeAds(unitId: String)
    }
}
