/*
 * Defines the Dagger graph that the app injects from. It exposes the application Context, Picasso,
 * SharedPreferences and three named coroutine contexts, and lists each activity, fragment, adapter
 * and worker whose fields it fills. buildApplicationComponent passes the Application to
 * ApplicationModule, while Dagger creates NetworkModule itself through its no-argument
 * constructor.
 */
package `in`.ixnolia.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.squareup.picasso.Picasso
import dagger.Component
import `in`.ixnolia.HomeFragment
import `in`.ixnolia.MainActivity
import `in`.ixnolia.SavedTrollsFragment
import `in`.ixnolia.SettingsFragment
import `in`.ixnolia.SingleActivity
import `in`.ixnolia.TrollsFragment
import `in`.ixnolia.adapter.FeedAdapter
import `in`.ixnolia.adapter.TrollAdapter
import `in`.ixnolia.notification.GoldWorker
import `in`.ixnolia.notification.NotificationWorker
import club.na2.coach.util.Coroutines
import javax.inject.Named
import kotlin.coroutines.CoroutineContext

/**
 * The app-wide graph; DaggerApplicationComponent implements it.
 */
@Component(modules = [ApplicationModule::class, NetworkModule::class])
interface ApplicationComponent {
    @ApplicationContext
    fun context(): Context
    fun picasso(): Picasso
    fun sharedPreferences(): SharedPreferences
    @Named(Coroutines.CONTEXT_UI)
    fun uiCoroutineContext(): CoroutineContext
    @Named(Coroutines.CONTEXT_ASYNC_IO)
    fun asyncCoroutineContext(): CoroutineContext
    @Named(Coroutines.CONTEXT_ASYNC_CPU)
    fun cpuCoroutineContext(): CoroutineContext

    fun inject(activity: MainActivity)
    fun inject(fragment: HomeFragment)
    fun inject(fragment: TrollsFragment)
    fun inject(fragment: SettingsFragment)
    fun inject(activity: SingleActivity)
    fun inject(trollAdapter: TrollAdapter)
    fun inject(feedAdapter: FeedAdapter)
    fun inject(fragment: SavedTrollsFragment)
    fun inject(notificationWorker: NotificationWorker)
    fun inject(goldWorker: GoldWorker)
}

/**
 * Each call makes a new graph with new module instances. The database, cache and Picasso that the
 * modules keep are therefore shared only within one component.
 */
fun buildApplicationComponent(application: Application): ApplicationComponent =
    DaggerApplicationComponent.builder()
        .applicationModule(ApplicationModule(application))
        .build()
