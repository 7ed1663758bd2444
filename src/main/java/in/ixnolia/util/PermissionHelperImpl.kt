/*
 * Checks permission state against the injected application context: runtime permissions via
 * ContextCompat, write-settings via Settings.System, and notification access via the enabled
 * listener packages.
 */
package `in`.ixnolia.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import `in`.ixnolia.di.ApplicationContext
import javax.inject.Inject

class PermissionHelperImpl @Inject constructor(
        @ApplicationContext private val context: Context
) : PermissionHelper {

    override fun hasPermissions(vararg permissions: String): Boolean {
        try {
            // True only if no permission is denied; an empty vararg finds no failure and returns
            // true.
            val fail = permissions.firstOrNull { ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED }
            return fail == null
        } catch (e: RuntimeException) {
            return false
        }
    }

    override fun hasWriteSettingsPermission(): Boolean {
        // Below API 23 canWrite does not exist, so the short-circuit reports true without calling
        // it.
        return lowerThanMarshmallow() || Settings.System.canWrite(context)
    }

    override fun hasStoragePermission(): Boolean {
        return hasPermissions(Manifest.permission.READ_EXTERNAL_STORAGE) && hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    override fun hasNotificationAccess(): Boolean {
        return NotificationManagerCompat.getEnabledListenerPackages(context).firstOrNull { packageName -> packageName == context.packageName } != null
    }

    override fun arePermissionsGranted(
            permissions: Array<out String>,
            grantResults: IntArray,
            vararg desiredPermissions: String
    ): Boolean {
        // Pairs permissions with results by position, keeps granted ones, and requires every
        // desired one; [READ, WRITE] with [GRANTED, DENIED] passes for READ but fails for both.
        return permissions.zip(grantResults.asList())
                .filter { pair -> pair.second == PackageManager.PERMISSION_GRANTED }
                .map { pair -> pair.first }
                .containsAll(desiredPermissions.asList())
    }

    private fun lowerThanMarshmallow() = Build.VERSION.SDK_INT < Build.VERSION_CODES.M
}
