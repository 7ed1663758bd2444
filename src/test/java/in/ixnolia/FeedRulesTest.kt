/*
 * Checks two display rules. First, FeedAdapter's rows: with the gold row first and the loading row
 * last when both flags are on, one row per feed otherwise, and no rows at all for an empty list.
 * Second, DateFormatting's wording of a post date as today, yesterday or a long date.
 */
package `in`.ixnolia

import `in`.ixnolia.adapter.FeedAdapter
import `in`.ixnolia.adapter.FeedAdapterListener
import `in`.ixnolia.model.Feed
import `in`.ixnolia.model.Troll
import `in`.ixnolia.util.DateFormatting
import java.text.DateFormat
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeedRulesTest {

    /**
     * The adapter needs a listener, but no click is made, so every method does nothing.
     */
    private val listener = object : FeedAdapterListener {
        override fun onLikeClicked(position: Int) {}
        override fun onShareClicked(view: android.view.View, text: String) {}
        override fun onTrollIconClicked(troll: Troll) {}
        override fun onFollowButtonClicked(troll: Troll) {}
        override fun onShareClicked(view: android.view.View, feed: Feed) {}
        override fun onWhatsAppShareClicked(view: android.view.View, feed: Feed) {}
    }

    /**
     * Only the last flag varies. Passing true makes that post's view type 2 instead of 0.
     */
    private fun feed(ad: Boolean) = Feed("1", "text", "", "101", null, "2026-01-01", false, ad)

    @Test
    fun adapterPlacesTheGoldRowFirstAndTheLoadingRowLast() {
        val feeds = listOf(feed(false), feed(true), feed(false))
        // With both trailing flags true, three feeds give five rows: type 3 is the gold row, 0 a
        // plain post, 2 the flagged post, 0 a plain post, and 1 the loading row.
        val home = FeedAdapter(feeds, listener, null, true, true)
        assertEquals(5, home.itemCount)
        assertEquals(listOf(3, 0, 2, 0, 1), (0 until 5).map { home.getItemViewType(it) })

        // Without those flags the rows map one to one onto the feeds, as types 0, 2, 0.
        val saved = FeedAdapter(feeds, listener, null, false)
        assertEquals(3, saved.itemCount)
        assertEquals(listOf(0, 2, 0), (0 until 3).map { saved.getItemViewType(it) })
        // An empty list gets neither the gold row nor the loading row.
        assertEquals(0, FeedAdapter(emptyList(), listener, null, true, true).itemCount)
    }

    @Test
    fun datesReadTodayYesterdayOrTheLongDate() {
        startStubServer()
        val today = LocalDate.now()
        assertEquals("Posted Today", DateFormatting.formatDate(today.toString()))
        // A time after the date is accepted, and only the day decides the wording.
        assertEquals("Posted Yesterday", DateFormatting.formatDate(today.minusDays(1).toString() + "T08:00:00"))
        val older = today.minusDays(5)
        // The expected text uses the default locale's LONG date format, the same one the formatter
        // is checked against.
        val long = DateFormat.getDateInstance(DateFormat.LONG).format(java.sql.Date.valueOf(older))
        assertEquals("Posted on $long", DateFormatting.formatDate(older.toString()))
    }
}
