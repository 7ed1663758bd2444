/*
 * Drives MainActivity's home feed against the stub server: the first page of followed trolls'
 * posts below a gold row, paging with ad placeholders, swipe reload, and the error panel when the
 * first page is empty. follow writes trolls through the app's DAO before openFeed builds the
 * activity, so the presenter loads their posts when it starts. home and presenter are read through
 * main on each use, so they refer to the activity of the current test. Adapter positions are one
 * more than indices in presenter.feeds, because the gold row takes adapter position 0 and feeds
 * holds only posts and ad placeholders.
 */
package `in`.ixnolia

import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import `in`.ixnolia.model.Troll
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {

    /**
     * Set by openFeed; the home and presenter getters throw if they are read before it runs.
     */
    private lateinit var main: ActivityController<MainActivity>

    @Before
    fun setUp() {
        startStubServer()
    }

    /**
     * The inserts run off the main thread because Room refuses it; the icon URLs point at the stub
     * server.
     */
    private fun follow(vararg pageIds: String) {
        val dao = homePresenter().trollDao
        offMainThread { dao.insert(pageIds.map { Troll(it, "Page $it", "http://api.server.example:4040/img/page$it.png") }) }
    }

    private fun openFeed(vararg pageIds: String): RecyclerView {
        follow(*pageIds)
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        return main.get().findViewById(R.id.recycler)
    }

    /**
     * first throws NoSuchElementException if the activity holds no HomeFragment.
     */
    private val home get() = main.get().supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
    private val presenter get() = home.presenter as HomeFragmentPresenter
    /**
     * These are indices into presenter.feeds; the matching adapter row is one further down.
     */
    private fun adPositions() = presenter.feeds.indices.filter { presenter.feeds[it].showAds }

    @Test
    fun feedShowsFollowedTrollsPostsBelowTheGoldRow() {
        val recycler = openFeed("101")
        waitUntil("the first post's image") {
            recycler.childCount > 1 && recycler.getChildAt(1).findViewById<ImageView>(R.id.imageFeed).drawable != null
        }
        assertEquals("your feed", home.requireView().findViewById<Toolbar>(R.id.toolbar).title)
        val posts = presenter.feeds.filterNot { it.showAds }
        assertEquals(7, posts.size)
        assertTrue(posts.all { it.pageId == "101" && it.troll?.name == "Page 101" })

        val post = recycler.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Page 101", post.findViewById<TextView>(R.id.textTrollName).text)
        assertEquals("When the Monday alarm rings twice", post.findViewById<TextView>(R.id.txtDesc).text)
        assertEquals("Posted Today", post.findViewById<TextView>(R.id.textTrollDate).text)
        // The first ad placeholder follows the first post, one row down for the gold row.
        val adRow = adPositions().first() + 1
        recycler.scrollToPosition(adRow)
        waitUntil("the ad row") { recycler.findViewHolderForAdapterPosition(adRow) != null }
        // No ad has loaded in the test, so the placeholder row is hidden.
        assertEquals(View.GONE, recycler.findViewHolderForAdapterPosition(adRow)!!.itemView.visibility)

        recycler.scrollToPosition(0)
        waitUntil("the gold row") { recycler.findViewHolderForAdapterPosition(0) != null }
        val gold = recycler.findViewHolderForAdapterPosition(0)!!.itemView
        val prefs = TrollApplication.applicationComponent.sharedPreferences()
        // The expected text is built from the stored rate with a thousands separator, e.g. "5330"
        // becomes "₹5,330".
        assertEquals("₹" + java.text.DecimalFormat("#,###").format(prefs.getString("gram", null)!!.toInt()),
            gold.findViewById<TextView>(R.id.textGram).text)
        assertEquals(10, gold.findViewById<LineChart>(R.id.goldGraph).data.getDataSetByIndex(0).values.size)
    }

    @Test
    fun scrollingAppendsPagesWithAdsAndSwipeReloadsFromTheFirst() {
        val recycler = openFeed("101", "102", "103")
        // Page 0 holds 14 entries, 4 of them ad placeholders, so 10 posts.
        waitUntil("page 0") { presenter.feeds.size == 14 && recycler.childCount > 0 }
        assertEquals(listOf(1, 3, 5, 10), adPositions())

        // Each turn scrolls far enough to reach the end of the list, which makes the feed request
        // the next page until 28 entries are held.
        waitUntil("page 1") { recycler.scrollBy(0, 2000); presenter.feeds.size == 28 }
        // Page 1 repeats page 0's ad layout shifted by its 14 entries: 1, 3, 5, 10 become 15, 17,
        // 19, 24.
        assertEquals(listOf(1, 3, 5, 10, 15, 17, 19, 24), adPositions())
        // Page 2 holds the last post, page 3 nothing: an empty later page shows no error.
        waitUntil("page 3") { recycler.scrollBy(0, 2000); presenter.pageCount == 3 }
        // The empty page changes no list, so there is no condition to wait on; settle runs the
        // looper for a fixed time before the error panel is checked.
        settle()
        assertEquals(View.GONE, home.requireView().findViewById<View>(R.id.error).visibility)
        // 28 entries from pages 0 and 1 plus 5 from page 2; the empty page 3 adds none.
        assertEquals(33, presenter.feeds.size)

        // A reload starts again from page 0, so pageCount returns to 0 and only the first page's
        // 14 entries remain.
        home.refreshFeed()
        waitUntil("the reload") { presenter.feeds.size == 14 }
        assertEquals(0, presenter.pageCount)
        assertEquals(16, recycler.adapter!!.itemCount)
    }

    @Test
    fun emptyFirstPageShowsTheErrorPanelAndRetryReloads() {
        // The followed page id has no posts on the stub server, which leaves the first page empty.
        openFeed("999")
        val error = home.requireView().findViewById<View>(R.id.error)
        waitUntil("the error panel") { error.visibility == View.VISIBLE }
        val message = home.requireView().findViewById<TextView>(R.id.textError).text as Spanned
        // The error message carries one inline image span over character 10.
        assertEquals(1, message.getSpans(10, 11, ImageSpan::class.java).size)

        // Following another troll before the retry gives the reload posts, so the panel hides
        // again.
        follow("104")
        home.requireView().findViewById<View>(R.id.errorButton).performClick()
        waitUntil("the feed after retry") { presenter.feeds.isNotEmpty() }
        assertEquals(View.GONE, error.visibility)
    }
}
