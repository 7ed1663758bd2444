/*
 * Shows the settings screen as a passive view that its presenter drives. The presenter is injected
 * in onCreate and attached once the layout exists, then calls back into init, the header,
 * theme-text and ad methods. Row clicks and the theme dialog become presenter calls, and the
 * screen switches start SingleActivity with an extra naming the screen to open. The fragment owns
 * the rewarded video ad, registers itself as its listener and forwards every ad callback to the
 * presenter. On destroy the ad is released before the presenter is detached.
 */
package `in`.ixnolia

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAd
import com.google.android.gms.ads.reward.RewardedVideoAdListener

import javax.inject.Inject

class SettingsFragment : Fragment(), SettingsFragmentMvp.View, RewardedVideoAdListener {


    companion object {
        fun instance(): SettingsFragment {
            return SettingsFragment()
        }
    }

    @Inject
    lateinit var presenter: SettingsFragmentMvp.Presenter

    /**
     * Set only by initializeRewardVideo, which the presenter calls while attaching; showVideoAds
     * and onDestroy read it and expect that call to have happened first.
     */
    lateinit var rewardedVideoAd: RewardedVideoAd

    override fun initializeRewardVideo(rewardUnitId: String) {
        // Setting the listener before loadAd means the loaded or failed-to-load callback reaches
        // this fragment and, through it, the presenter.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context)
        rewardedVideoAd.rewardedVideoAdListener = this
        rewardedVideoAd.loadAd(rewardUnitId, AdRequest.Builder().build())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen here, before onViewCreated hands this view to the presenter.
        TrollApplication.applicationComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaching after inflation lets the presenter's init and header calls use requireView;
        // before onViewCreated there is no view and requireView would throw.
        presenter.onAttachView(this)
    }


    override fun init() {
        (activity as AppCompatActivity).apply {
            // The host activity is cast to AppCompatActivity, and the toolbar it finds becomes the
            // action bar whose up button shows the icon set by setHeaderImage.
            setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        requireView().findViewById<SettingItemView>(R.id.likedItem).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                presenter.onSavedTrollsClicked()
            }

        })

        requireView().findViewById<SettingItemView>(R.id.editTroll).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                presenter.onTrollSelectionClicked()
            }

        })

        requireView().findViewById<SettingItemView>(R.id.adsShow).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                presenter.onShowAdsClicked()
            }

        })

        requireView().findViewById<SettingItemView>(R.id.themeChange).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Without a context no dialog is built and the click does nothing.
                context?.let {
                    val alertDialog = AlertDialog.Builder(it)

                    alertDialog.setTitle("Choose theme")
                    // The tapped index goes straight to the presenter, so this array order must
                    // match its mapping of 0 Default, 1 Light, 2 Dark; tapping Light sends which =
                    // 1.
                    alertDialog.setItems(arrayOf("Default","Light","Dark")) { dialog, which ->
                        presenter.onChangeThemeClicked(which)
                        dialog.dismiss()
                    }
                    alertDialog.setNegativeButton("Cancel") { dialog, _ ->
                        dialog.dismiss()
                    }
                    alertDialog.show()
                }
            }

        })
    }


    override fun setHeader(text: String) {
        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = text
    }


    override fun setHeaderImage(drawable: Drawable?) {
        // Tinting runs only on API levels that have Drawable.setTint and only when both the
        // context and the drawable exist; otherwise the drawable is used as given.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && context != null && drawable != null) {
            drawable.setTint(ContextCompat.getColor(context!!, R.color.header_icon_color))
        }
        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        // A null drawable removes the navigation icon.
        toolbar.navigationIcon = drawable
    }

    override fun showTrollSelectionScreen() {
        val intent = Intent(context, SingleActivity::class.java)
        // The screen extra picks the screen to open: troll selection here, saved trolls below.
        intent.putExtra(SingleActivityMvp.View.WHICH_SCREEN, SingleActivityMvp.View.SCREEN_TROLL)
        startActivity(intent)
    }

    override fun showSavedTrolls() {
        val intent = Intent(context, SingleActivity::class.java)
        intent.putExtra(SingleActivityMvp.View.WHICH_SCREEN, SingleActivityMvp.View.SCREEN_SAVED)
        startActivity(intent)
    }

    override fun showClickToSupportItem() {
        // The divider and the support row are toggled together so no lone divider remains; the
        // presenter shows them only after an ad has loaded.
        requireView().findViewById<View>(R.id.divider2).visibility = View.VISIBLE
        requireView().findViewById<SettingItemView>(R.id.adsShow).visibility = View.VISIBLE
    }

    override fun hideClickToSupportItem() {
        requireView().findViewById<View>(R.id.divider2).visibility = View.GONE
        requireView().findViewById<SettingItemView>(R.id.adsShow).visibility = View.GONE
    }

    override fun showMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    override fun showVideoAds() {
        // If the ad has not finished loading, the click is ignored without any message.
        if (rewardedVideoAd.isLoaded) {
            rewardedVideoAd.show()
        }
    }

    override fun setThemeText(text: String) {
        requireView().findViewById<AppCompatTextView>(R.id.themeText).text = text
    }

    /**
     * Each ad callback is passed on unchanged, because the presenter implements the same listener
     * interface and decides the reaction.
     */
    override fun onRewardedVideoAdClosed() {
        presenter.onRewardedVideoAdClosed()
    }

    override fun onRewardedVideoAdLeftApplication() {
        presenter.onRewardedVideoAdLeftApplication()
    }

    override fun onRewardedVideoAdLoaded() {
        presenter.onRewardedVideoAdLoaded()
    }

    override fun onRewardedVideoAdOpened() {
        presenter.onRewardedVideoAdOpened()
    }

    override fun onRewardedVideoCompleted() {
        presenter.onRewardedVideoCompleted()
    }

    override fun onRewarded(item: RewardItem?) {
        presenter.onRewarded(item)
    }

    override fun onRewardedVideoStarted() {
        presenter.onRewardedVideoStarted()
    }

    override fun onRewardedVideoAdFailedToLoad(errorCode: Int) {
        presenter.onRewardedVideoAdFailedToLoad(errorCode)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ad is released with the same context it was created from, then the presenter lets go
        // of this view.
        rewardedVideoAd.destroy(context)
        presenter.onDetachView()
    }
}
