/*
 * Fetches the current gold rate in the background and posts it as a notification. The companion
 * schedules the work either as a unique periodic job or as a single one-off run, and WorkManager
 * later calls doWork on a background thread. doWork first fills the injected fields, then blocks
 * until the rate fetch finishes, and hands any non-null result to createNotification, which builds
 * the notification and posts it on the "Gold" channel. A null fetch result ends the run with
 * Result.failure() and posts nothing.
 */
package `in`.ixnolia.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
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
import `in`.ixnolia.core.GoldRateFetch
import `in`.ixnolia.model.Gold
import `in`.ixnolia.util.suspendCall
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

/**
 * These IDs are file-private, and ID 2 differs from the troll notification's 1, so posting one
 * does not replace the other.
 */
private const val CHANNEL_ID = "Gold"
private const val NOTIFICATION_ID = 2

class GoldWorker(
    appContext: Context,
    workerParams: WorkerParameters): Worker(appContext, workerParams) {

    @Inject
    lateinit var goldRateFetch: GoldRateFetch
    @Inject
    lateinit var picasso: Picasso

    companion object {
        fun start(context: Context) {
            // Runs about once every 24 hours, at some point within a 3-hour flex window at the end
            // of each period.
            val goldWorkerRequest = PeriodicWorkRequest.Builder(
                GoldWorker::class.java, 24, TimeUnit.HOURS, 3, TimeUnit.HOURS
            ).build()

            val workManager = WorkManager.getInstance(context)

            // With KEEP, calling start while work named "GoldWorker" is already scheduled leaves
            // that schedule in place and drops this request, so repeated calls do not stack jobs.
            workManager.enqueueUniquePeriodicWork("GoldWorker", ExistingPeriodicWorkPolicy.KEEP, goldWorkerRequest)
        }

        fun startOneTime(context: Context) {
            val goldWorkerRequest = OneTimeWorkRequest.Builder(
                GoldWorker::class.java
            ).build()

            val workManager = WorkManager.getInstance(context)

            // This run is not unique, so each call adds another independent run next to any
            // periodic one.
            workManager.enqueue(goldWorkerRequest)
        }
    }

    override fun doWork(): Result {
        // This must come first, because the lateinit fields are set only by this injection and
        // reading goldRateFetch before it would throw.
        TrollApplication.applicationComponent.inject(this)

        // runBlocking holds this worker thread until the fetch finishes, because a plain Worker
        // must return its Result synchronously.
        val gold = runBlocking { suspendCall<Gold?> { goldRateFetch.fetchRate() } }

        return if (gold != null) {
            createNotification(gold)
            Result.success()
        } else {
            Log.d("Gold", "notif failure")
            Result.failure()
        }
    }

    private fun createNotification(gold: Gold) {
        // Skip the notification unless both rates are valid integers
        val gram = gold.gram.toIntOrNull() ?: return
        val pavan = gold.pavan.toIntOrNull() ?: return
        // The format groups thousands, so a gram rate of "5432" shows as "₹5,432 per gram". A
        // string already written as "5,432" fails toIntOrNull above, and then nothing is posted
        // even though doWork still returns success.
        val df = DecimalFormat("#,###")

        val intent = Intent(applicationContext, MainActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(applicationContext, 0, intent, 0)

        val notification = NotificationCompat.Builder(applicationContext, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_rupee)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_LARGE)
                .setContentTitle(applicationContext.getString(R.string.today_s_gold_rate))
                .setContentText("₹${df.format(gram)} per gram")
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)

        val notificationManager = applicationContext.
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Channels exist only from API 26 (O), and creating an existing channel again with the
        // same values does nothing, so this can run before every notify.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(CHANNEL_ID,"Gold channel", NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }

        notificationManager.notify(NOTIFICATION_ID, notification.build())
    }
}
