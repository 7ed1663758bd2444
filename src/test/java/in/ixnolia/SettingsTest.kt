/*
 * Checks the settings screen inside MainActivity: its items start SingleActivity with a "screen"
 * extra, the support button appears only once a rewarded video has loaded, and the theme dialog
 * stores, applies and labels the chosen night mode. openSettings builds the activity and consumes
 * the troll selection it starts on the first run, so later reads of the next started activity see
 * only what the settings clicks start. The tests read the app's preferences through the prefs
 * getter and compare reward points against a default of 6.
 */
package `in`.ixnolia

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import com.google.android.gms.ads.reward.RewardItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private val prefs get() = TrollApplication.applicationComponent.sharedPreferences()

    @Before
    fun setUp() {
        startStubServer()
        // The default night mode is static in AppCompatDelegate and would otherwise carry the last
        // test's theme into this one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
    }

    private fun openSettings(): Pair<MainActivity, SettingsFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // MainActivity starts the troll selection on this first run; the test waits for that start
        // to be recorded.
        waitUntil("the first-run troll selection") { shadowOf(main).peekNextStartedActivity() != null }
        // The selection start is taken off the queue, so the next started activity the tests read
        // comes from a settings click.
        shadowOf(main).nextStartedActivity
        // first throws if no SettingsFragment is among the activity's fragments.
        return main to main.supportFragmentManager.fragments.first { it is SettingsFragment } as SettingsFragment
    }

    @Test
    fun itemsOpenSavedTrollsAndEditTrolls() {
        val (main, settings) = openSettings()
        val view = settings.requireView()
        assertEquals("settings", view.findViewById<Toolbar>(R.id.toolbar).title)
        assertNotNull(view.findViewById<Toolbar>(R.id.toolbar).navigationIcon)
        view.findViewById<View>(R.id.likedItem).performClick()
        // The saved-trolls item sends screen 2; the edit item below sends screen 0.
        assertEquals(2, shadowOf(main).nextStartedActivity.getIntExtra("screen", -1))
        view.findViewById<View>(R.id.editTroll).performClick()
        assertEquals(0, shadowOf(main).nextStartedActivity.getIntExtra("screen", -1))
    }

    @Test
    fun clickToSupportShowsOnlyAfterAVideoLoadedAndItsRewardRaisesTheQuota() {
        val (_, settings) = openSettings()
        val support = settings.requireView().findViewById<View>(R.id.adsShow)
        // Before any video has loaded, the support button stays hidden.
        assertEquals(View.GONE, support.visibility)
        // loadForTest marks a video as loaded with a reward of 4; the button shows as soon as it
        // is called, with no wait.
        settings.rewardedVideoAd.loadForTest(object : RewardItem {
            override fun getType() = "bookmarks"
            override fun getAmount() = 4
        })
        assertEquals(View.VISIBLE, support.visibility)
        support.performClick()
        // With no points stored, the quota starts at the default of 6, and the reward of 4 raises
        // it to 10.
        assertEquals(10, prefs.getInt("reward_points", 6))
        assertEquals("Thank you! You can save more trolls now.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun themeDialogStoresAppliesAndLabelsTheChoice() {
        // Each case opens a new activity, taps one item of the theme list by index, and expects
        // the stored string, the applied night mode and the label that belong to that index.
        for ((index, stored, mode, label) in listOf(
            Theme(2, "dark", AppCompatDelegate.MODE_NIGHT_YES, "Dark"),
            Theme(1, "light", AppCompatDelegate.MODE_NIGHT_NO, "Light"),
            Theme(0, "default", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, "Default"))) {
            val (_, settings) = openSettings()
            settings.requireView().findViewById<View>(R.id.themeChange).performClick()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            // Passing no view simulates a tap on the list row at that index.
            dialog.listView.performItemClick(null, index, index.toLong())
            assertEquals(stored, prefs.getString("theme_value", null))
            assertEquals(mode, AppCompatDelegate.getDefaultNightMode())
            assertEquals(label, settings.requireView().findViewById<TextView>(R.id.themeText).text)
        }
    }

    @Test
    fun theStoredThemeIsReappliedWhenSettingsOpen() {
        // The choice is stored before the activity is built, so the settings screen must apply it
        // while opening.
        prefs.edit().putString("theme_value", "light").commit()
        val (_, settings) = openSettings()
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        assertEquals("Light", settings.requireView().findViewById<TextView>(R.id.themeText).text)
    }

    /**
     * Destructured in the theme loop as (index, stored, mode, label).
     */
    private data class Theme(val index: Int, val stored: String, val mode: Int, val label: String)
}
