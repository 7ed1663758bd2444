package `in`.ixnolia

import org.robolectric.RuntimeEnvironment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun launcherStartsMainActivityWithThreeTabs() {
        startStubServer()
        val app = RuntimeEnvironment.getApplication() as TrollApplication
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)

        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        val tabs = activity.findViewById<BottomNavigationView>(R.id.navView).menu
        assertEquals(listOf("Home", "Trolls", "Settings"), (0 until tabs.size()).map { tabs.getItem(it).title.toString() })
        assertTrue(TrollApplication.applicationComponent.context() === app)
    }
}
