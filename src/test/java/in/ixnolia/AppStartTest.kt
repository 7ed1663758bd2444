/*
 * Robolectric tests of app start. The launcher intent must open MainActivity with three bottom
 * tabs and enqueue both workers. The tabs must switch the pager's pages, and Home must scroll the
 * feed back to the top, also after recreation. With no troll stored, start must open
 * SingleActivity for troll selection and reload the feed once it returns. setUp starts the stub
 * server before each test.
 */
package `in`.ixnolia

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import `in`.ixnolia.model.Troll
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /**
     * The cast fails unless the manifest names TrollApplication as the application class.
     */
    private val app get() = RuntimeEnvironment.getApplication() as TrollApplication

    @Before
    fun setUp() {
        startStubServer()
    }

    @Test
    fun launcherStartsMainActivityWithThreeTabsAndSchedulesTheWorkers() {
        // !! fails the test when the package declares no launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)

        // setup() drives the activity through create, start and resume, so its views exist and its
        // start-up work has run.
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        val tabs = activity.findViewById<BottomNavigationView>(R.id.navView).menu
        assertEquals(listOf("Home", "Trolls", "Settings"), (0 until tabs.size()).map { tabs.getItem(it).title.toString() })
        // An identity check: the component's context must be the Application object itself.
        assertTrue(TrollApplication.applicationComponent.context() === app)
        for (name in listOf("NotificationWorker", "GoldWorker")) {
            // Looked up by unique work name. A single ENQUEUED state means one item of each is
            // waiting, neither running nor finished.
            val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get()
            assertEquals(name, listOf(WorkInfo.State.ENQUEUED), work.map { it.state })
        }
    }

    @Test
    fun bottomNavigationSwitchesPagesAndHomeAgainScrollsToTheTop() {
        val dao = homePresenter().trollDao
        // Room refuses queries on the main thread by default, hence offMainThread. The trolls are
        // stored before the activity starts, unlike in the first-run test.
        offMainThread { dao.insert(listOf(Troll("101", "Chirikkam Trolls", ""), Troll("102", "Cinema Trolls", ""))) }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val nav = controller.get().findViewById<BottomNavigationView>(R.id.navView)
        val pager = controller.get().findViewById<ViewPager>(R.id.fragmentPager)
        nav.selectedItemId = R.id.navigationTroll
        // The pager index follows tab order: Home 0, Trolls 1, Settings 2.
        assertEquals(1, pager.currentItem)
        nav.selectedItemId = R.id.navigationSetting
        assertEquals(2, pager.currentItem)
        nav.selectedItemId = R.id.navigationHome
        assertEquals(0, pager.currentItem)
        scrollDownThenTapHome(controller.get())
        // A recreated activity's pager shows the home page it saved, which Home scrolls too.
        scrollDownThenTapHome(controller.recreate().get())
    }

    private fun scrollDownThenTapHome(activity: MainActivity) {
        val feed = activity.findViewById<RecyclerView>(R.id.recycler)
        val layout = feed.layoutManager as LinearLayoutManager
        // More than ten rows are needed so that scrolling to position 8 can move the first visible
        // row off position 0.
        waitUntil("the feed") { feed.adapter!!.itemCount > 10 && feed.childCount > 0 }
        feed.scrollToPosition(8)
        // scrollToPosition takes effect on a later layout, so the test waits for it.
        waitUntil("the scroll") { layout.findFirstVisibleItemPosition() > 0 }
        // Home is already selected, so this is the reselect that must scroll the feed back to the
        // top.
        activity.findViewById<BottomNavigationView>(R.id.navView).selectedItemId = R.id.navigationHome
        waitUntil("the feed's top") { layout.findFirstVisibleItemPosition() == 0 }
        assertEquals(0, activity.findViewById<ViewPager>(R.id.fragmentPager).currentItem)
    }

    @Test
    fun firstRunOpensTrollSelectionAndReloadsTheFeedOnReturn() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil("the troll selection") { shadowOf(main).peekNextStartedActivityForResult() != null }
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(SingleActivity::class.java.name, request.intent.component!!.className)
        assertEquals(MainActivityMvp.View.RESULT_TROLL_EDIT, request.requestCode)

        val dao = homePresenter().trollDao
        // Stored after the selection screen opened, so the reload on return finds a troll.
        offMainThread { dao.insert(listOf(Troll("105", "Tech Trolls", ""))) }
        // A cancelled result still has to lead to the reload that the next wait checks for.
        shadowOf(main).receiveResult(request.intent, android.app.Activity.RESULT_CANCELED, null)
        val feed = main.findViewById<RecyclerView>(R.id.recycler)
        waitUntil("the reloaded feed") { feed.adapter!!.itemCount > 0 }
    }
}
