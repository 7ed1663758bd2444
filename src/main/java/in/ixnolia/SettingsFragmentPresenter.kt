/*
 * Drives the settings screen. When a view attaches, it sets up the toolbar, hides the support row,
 * starts loading the rewarded ad and applies the stored theme. Theme choices go to shared
 * preferences through helper extensions and are echoed as label text on the view. The support row
 * appears only after the ad reports that it has loaded, and each reward adds its amount to a
 * counter in shared preferences. View calls go through the nullable presenterView, so they are
 * skipped when no view is attached.
 */
package `in`.ixnolia

import android.content.SharedPreferences

import club.na2.coach.util.Coroutines
import com.google.android.gms.ads.reward.RewardItem

import `in`.ixnolia.base.BaseCoroutinePresenter
import `in`.ixnolia.util.ResourceHelper
import `in`.ixnolia.util.enableDarkTheme
import `in`.ixnolia.util.enableDefaultTheme
import `in`.ixnolia.util.enableLightTheme
import `in`.ixnolia.util.getCurrentTheme

import javax.inject.Inject
import javax.inject.Named

import kotlin.coroutines.CoroutineContext

class SettingsFragmentPresenter @Inject constructor(@param:Named(Coroutines.CONTEXT_UI) private val uiContext: CoroutineContext,
                                                    @param:Named(Coroutines.CONTEXT_ASYNC_IO) private val asyncContextIO: CoroutineContext,
                                                    private val resourceHelper: ResourceHelper,
                                                    private val sharedPreferences: SharedPreferences) : BaseCoroutinePresenter<SettingsFragmentMvp.View>(uiContext),SettingsFragmentMvp.Presenter {
    override fun onAttachView(presenterView: SettingsFragmentMvp.View) {
        super.onAttachView(presenterView)
        presenterView.init()
        presenterView.setHeader(resourceHelper.getString(R.string.settings))
        presenterView.setHeaderImage(resourceHelper.getDrawable(R.drawable.ic_menu_24dp))
        // The row stays hidden until onRewardedVideoAdLoaded shows it, so it cannot be tapped
        // before an ad exists.
        presenterView.hideClickToSupportItem()
        presenterView.initializeRewardVideo(resourceHelper.getString(R.string.admob_reward_unit_id))
        // Runs the same helpers as a dialog choice, so the label matches the stored theme; a value
        // other than these three leaves the label as laid out.
        when(sharedPreferences.getCurrentTheme()){
            "default"->enableDefaultTheme()
            "light" -> enableLightTheme()
            "dark" -> enableDarkTheme()
        }
    }

    override fun onTrollSelectionClicked() {
        presenterView?.showTrollSelectionScreen()
    }

    override fun onSavedTrollsClicked() {
        presenterView?.showSavedTrolls()
    }

    override fun onChangeThemeClicked(which: Int) {
        // Indices outside 0 to 2 fall through and change nothing.
        when(which){
            0->enableDefaultTheme()
            1->enableLightTheme()
            2->enableDarkTheme()
        }
    }

    private fun enableDefaultTheme() {
        sharedPreferences.enableDefaultTheme()
        presenterView?.setThemeText("Default")
    }

    private fun enableDarkTheme() {
        sharedPreferences.enableDarkTheme()
        presenterView?.setThemeText("Dark")
    }

    private fun enableLightTheme() {
        sharedPreferences.enableLightTheme()
        presenterView?.setThemeText("Light")
    }


    override fun onShowAdsClicked() {
       presenterView?.showVideoAds()
    }

    override fun onRewardedVideoAdClosed() {
//Unused
    }

    override fun onRewardedVideoAdLeftApplication() {
//Unused
    }

    override fun onRewardedVideoAdLoaded() {
        presenterView?.showClickToSupportItem()
    }

    override fun onRewardedVideoAdOpened() {
//Unused
    }

    override fun onRewardedVideoCompleted() {
//Unused
    }

    override fun onRewarded(item: RewardItem?) {
        // A null reward item changes nothing and shows no message.
        item?.let {
            val amount = it.amount
            // The total starts from 6 when none is stored yet: a first reward of 10 stores 16, and
            // a second reward of 10 stores 26.
            val rewardPoints = sharedPreferences.getInt(SettingsFragmentMvp.View.REWARD_POINTS,6)
            sharedPreferences.edit().putInt(SettingsFragmentMvp.View.REWARD_POINTS,rewardPoints+amount).apply()
            presenterView?.showMessage(resourceHelper.getString(R.string.rewarded_text))
        }
    }

    override fun onRewardedVideoStarted() {
//Unused
    }

    override fun onRewardedVideoAdFailedToLoad(errorCode: Int) {
//Unused
    }
}
