/*
 * Builds the app-wide dependency graph when the process starts and schedules the two background
 * workers.
 */
package `in`.ixnolia

import androidx.multidex.MultiDexApplication
import androidx.work.Configuration
import `in`.ixnolia.di.ApplicationComponent
import `in`.ixnolia.di.buildApplicationComponent
import `in`.ixnolia.notification.GoldWorker
import `in`.ixnolia.notification.NotificationWorker

open class TrollApplication : MultiDexApplication(), Configuration.Provider {

    override fun onCreate() {
        super.onCreate()
        // Assigned first, since activities and fragments read applicationComponent in their own
        // onCreate to inject themselves.
        applicationComponent = buildApplicationComponent(this)
        NotificationWorker.start(this)
        GoldWorker.start(this)
    }

    // WorkManager initializes itself on first use from this configuration.
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    companion object {
        lateinit var applicationComponent: ApplicationComponent
    }
}
