/*
 * Robolectric tests that run the feed and gold-rate workers through WorkManager. For each run they
 * check the final state, the notification posted and, for gold, the rate stored. A last test
 * compares API answers from before and after the network is cleared. setUp calls startStubServer
 * before every test. runOnce is the shared path: it notes the work already registered under the
 * worker's unique name, calls the given start function, and polls until the one new request tagged
 * with the worker's class name has finished.
 */
package `in`.ixnolia

import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import androidx.core.app.NotificationCompat
import androidx.work.WorkInfo
import androidx.work.WorkManager
import `in`.ixnolia.model.FeedRequest
import `in`.ixnolia.model.Troll
import `in`.ixnolia.notification.GoldWorker
import `in`.ixnolia.notification.NotificationWorker
import `in`.ixnolia.util.suspendCall
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WorkersTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val notifications get() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val connectivity get() = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    @Before
    fun setUp() {
        startStubServer()
    }

    /** Enqueues the worker as startOneTime does and waits for WorkManager to finish running it. */
    private fun runOnce(worker: Class<*>, start: (Context) -> Unit): WorkInfo.State {
        val workManager = WorkManager.getInstance(app)
        // Ids of work already registered as unique work under the simple name are taken before
        // start runs, so the tag lookup below skips them; single then throws unless exactly one
        // other request carries the tag.
        val periodic = workManager.getWorkInfosForUniqueWork(worker.simpleName).get().map { it.id }
        start(app)
        // ENQUEUED only gives the variable a first value; each poll overwrites it, so the state
        // returned is the one that ended the wait.
        var state = WorkInfo.State.ENQUEUED
        waitUntil("${worker.simpleName} to finish") {
            state = workManager.getWorkInfosByTag(worker.name).get().single { it.id !in periodic }.state
            state.isFinished
        }
        return state
    }

    @Test
    fun feedWorkerPostsTheNewestTrollOfTheStoredPages() {
        val dao = homePresenter().trollDao
        offMainThread { dao.insert(listOf(Troll("102", "Cinema Trolls", ""))) }
        assertEquals(WorkInfo.State.SUCCEEDED, runOnce(NotificationWorker::class.java, NotificationWorker.Companion::startOneTime))
        // The feed notification is looked up by id 1, while the gold test reads id 2, so the two
        // workers are expected to post under different ids.
        val posted = shadowOf(notifications).getNotification(1)
        assertEquals("Trolls", posted.channelId)
        assertEquals("Trolls", posted.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Me after one spoon of payasam", posted.extras.getString(NotificationCompat.EXTRA_TEXT))
        assertEquals(MainActivity::class.java.name, shadowOf(posted.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun feedWorkerFailsWithoutStoredTrolls() {
        assertEquals(WorkInfo.State.FAILED, runOnce(NotificationWorker::class.java, NotificationWorker.Companion::startOneTime))
        assertEquals(0, shadowOf(notifications).size())
    }

    @Test
    fun goldWorkerStoresTheRateAndPostsItPerGram() {
        assertEquals(WorkInfo.State.SUCCEEDED, runOnce(GoldWorker::class.java, GoldWorker.Companion::startOneTime))
        val posted = shadowOf(notifications).getNotification(2)
        assertEquals("Gold", posted.channelId)
        assertEquals("Today's gold rate", posted.extras.getString(NotificationCompat.EXTRA_TITLE))
        // The text shows 5330 with a rupee sign and a thousands separator, while the stored
        // preference keeps the bare digits.
        assertEquals("₹5,330 per gram", posted.extras.getString(NotificationCompat.EXTRA_TEXT))
        assertEquals("5330", TrollApplication.applicationComponent.sharedPreferences().getString("gram", null))
    }

    @Test
    fun goldWorkerFailsWithoutARate() {
        shadowOf(connectivity).setActiveNetworkInfo(null)
        assertEquals(WorkInfo.State.FAILED, runOnce(GoldWorker::class.java, GoldWorker.Companion::startOneTime))
        assertEquals(0, shadowOf(notifications).size())
    }

    @Test
    fun offlineTheCachedAnswerIsServedAndNothingUncachedIs() {
        val api = homePresenter().trollApiServices
        // The first call runs with the network up and its answer is kept for the offline
        // comparison; !! fails the test if that answer is null.
        val online = runBlocking { api.getTrolls() }!!
        shadowOf(connectivity).setActiveNetworkInfo(null)
        assertEquals(online, runBlocking { homePresenter().trollApiServices.getTrolls() })
        // getFeed is not called while online, so with no network the call wrapped in suspendCall
        // is expected to give null instead of an answer.
        assertNull(runBlocking { suspendCall { api.getFeed(0, FeedRequest(listOf("101"))) } })
    }
}
