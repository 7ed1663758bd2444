package `in`.ixnolia

import androidx.work.impl.WorkManagerImpl

/**
 * The app as it runs, after dropping the WorkManager that an earlier test of the same Robolectric
 * sandbox left in WorkManager's static fields, so that each test's app gets its own.
 */
class TestTrollApplication : TrollApplication() {
    override fun onCreate() {
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        super.onCreate()
    }
}
