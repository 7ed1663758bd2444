/*
 * Checks when the home feed fetches the gold rate, what GoldRateFetchImpl writes to shared
 * preferences, and how the feed's first row reacts to what is stored. Every test reads and writes
 * the app's real preferences, so each one first sets the keys it depends on. fetcher wraps
 * GoldRateFetchImpl around an inline GoldApiServices that returns fixed values, which tests the
 * storage rules without the network. The other tests go through the stub server started in setUp.
 */
package `in`.ixnolia

import `in`.ixnolia.api.GoldApiServices
import `in`.ixnolia.core.GoldRateFetchImpl
import `in`.ixnolia.model.Gold
import `in`.ixnolia.model.GoldHistory
import android.view.View
import android.view.ViewGroup
import com.github.mikephil.charting.charts.LineChart
import com.google.gson.Gson
import androidx.recyclerview.widget.RecyclerView
import `in`.ixnolia.model.Troll
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GoldRateTest {

    /**
     * A getter, so each use asks the application component that TrollApplication holds at that
     * moment instead of keeping one from construction.
     */
    private val prefs get() = TrollApplication.applicationComponent.sharedPreferences()

    @Before
    fun setUp() {
        // Besides starting the server once per run, this moves Robolectric's clock to real time,
        // which the System.currentTimeMillis offsets below depend on.
        startStubServer()
    }

    @Test
    fun homeFeedFetchesTheRateAtMostEveryThreeHours() {
        val presenter = homePresenter()
        // One hour in milliseconds: 60 * 60 * 1000 = 3,600,000.
        val hour = 60 * 60 * 1000L
        // Last saved two hours ago is inside the three-hour window, so no fetch runs, and "gram"
        // stays absent because clear() removed any earlier value.
        prefs.edit().clear().putLong("gold_last_saved", System.currentTimeMillis() - 2 * hour).commit()
        runBlocking { presenter.fetchGoldRate() }
        assertNull(prefs.getString("gram", null))

        // Three hours, plus the few milliseconds until the call, counts as expired, so the
        // presenter fetches from the stub server and stores the rate and history.
        prefs.edit().putLong("gold_last_saved", System.currentTimeMillis() - 3 * hour).commit()
        runBlocking { presenter.fetchGoldRate() }
        assertEquals("5330", prefs.getString("gram", null))
        assertEquals("42640", prefs.getString("pavan", null))
        // Counts history entries by splitting the JSON on a key that appears once per entry: n
        // occurrences give n + 1 pieces, so 15 pieces means 14 entries.
        assertEquals(14, prefs.getString("gold_history", null)!!.split("rateDTO").size - 1)
    }

    /**
     * The anonymous service returns exactly the values passed in, so each call decides what the
     * fetcher sees without any server.
     */
    private fun fetcher(rate: Gold?, history: List<GoldHistory>?) = GoldRateFetchImpl(object : GoldApiServices {
        override suspend fun getRate() = rate
        override suspend fun getRateHistory() = history
    }, prefs)

    @Test
    fun onlyAWholeRupeeRateIsStoredAndAnEmptyHistoryKeepsTheOldOne() {
        // A sentinel history shows whether fetchRate replaced it.
        prefs.edit().clear().putString("gold_history", "old").commit()
        // A gram rate with a thousands comma is rejected, and the history that comes with it is
        // not stored either, even though it has one entry.
        runBlocking { fetcher(Gold("5,330", "42640"), listOf(GoldHistory("17122026", Gold("1", "8")))).fetchRate() }
        assertNull(prefs.getString("gram", null))
        assertEquals("old", prefs.getString("gold_history", null))

        // A whole-number rate is stored, but an empty history list leaves the earlier history in
        // place.
        runBlocking { fetcher(Gold("5330", "42640"), emptyList()).fetchRate() }
        assertEquals("5330", prefs.getString("gram", null))
        assertEquals("old", prefs.getString("gold_history", null))
    }

    @Test
    fun theGoldRowIsHiddenWithoutAWholeRupeeRate() {
        // A fresh timestamp keeps the presenter from fetching again and overwriting the unusable
        // "n/a" rate.
        prefs.edit().putLong("gold_last_saved", System.currentTimeMillis()).putString("gram", "n/a").putString("pavan", "8").commit()
        val dao = homePresenter().trollDao
        // Following one troll gives the feed posts, so adapter position 1 exists for the wait
        // below.
        offMainThread { dao.insert(listOf(Troll("101", "Chirikkam Trolls", ""))) }
        val feed = Robolectric.buildActivity(MainActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.recycler)
        waitUntil("the feed") { feed.findViewHolderForAdapterPosition(1) != null }
        // The first post sits at the very top, which shows that the gold row above it takes no
        // height.
        assertEquals(0, feed.findViewHolderForAdapterPosition(1)!!.itemView.top)
        // A 0-high row above the first post is not always laid out, so the row is bound directly.
        val adapter = feed.adapter!!
        // A holder of the gold row's view type is created apart from the layout and bound to
        // position 0 by hand.
        val holder = adapter.createViewHolder(feed, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }
        assertEquals(View.GONE, holder.itemView.visibility)
        assertEquals(0, holder.itemView.layoutParams.height)

        // Rebound once a rate and its history are stored, the row shows again at its own height,
        // and a changed history relabels the chart's dates.
        val history = { date: String -> Gson().toJson(listOf(GoldHistory(date, Gold("5330", "42640")))) }
        prefs.edit().putString("gram", "5330").putString("pavan", "42640").putString("gold_history", history("16122026")).commit()
        // The same holder is bound again, so the row must read the preferences at bind time.
        adapter.bindViewHolder(holder, 0)
        assertEquals(View.VISIBLE, holder.itemView.visibility)
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, holder.itemView.layoutParams.height)
        prefs.edit().putString("gold_history", history("17122026")).commit()
        adapter.bindViewHolder(holder, 0)
        // The date string "17122026" appears on the chart's first x value as day and month:
        // "17/12".
        assertEquals("17/12", holder.itemView.findViewById<LineChart>(R.id.goldGraph).xAxis.valueFormatter.getFormattedValue(0f))
    }
}
