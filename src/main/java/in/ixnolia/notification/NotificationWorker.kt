/*
 * Fetches the troll feed in the background and posts its first item as a big-picture notification.
 * The companion schedules the worker as a unique periodic job or enqueues a single run, and
 * WorkManager then calls doWork on a background thread. doWork collects the id of every row from
 * trollDao and sends them in the FeedRequest. It then downloads the first item's image through
 * Picasso and passes the item and bitmap to createNotification only when both are present. A null
 * or empty feed, or a null bitmap, ends the run with Result.failure() and posts nothing.
 */
package `in`.ixnolia.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.squareup.picasso.Picasso
import `in`.ixnolia.MainActivity
import `in`.ixnolia.R
import `in`.ixnolia.TrollApplication
import `in`.ixnolia.api.TrollApiServices
import `in`.ixnolia.model.Feed
import `in`.ixnolia.model.FeedRequest
import `in`.ixnolia.model.TrollDao
import `in`.ixnolia.util.suspendCall
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

/**
 * ID 1 differs from the gold notification's 2, so the two notifications coexist instead of
 * replacing each other.
 */
private const val CHANNEL_ID = "Trolls"
private const val NOTIFICATION_ID = 1

class NotificationWorker(
    appContext: Context,
    workerParams: WorkerParameters) : Worker(appContext, workerParams) {

    @Inject
    lateinit var picasso: Picasso
    @Inject
    lateinit var trollApiServices: TrollApiServices
    @Inject
    lateinit var trollDao: TrollDao

    companion object {
        fun start(context: Context) {
            // Runs about every 6 hours, within a 1-hour flex window at the end of each period.
            val notificationWorkerRequest = PeriodicWorkRequest.Builder(
                NotificationWorker::class.java, 6, TimeUnit.HOURS, 1, TimeUnit.HOURS
            ).build()

            // The unique name differs from "GoldWorker", so both periodic schedules exist side by
            // side, and KEEP stops repeated start calls from replacing this one.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork("NotificationWorker",
                                            ExistingPeriodicWorkPolicy.KEEP,
                                            notificationWorkerRequest)
        }

        fun startOneTime(context: Context) {
            val notificationWorkerRequest = OneTimeWorkRequest.Builder(
                NotificationWorker::class.java
            ).build()

            WorkManager.getInstance(context).enqueue(notificationWorkerRequest)
        }
    }

    override fun doWork(): Result {
        // Injection must happen before any lateinit field is read below.
        TrollApplication.applicationComponent.inject(this)

        // The DAO read and the API call share one runBlocking, so the id list is complete before
        // the request is built, and this thread waits for both.
        val data = runBlocking {
                        val likes = trollDao.getAll().map { it.id }
                        suspendCall<List<Feed>?> { trollApiServices.getFeed(0, FeedRequest(likes)) }
                    }

        if (data !=null && data.isNotEmpty()) {
            // Only the first item is used; a three-item response notifies about data[0] and
            // ignores the other two.
            val feed = data[0]
            val bitmap = getBitmap(feed.imgUrl)
            if (bitmap != null) {
                createNotification(feed, bitmap)
                Log.d("Trolls", "notif success")
                return Result.success()
            } else {
                return Result.failure()
            }
        } else {
            Log.d("Trolls", "notif failure")
            return Result.failure()
        }
    }


    private fun createNotification(feed: Feed, bitmap: Bitmap) {
        val intent = Intent(applicationContext, MainActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(applicationContext, 0, intent, 0)

        val notification = NotificationCompat.Builder(applicationContext, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_winking)
            .setContentTitle(applicationContext.getString(R.string.app_name))
            .setContentText(feed.text)
            .setStyle(NotificationCompat.BigPictureStyle().bigPicture(bitmap))
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

        val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // This is skipped below API 26, where channels do not exist; recreating the channel with
        // the same values on later runs does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(CHANNEL_ID, "Troll channel", NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }

        notificationManager.notify(NOTIFICATION_ID, notification.build())
    }

    /**
     * Picasso's get() downloads synchronously and must not run on the main thread, which the
     * worker thread in doWork satisfies.
     */
    private fun getBitmap(url: String): Bitmap? = picasso.load(Uri.parse(url)).get()
}
