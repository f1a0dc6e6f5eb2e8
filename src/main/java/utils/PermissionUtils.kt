/*
 * Requests both storage permissions in one call and checks single permissions. The result of the
 * request comes back under code 1001, which the receiving callback has to match.
 */
package utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object PermissionUtils {

    /** The request code of the storage permission request. */
    fun storagePermissionRequestCode(): Int = 1001

    /**
     * The answer arrives in the activity's onRequestPermissionsResult with
     * storagePermissionRequestCode().
     */
    fun requestStoragePermissions(activity: Activity) {
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
            storagePermissionRequestCode()
        )
    }

    /**
     * True only for PERMISSION_GRANTED.
     */
    fun isPermissionGranted(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }
}
