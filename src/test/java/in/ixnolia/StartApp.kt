/*
 * Only the waits can fail; the rest records what the app shows. start stops the stub server only
 * when this call started it. run chains three steps: the launcher activity, the selection activity
 * it asks a result from, and that result handed back by hand. It then draws the window into a
 * bitmap and walks the view tree for its texts.
 */
package `in`.ixnolia

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import android.os.Looper
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): runs the app as a user does on the first run against the stub
 * server (launcher screen, pick two trolls, Done, back on the home feed), then writes a screenshot
 * to target/screen.png and prints the texts the screen shows. Run alone: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        // startStubServer returns null when the server was started earlier in the run or something
        // already listens on the port, so the safe call stops only a server started here.
        val server = startStubServer()
        try {
            run()
        } finally {
            server?.stop()
        }
    }

    private fun run() {
        val app = RuntimeEnvironment.getApplication()
        // Built with the package's launch intent, as if opened from the home screen.
        val main = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        // Robolectric records the start of the selection screen but does not run it, so the test
        // builds SingleActivity from the recorded intent.
        waitUntil("the troll selection to open") { shadowOf(main.get()).peekNextStartedActivityForResult() != null }
        val request = shadowOf(main.get()).nextStartedActivityForResult
        val selection = Robolectric.buildActivity(SingleActivity::class.java, request.intent).setup()
        val grid = selection.get().findViewById<RecyclerView>(R.id.recycler)
        waitUntil("the trolls to load") { grid.childCount >= 2 }
        // The first and third cells are tapped, selecting two different trolls.
        grid.getChildAt(0).performClick()
        grid.getChildAt(2).performClick()
        val trollDao = homePresenter().trollDao
        // The wait polls the database off the main thread until both picks are stored.
        waitUntil("the two trolls to be followed") { offMainThread { trollDao.getAll().size } == 2 }
        // Done is the action view of the toolbar's first menu item.
        selection.get().findViewById<Toolbar>(R.id.toolbar).menu.getItem(0).actionView!!.performClick()
        // The result is delivered to MainActivity by hand, matched to its request by the intent.
        shadowOf(main.get()).receiveResult(request.intent, Activity.RESULT_OK, null)

        val feed = main.get().findViewById<RecyclerView>(R.id.recycler)
        waitUntil("the home feed to load") { feed.childCount > 2 }
        waitUntil("the post image") { feed.getChildAt(1).findViewById<ImageView>(R.id.imageFeed).drawable != null }
        // Half a second of looper time lets the last layout and image work finish before drawing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val root = main.get().window.decorView
        // The bitmap has the decor view's size; native graphics mode makes the draw produce real
        // pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        // Quality 100 is ignored for PNG, which is lossless.
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/screen.png")
        printTexts(root)
    }

    private fun printTexts(view: View) {
        // Hidden views and views with no area on screen are skipped along with their children.
        if (view.visibility != View.VISIBLE || !view.getGlobalVisibleRect(Rect())) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        // Depth-first recursion prints texts in view-tree order.
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
