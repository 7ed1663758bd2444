/*
 * Contract for capturing a view or downloading an image as a Bitmap, and turning a Bitmap into a
 * shareable Uri.
 */
package `in`.ixnolia.util

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import java.io.IOException

interface ShareHelper {
    suspend fun getBitmapFromView(view: View): Bitmap?
    suspend fun getImageFromUri(url: String): Bitmap?
    suspend fun getUri(view: View): Uri?
    @Throws(IOException::class)
    suspend fun getFileUri(bitmap: Bitmap): Uri
}
