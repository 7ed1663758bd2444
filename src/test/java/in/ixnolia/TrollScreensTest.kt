/*
 * Covers the screens around single trolls: the trolls tab in MainActivity, and SingleActivity
 * showing one troll's feed, the edit home feed grid and the saved trolls list. single builds
 * SingleActivity from an intent whose extras choose the screen; without an extra it opens the edit
 * grid, with screen 2 the saved list, and SingleActivity.forFeed gives a troll's feed. Tests
 * change the app's database through trollDao and feedDao off the main thread and then wait on the
 * views, because loading and saving finish on other threads. toolbar and actionButton reach the
 * toolbar's first action view, which appears only once the screen has loaded its menu.
 */
package `in`.ixnolia

import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import `in`.ixnolia.model.Feed
import `in`.ixnolia.model.Troll
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class TrollScreensTest {

    /**
     * Each read injects a new presenter only to reach the app's DAOs.
     */
    private val trollDao get() = homePresenter().trollDao
    private val feedDao get() = homePresenter().feedDao

    @Before
    fun setUp() {
        startStubServer()
    }

    private fun single(intent: Intent) = Robolectric.buildActivity(SingleActivity::class.java, intent).setup().get()
    private fun View.toolbar() = findViewById<Toolbar>(R.id.toolbar)
    /**
     * Null while the menu is empty, so waits can poll it before the button exists.
     */
    private fun Toolbar.actionButton() = menu.takeIf { it.size() > 0 }?.getItem(0)?.actionView as TextView?

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun trollsTabShowsThePagesRoundAndOpensOnesFeed() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val view = main.supportFragmentManager.fragments.first { it is TrollsFragment }.requireView()
        val grid = view.findViewById<RecyclerView>(R.id.recycler)
        waitUntil("the pages and their icons") {
            // Icons load on other threads, so the wait also needs the last cell's icon decoded to
            // a bitmap.
            grid.childCount == 5 && (grid.getChildAt(4).findViewById<ImageView>(R.id.image).drawable is BitmapDrawable)
        }
        assertEquals("trolls", view.toolbar().title)
        assertEquals("Tech Trolls", grid.getChildAt(4).findViewById<TextView>(R.id.textTitle).text)
        val icon = (grid.getChildAt(4).findViewById<ImageView>(R.id.image).drawable as BitmapDrawable).bitmap
        // ushr 24 takes the alpha byte: a clear corner and an opaque centre show that the icon is
        // drawn round.
        assertEquals(0, icon.getPixel(0, 0) ushr 24)
        assertEquals(255, icon.getPixel(icon.width / 2, icon.height / 2) ushr 24)

        grid.getChildAt(1).performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(SingleActivity::class.java.name, opened.component!!.className)
        // The tapped page reaches SingleActivity as a parcelled Troll, here the second cell's
        // "102".
        assertEquals("102", opened.getParcelableExtra<Troll>(SingleActivityMvp.View.EXTRA_TROLL)!!.id)
    }

    @Test
    fun trollsTabShowsTheErrorPanelOfflineAndRetryLoads() {
        val connectivity = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // The current network is kept so it can be restored before the retry.
        val online = (RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        // No active network makes the app treat itself as offline.
        connectivity.setActiveNetworkInfo(null)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val view = main.supportFragmentManager.fragments.first { it is TrollsFragment }.requireView()
        waitUntil("the error panel") { view.findViewById<View>(R.id.error).visibility == View.VISIBLE }
        val message = view.findViewById<TextView>(R.id.textError).text as Spanned
        // The offline message has one inline image span over character 10.
        assertEquals(1, message.getSpans(10, 11, ImageSpan::class.java).size)

        connectivity.setActiveNetworkInfo(online)
        view.findViewById<View>(R.id.errorButton).performClick()
        waitUntil("the pages") { view.findViewById<RecyclerView>(R.id.recycler).childCount == 5 }
        assertEquals(View.GONE, view.findViewById<View>(R.id.error).visibility)
    }

    @Test
    fun oneTrollsFeedShowsItsPostsAndTogglesFollow() {
        val troll = Troll("103", "Cricket Trolls", "")
        val activity = single(SingleActivity.forFeed(RuntimeEnvironment.getApplication(), troll))
        val fragment = activity.supportFragmentManager.fragments.first() as HomeFragment
        val toolbar = fragment.requireView().toolbar()
        // "Follow" means the troll is not stored yet; the label appears once the screen has
        // checked the database.
        waitUntil("the follow button") { toolbar.actionButton()?.text == "Follow" }
        assertEquals("Cricket Trolls", toolbar.title)
        val presenter = fragment.presenter as HomeFragmentPresenter
        waitUntil("the posts") { presenter.feeds.isNotEmpty() }
        assertTrue(presenter.feeds.filterNot { it.showAds }.all { it.pageId == "103" })
        // With no ad loaded, the ad rows at 1, 2 and 3 take no space between the first two posts.
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler)
        waitUntil("the second post") { list.childCount > 4 }
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        // Rows 1 to 3 are ad placeholders of height 0.
        assertEquals(listOf(0, 0, 0), rows.subList(1, 4).map { it.height })
        // The second post starts where the first ends, so no ad row adds space.
        assertEquals(rows[0].bottom, rows[4].top)

        toolbar.actionButton()!!.performClick()
        waitUntil("unfollow") { toolbar.actionButton()?.text == "Unfollow" }
        // Following stores the troll; following again below removes it.
        assertEquals(listOf("103"), offMainThread { trollDao.getAll().map { it.id } })
        toolbar.actionButton()!!.performClick()
        waitUntil("follow again") { toolbar.actionButton()?.text == "Follow" }
        assertTrue(offMainThread { trollDao.getAll() }.isEmpty())

        // A tap on the header image closes the activity.
        fragment.presenter.onHeaderImageClicked()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun editHomeFeedMarksStoredTrollsAndTogglesThem() {
        // The stored troll is the second page, so only the second cell should be marked at the
        // start.
        offMainThread { trollDao.insert(listOf(Troll("102", "Cinema Trolls", ""))) }
        val activity = single(Intent(RuntimeEnvironment.getApplication(), SingleActivity::class.java))
        val view = activity.supportFragmentManager.fragments.first().requireView()
        val grid = view.findViewById<RecyclerView>(R.id.recycler)
        waitUntil("the pages") { grid.childCount == 5 }
        assertEquals("edit home feed", view.toolbar().title)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.topBanner).visibility)
        // Alpha of each cell's selection overlay: 1 for a followed page, 0 for the rest.
        val marks = { (0 until 5).map { grid.getChildAt(it).findViewById<View>(R.id.imageSelection).alpha } }
        waitUntil("the marks") { marks() == listOf(0f, 1f, 0f, 0f, 0f) }

        // Tapping the first cell follows it and tapping the second unfollows it, which swaps the
        // marks.
        grid.getChildAt(0).performClick()
        grid.getChildAt(1).performClick()
        waitUntil("the new marks") { marks() == listOf(1f, 0f, 0f, 0f, 0f) }
        waitUntil("the stored trolls") { offMainThread { trollDao.getAll().map { it.id } } == listOf("101") }

        // The action reads "Done" on this screen, and tapping it finishes the activity.
        assertEquals("Done", view.toolbar().actionButton()!!.text)
        view.toolbar().actionButton()!!.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun savedTrollsListsBookmarksAndUnbookmarkingRemovesThem() {
        val troll = Troll("101", "Chirikkam Trolls", "")
        offMainThread {
            // Two bookmarks with different dates, so the list has a row for each.
            feedDao.insert(listOf(Feed("1001", "First", "http://api.server.example:4040/img/post1001.png", "101", troll, "2026-01-02"), Feed("1002", "Second", "http://api.server.example:4040/img/post1002.png", "101", troll, "2026-01-01")))
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), SingleActivity::class.java).putExtra("screen", 2)
        val view = single(intent).supportFragmentManager.fragments.first().requireView()
        val list = view.findViewById<RecyclerView>(R.id.recycler)
        waitUntil("the saved trolls") { list.childCount == 2 }
        assertEquals("saved trolls", view.toolbar().title)
        // Every saved row shows its bookmark button as selected.
        assertTrue(list.getChildAt(0).findViewById<View>(R.id.btnLike).isSelected)
        assertEquals("Chirikkam Trolls", list.getChildAt(0).findViewById<TextView>(R.id.textTrollName).text)

        // Unbookmarking removes both the row and the stored entry, leaving only "1002".
        list.getChildAt(0).findViewById<View>(R.id.btnLike).performClick()
        waitUntil("the row to go") { list.adapter!!.itemCount == 1 && list.childCount == 1 }
        waitUntil("the stored bookmark to go") { offMainThread { feedDao.getAll().map { it.id } } == listOf("1002") }
        list.getChildAt(0).findViewById<View>(R.id.btnLike).performClick()
        waitUntil("the last row to go") { list.adapter!!.itemCount == 0 }
        waitUntil("the table to empty") { offMainThread { feedDao.getAll() }.isEmpty() }
    }

    @Test
    fun emptySavedTrollsShowTheBookmarkMessage() {
        // No bookmarks are stored, so the list is empty.
        val intent = Intent(RuntimeEnvironment.getApplication(), SingleActivity::class.java).putExtra("screen", 2)
        // Recreated, the activity shows the restored screen alone.
        val fragments = Robolectric.buildActivity(SingleActivity::class.java, intent).setup().recreate().get().supportFragmentManager.fragments
        assertEquals(1, fragments.size)
        val view = fragments.first().requireView()
        waitUntil("the message") { view.findViewById<View>(R.id.error).visibility == View.VISIBLE }
        val message = view.findViewById<TextView>(R.id.textError).text as Spanned
        // The empty message has one inline image span over character 3.
        assertEquals(1, message.getSpans(3, 4, ImageSpan::class.java).size)
        // An empty saved list offers no retry button.
        assertFalse(view.findViewById<View>(R.id.errorButton).visibility == View.VISIBLE)
    }
}
