package `in`.ixnolia

import android.os.Looper
import android.os.SystemClock
import java.net.InetSocketAddress
import java.net.Socket
import java.nio.file.Paths
import java.time.Duration
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * Starts the stub API server on 127.0.0.1:4040 once for the whole test run, and returns it when
 * this call started it. Its dates are real ones, so Robolectric's clock is moved to the real time.
 */
fun startStubServer(): StubServer? {
    SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
    synchronized(System::class.java) {
        if (System.getProperty("stub.server.started") != null) return null
        System.setProperty("stub.server.started", "true")
        val running = try {
            Socket().use { it.connect(InetSocketAddress("127.0.0.1", 4040), 200) }; true
        } catch (e: java.io.IOException) {
            false
        }
        if (running) return null
        return StubServer(Paths.get(System.getProperty("stubs.dir", "stubs"), "data")).also { it.start(4040) }
    }
}

/** Runs the main looper until the condition holds, as the app's own threads finish their work. */
fun waitUntil(what: String, timeoutMillis: Long = 15000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (condition()) return
        Thread.sleep(10)
    }
    fail("timed out waiting for $what")
}

/** The presenter the app injects into a home feed, with the app's own DAOs, services and preferences. */
fun homePresenter() =
    HomeFragment().also { TrollApplication.applicationComponent.inject(it) }.presenter as HomeFragmentPresenter

/** Room refuses the main thread, so tests reach the database from another one. */
fun <T> offMainThread(block: () -> T): T {
    var result: Result<T>? = null
    kotlin.concurrent.thread { result = runCatching(block) }.join()
    return result!!.getOrThrow()
}

/** Lets the app's threads and the main looper run for a while, for answers that change nothing. */
fun settle(millis: Long = 1000) {
    val end = System.currentTimeMillis() + millis
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(10)
    }
}
