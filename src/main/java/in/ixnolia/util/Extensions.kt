/*
 * Kotlin extension helpers: fade and pulse animations on views, a suspend wrapper that turns
 * IOException into null, image and text share intents, and a connectivity check.
 */
package `in`.ixnolia.util

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import java.io.IOException

fun View.hide() {
    animate().alpha(0f)
}

fun View.show() {
    animate().alpha(1f)
}

/**
 * Scales to xy over 200 ms, then animates back to 1 so the view returns to normal size;
 * scaleBy(1.2f) gives a brief 20% pulse.
 */
fun View.scaleBy(xy: Float) {
    animate().scaleX(xy)
            .scaleY(xy)
            .setDuration(200)
            .withEndAction {
                animate().scaleX(1f)
                        .scaleY(1f)
            }
}

/**
 * Only IOException becomes null; any other exception from block still propagates.
 */
suspend fun <T> suspendCall(block: suspend () -> T): T? {
    return try {
        block()
    } catch (e: IOException) {
        null
    }
}

fun Context.shareToWhatsApp(text: String, image: Uri) {
    val whatsappIntent = Intent()
    whatsappIntent.action = Intent.ACTION_SEND
    whatsappIntent.setPackage("com.whatsapp")
    whatsappIntent.putExtra(Intent.EXTRA_TEXT, text)
    whatsappIntent.putExtra(Intent.EXTRA_STREAM, image)
    whatsappIntent.type = "image/*"
    // Lets the receiving app read the content URI without holding its own storage permission.
    whatsappIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    startActivity(Intent.createChooser(whatsappIntent, "Share troll"))
}

fun Context.shareToOthers(text: String, image: Uri) {
    val shareIntent = Intent()
    shareIntent.action = Intent.ACTION_SEND
    shareIntent.putExtra(Intent.EXTRA_TEXT, text)
    shareIntent.putExtra(Intent.EXTRA_STREAM, image)
    shareIntent.type = "image/*"
    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

    startActivity(Intent.createChooser(shareIntent, "Share troll"))
}

fun Context.shareToText(text: String) {
    val shareIntent = Intent()
    shareIntent.action = Intent.ACTION_SEND
    shareIntent.putExtra(Intent.EXTRA_TEXT, text)
    shareIntent.type = "text/plain"
    startActivity(Intent.createChooser(shareIntent, "Share gold price"))
}

fun Context.hasNetwork(): Boolean {
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // activeNetworkInfo is null when there is no default network, so that case reads as offline.
    val activeNetwork = cm.activeNetworkInfo
    return activeNetwork != null && activeNetwork.isConnected
}
