/*
 * Produces shareable images: a view is drawn onto a fresh bitmap, written as PNG into the public
 * Downloads folder, and exposed as a FileProvider content URI, with getUri chaining these steps.
 * Remote images load through Picasso with the cache bypassed.
 */
package `in`.ixnolia.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.view.View
import androidx.core.content.FileProvider
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import `in`.ixnolia.di.ApplicationContext
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import javax.inject.Inject

class ShareHelperImpl @Inject constructor(
        private val picasso: Picasso,
        @ApplicationContext private val context: Context
) : ShareHelper {
    override suspend fun getUri(view: View): Uri? {
        return try {
            // Any exception during capture or writing becomes null, unlike getFileUri, which
            // throws IOException to its caller.
            val bitmap = getBitmapFromView(view) ?: return null
            getFileUri(bitmap)
        } catch (e: Exception) {
            null
        }
    }

    override suspend fun getImageFromUri(url: String): Bitmap? {
        return try {
            // NO_CACHE skips the disk cache lookup so the image is fetched fresh; get() blocks the
            // calling thread.
            picasso.load(url).networkPolicy(NetworkPolicy.NO_CACHE).get()
        } catch (e: IOException) {
            null
        }
    }

    override suspend fun getBitmapFromView(view: View): Bitmap? {
        // createBitmap throws if the view has zero width or height, for example before layout.
        val bitmap = Bitmap.createBitmap(view.width,
                view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val bgDrawable = view.background
        if (bgDrawable != null) {
            bgDrawable.draw(canvas)
        } else {
            canvas.drawColor(Color.WHITE)
        }
        view.draw(canvas)
        return bitmap
    }

    @Throws(IOException::class)
    override suspend fun getFileUri(bitmap: Bitmap): Uri {
        // The timestamped name keeps each share in its own file.
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "share_image_${System.currentTimeMillis()}.png")
        file.parentFile.mkdirs()
        val stream = FileOutputStream(file)
        bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream)
        stream.close()
        return FileProvider.getUriForFile(context, context.packageName + ".no.more.sangi.provider", file)
    }
}
