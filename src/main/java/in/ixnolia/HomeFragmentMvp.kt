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
     * Also the listener for rewarded video ads, so ad callbacks go straight to the presenter.
     */
    interface Presenter : `in`.ixnolia.base.Presenter<View>, RewardedVideoAdListener{
        fun onLikeClicked(currentFeedItemPosition: Int)
        fun onShareClicked(view: android.view.View, currentFeed: Feed)
        fun onRetryButtonClicked()
        fun onRewardAlertShowClicked()
        fun onTrollIconClicked(trollSelected: Troll)
        /**
         * Overload that shares plain text instead of a Feed.
         */
        fun onShareClicked(view: android.view.View, shareText:String)
        fun onFollowClicked(trollFolow:Troll?)
        fun onPermissionResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray)
        fun onWhatsAppShareClicked(view: android.view.View, getCurrentFeed: Feed)
        fun onHeaderImageClicked()
        fun onSwipedToRefresh()
        fun onRefreshAds()
        fun onScrolledToBottom()
        fun onNativeAdLoaded(unifiedNativeAd: UnifiedNativeAd)
    }
    interface View {
        companion object {
            /**
             * Argument key for the fragment's troll. getTroll can return null because the home tab
             * is created with a null troll.
             */
            const val ARGS_TROLL = "troll"
            /**
             * Request code for requestPermission. Android hands it back as requestCode in
             * onPermissionResult.
             */
            const  val PERMISSION_REQ_CODE = 100
        }
        fun init()
        fun getTroll(): Troll?
        fun showRewardAlert(title: String, msg : String, icon : Drawable?, btn1Title: String, btn2Title: String, )
        fun requestPermission(permissions: Array<String>, requestCode: Int)
        fun shareToWhatsApp(s: String, uri: Uri)
        fun showFollowButton()
        fun showFeed(troll: Troll)
        fun refreshItemAt(position: Int, troll : Feed)
        fun shareToOthers(message: String, uri: Uri)
        fun hideProgress()
        fun showRewardAds()
        fun showError(@RawRes errorId: Int, errorMessage: String)
        fun showMessage(msg: String)
        fun changeFollowButtonText(text: String)
        fun hideError()
        fun showProgress()
        fun setHeader(text: String)
        fun setHeaderImage(drawable: Drawable?)
        fun makeLoadingDone()
        /**
         * feedList is the whole list; positionStart and positonEnd tell the newly added part.
         */
        fun refreshList(feedList: List<Feed>, positionStart: Int, positonEnd: Int)
        fun initiateRewardAds(rewardAdId:String)
        fun dismissScreen()
        fun updateListWithAds(nativeAd: UnifiedNativeAd)
        fun initiateNativeAds(nativeAdUnitId: String)
    }
}
