/*
 * Exercises sharing a post and the gold row, and bookmarking up to the quota with its reward
 * dialog. setUp points external storage at the folder that holds the public Downloads directory,
 * empties FileProvider's root cache, follows one troll and opens the feed. Each test then acts on
 * adapter rows through row, which scrolls to the row and waits until it is bound. chooser takes
 * the ACTION_CHOOSER start and returns the share intent it wraps, and sharedImage checks that the
 * attached URI belongs to the app's provider and reads back as real image bytes.
 */
package `in`.ixnolia

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.reward.RewardItem
import `in`.ixnolia.model.Feed
import `in`.ixnolia.model.Troll
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ShareAndBookmarkTest {

    /**
     * Replaced each time openFeed runs, so tests that reopen the feed act on the newest activity.
     */
    private lateinit var main: MainActivity
    private lateinit var feed: RecyclerView
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        startStubServer()
        // On a device the public Downloads folder lies inside external storage; here too.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath())
        // FileProvider keeps the roots it resolved in a static cache, which outlives a test's folders.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
        val dao = homePresenter().trollDao
        // The troll is followed before the feed opens, so the first page has posts.
        offMainThread { dao.insert(listOf(Troll("101", "Chirikkam Trolls", "http://api.server.example:4040/img/page101.png"))) }
        openFeed()
    }

    private fun openFeed() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        feed = main.findViewById(R.id.recycler)
        // More than one child means the gold row and at least one post are laid out.
        waitUntil("the feed") { feed.childCount > 1 }
    }

    private val home get() = main.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
    /**
     * RecyclerView binds rows only after a layout pass, so the helper scrolls and then waits for
     * the holder before returning it.
     */
    private fun row(position: Int): View {
        feed.scrollToPosition(position)
        waitUntil("row $position") { feed.findViewHolderForAdapterPosition(position) != null }
        return feed.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun chooser(): Intent {
        // Peeking leaves the queue alone until the chooser is next; any other start queued ahead
        // of it makes this wait time out.
        waitUntil("the chooser") { shadowOf(main).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
        // The chooser carries the actual share intent in EXTRA_INTENT.
        return shadowOf(main).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    private fun sharedImage(share: Intent): Uri {
        val image = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The URI must come from the app's FileProvider authority, so the receiving app can read
        // it.
        assertEquals("in.ixnolia.no.more.sangi.provider", image.authority)
        // More than 100 bytes shows that an image was written, not an empty file.
        assertTrue(app.contentResolver.openInputStream(image)!!.use { it.readBytes() }.size > 100)
        return image
    }

    @Test
    fun sharesAskForStorageAndReplayAsTheKindTappedOnceGranted() {
        // Each pair gives a share button and whether its share intent is expected to target one
        // app's package.
        for ((button, whatsApp) in listOf(R.id.btnWhatsapp to true, R.id.btnShare to false)) {
            openFeed()
            // Row 1 is the first post, just below the gold row.
            row(1).findViewById<View>(button).performClick()
            val request = shadowOf(main).lastRequestedPermission
            // Both storage permissions are asked for in one request.
            assertEquals(listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), request.requestedPermissions.toList())
            // Robolectric records the permission request as a started activity; taking it off the
            // queue lets the next checks see only what the app starts.
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).nextStartedActivity.action)
            settle(300)
            // Without a grant, no share starts, even after 300 ms.
            assertNull(shadowOf(main).peekNextStartedActivity())

            // Permissions are granted first, then the result is delivered by hand; the app's
            // callback replays the share of the button that was tapped.
            shadowOf(app).grantPermissions(*request.requestedPermissions)
            main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))
            val share = chooser()
            // The first button targets a single app's package; the plain share button leaves the
            // package unset so the chooser lists every app.
            assertEquals(if (whatsApp) "com.whatsapp" else null, share.`package`)
            assertEquals("When the Monday alarm rings twice\n\nShared from Trolls", share.getStringExtra(Intent.EXTRA_TEXT))
            sharedImage(share)
            // Denying again makes the next button's click ask for permission once more.
            shadowOf(app).denyPermissions(*request.requestedPermissions)
        }
    }

    @Test
    fun goldRowSharesTheRatesAsTextAndImage() {
        // Granted beforehand, so the click shares at once with no permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        row(0).findViewById<View>(R.id.buttonShare).performClick()
        val share = chooser()
        // Rates are stored as plain digits and shared with thousands separators, e.g. "42640"
        // becomes "₹42,640".
        assertEquals("Today's gold rate\n1 gram: ₹5,330\n1 pavan: ₹42,640\n\nShared from Trolls", share.getStringExtra(Intent.EXTRA_TEXT))
        sharedImage(share)
    }

    @Test
    fun bookmarksToggleUntilTheQuotaThenTheRewardDialogShows() {
        val feedDao = home.presenter.let { it as HomeFragmentPresenter }.feedDao
        // Reads the saved feed ids off the main thread each time it is called.
        val stored = { offMainThread { feedDao.getAll().map { it.id } } }
        // Five saved bookmarks leave room for one more under the default quota of 6.
        offMainThread { feedDao.insert((1..5).map { Feed("old$it", "saved", "", "101", null, "2026-01-01") }) }

        row(1).findViewById<View>(R.id.btnLike).performClick()
        // The wait covers both the stored row and the button's selected state, since they update
        // separately.
        waitUntil("the bookmark") { "1001" in stored() && row(1).findViewById<View>(R.id.btnLike).isSelected }
        assertEquals(6, stored().size)

        // A second post at the quota opens the reward dialog instead of saving.
        row(5).findViewById<View>(R.id.btnLike).performClick()
        waitUntil("the reward dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Show", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text)
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text)
        assertEquals(6, stored().size)
        // Nothing was saved, so that post's button stays unselected and the stored count stays 6.
        assertFalse(row(5).findViewById<View>(R.id.btnLike).isSelected)

        // Cancel only closes the dialog; removing a bookmark still works at the quota.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        row(1).findViewById<View>(R.id.btnLike).performClick()
        waitUntil("the bookmark's removal") { "1001" !in stored() }
        assertFalse(row(1).findViewById<View>(R.id.btnLike).isSelected)
    }

    @Test
    fun theRewardDialogPlaysALoadedVideoAndTheRewardRaisesTheQuota() {
        val prefs = TrollApplication.applicationComponent.sharedPreferences()
        // A quota of 0 makes every bookmark tap open the reward dialog.
        prefs.edit().putInt("reward_points", 0).commit()
        // Taps the first post's bookmark, presses Show in the dialog that opens, then lets 100 ms
        // pass.
        val rewardDialogShow = {
            row(1).findViewById<View>(R.id.btnLike).performClick()
            waitUntil("the reward dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            settle(100)
        }
        rewardDialogShow()
        // With no video loaded, Show grants nothing and the points stay 0.
        assertEquals(0, prefs.getInt("reward_points", 6))

        // Marks a video as loaded with a reward of 5 bookmarks.
        home.rewardedVideoAd.loadForTest(object : RewardItem {
            override fun getType() = "bookmarks"
            override fun getAmount() = 5
        })
        rewardDialogShow()
        // Show now plays the video and adds its reward: 0 + 5 = 5.
        assertEquals(5, prefs.getInt("reward_points", 6))
        assertEquals("Thank you! You can save more trolls now.", ShadowToast.getTextOfLatestToast())
    }
}
