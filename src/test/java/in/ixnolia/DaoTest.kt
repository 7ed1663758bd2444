/*
 * Checks the DAOs' toggle methods against Room. select and bookmark add an unstored row and remove
 * a stored one by id, getTroll returns null for an unknown id, and a feed's troll, or its null,
 * survives the JSON column. Both tests run off the main thread.
 */
package `in`.ixnolia

import `in`.ixnolia.model.Feed
import `in`.ixnolia.model.Troll
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DaoTest {

    /**
     * The DAOs are read from the home presenter's injected fields.
     */
    private val presenter = homePresenter()

    @Test
    fun selectAddsAnUnstoredTrollAndRemovesAStoredOne() = offMainThread {
        val dao = presenter.trollDao
        val troll = Troll("101", "Chirikkam Trolls", "icon", selected = false)
        dao.select(troll)
        assertTrue(dao.isSelected("101"))
        assertEquals(troll, dao.getTroll("101"))
        // 999 is never stored, so the lookup must come back null.
        assertNull(dao.getTroll("999"))
        dao.select(troll)
        assertFalse(dao.isSelected("101"))
        assertTrue(dao.getAll().isEmpty())
    }

    @Test
    fun bookmarkTogglesAndTheFeedsTrollSurvivesStorage() = offMainThread {
        val dao = presenter.feedDao
        val troll = Troll("101", "Chirikkam Trolls", "icon", true)
        dao.bookmark(Feed("1", "text", "image", "101", troll, "2026-12-17", true))
        dao.bookmark(Feed("2", "text", "image", "102", null, "2026-12-16"))
        // Feed 1's troll must come back equal after the JSON round trip, and feed 2's null must
        // stay null.
        assertEquals(listOf(troll, null), dao.getAll().map { it.troll })
        assertTrue(dao.isBookmarked("1"))
        // Only the id matters: this feed has other text and empty fields, yet it still removes
        // stored feed 1.
        dao.bookmark(Feed("1", "other", "", "", null, ""))
        assertFalse(dao.isBookmarked("1"))
        assertEquals(listOf("2"), dao.getAll().map { it.id })
    }
}
