/*
 * Contract for checking runtime permissions, write-settings access, storage access, notification
 * listener access and permission-request results.
 */
package `in`.ixnolia.util

interface PermissionHelper {
    fun hasPermissions(vararg permissions: String): Boolean
    fun hasWriteSettingsPermission(): Boolean
    fun hasStoragePermission(): Boolean
    fun arePermissionsGranted(permissions: Array<out String>, grantResults: IntArray, vararg desiredPermissions: String): Boolean
    fun hasNotificationAccess(): Boolean
}
