/*
 * Supplies the app-level bindings: the application Context, the Room database and its two DAOs,
 * the private SharedPreferences file, and the coroutine dispatchers. Both DAO providers take their
 * DAO from the single TrollDatabase kept in the database field, so every injected TrollDao and
 * FeedDao works on the same database instance.
 */
package `in`.ixnolia.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import club.na2.coach.util.Coroutines
import dagger.Module
import dagger.Provides
import `in`.ixnolia.db.TrollDatabase
import `in`.ixnolia.model.FeedDao
import `in`.ixnolia.model.TrollDao
import javax.inject.Named
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/**
 * The component asks this module again on every injection, so the one database is kept here.
 */
@Module
class ApplicationModule(private val application: Application) {

    /**
     * Null until the first providesDatabase call, which stores the database it builds. Every later
     * call returns that same instance.
     */
    private var database: TrollDatabase? = null

    @Provides
    @ApplicationContext
    fun providesApplicationContext(): Context = application

    @Provides
    @Synchronized
    fun providesDatabase(@ApplicationContext context: Context): TrollDatabase =
        database ?: Room.databaseBuilder(context, TrollDatabase::class.java, "troll.db")
            .fallbackToDestructiveMigration()
            .build()
            .also { database = it }

    @Provides
    fun provideCustomerDao(trollDatabase: TrollDatabase): TrollDao = trollDatabase.trollDao()

    @Provides
    fun providePaymentDao(trollDatabase: TrollDatabase): FeedDao = trollDatabase.feedDao()

    /**
     * The package name plus "_preferences" is the file name that Android's default shared
     * preferences use, so this returns the same store.
     */
    @Provides
    internal fun provideSharedPreferences(): SharedPreferences =
        application.getSharedPreferences(application.packageName + "_preferences", Context.MODE_PRIVATE)

    @Provides
    @Named(Coroutines.CONTEXT_UI)
    fun provideUiCoroutineContext(): CoroutineContext = Dispatchers.Main

    @Provides
    @Named(Coroutines.CONTEXT_ASYNC_IO)
    fun provideAsyncCoroutineContext(): CoroutineContext = Dispatchers.IO

    @Provides
    @Named(Coroutines.CONTEXT_ASYNC_CPU)
    fun provideCpuCoroutineContext(): CoroutineContext = Dispatchers.Default
}
