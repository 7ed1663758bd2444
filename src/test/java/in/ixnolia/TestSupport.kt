package `in`.ixnolia

import android.os.Looper
import java.net.InetSocketAddress
import java.net.Socket
import java.nio.file.Paths
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Starts the stub API server on 127.0.0.1:4040 once for the whole test run. */
fun startStubServer() {
    synchronized(System::class.java) {
        if (System.getProperty("stub.server.started") != null) return
        val running = try {
            Socket().use { it.connect(InetSocketAddress("127.0.0.1", 4040), 200) }; true
        } catch (e: java.io.IOException) {
            false
        }
        if (!running) StubServer(Paths.get(System.getProperty("stubs.dir", "stubs"), "data")).start(4040)
        System.setProperty("stub.server.started", "true")
    }
}

/** Runs the main looper until the condition holds, as the app's own threads finish their work. */
fun waitUntil(what: String, timeoutMillis: Long = 15000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(20)
    }
    fail("timed out waiting for $what")
}
