/*
 * Defines the contract between the settings screen and its presenter. The View side lists what the
 * presenter can make the screen do, and the Presenter side takes user clicks and, as a rewarded ad
 * listener, every ad event the screen forwards.
 */
package `in`.ixnolia

import android.graphics.drawable.Drawable

import com.google.android.gms.ads.reward.RewardedVideoAdListener

import `in`.ixnolia.base.Presenter as BasePresenter

interface SettingsFragmentMvp {

    interface View {
        companion object {
            /**
             * Shared-preferences key under which the presenter keeps the running total of reward
             * amounts.
             */
            const val REWARD_POINTS = "reward_points"
        }

        fun initializeRewardVideo(rewardUnitId: String)

        fun init()
        fun setHeader(text: String)
        fun setHeaderImage(drawable: Drawable?)

        fun showMessage(message: String)
        fun showTrollSelectionScreen()
        fun showSavedTrolls()
        fun showClickToSupportItem()
        fun hideClickToSupportItem()
        fun showVideoAds()
        fun setThemeText(text:String)
    }

    interface Presenter : BasePresenter<View>,RewardedVideoAdListener{
        fun onTrollSelectionClicked()
        fun onSavedTrollsClicked()
        fun onChangeThemeClicked(which: Int)

        fun onShowAdsClicked()

    }
}
