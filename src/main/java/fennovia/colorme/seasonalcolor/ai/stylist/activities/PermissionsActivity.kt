/*
 * Shows whether the app holds the camera and storage permissions as on/off toggle icons, and lets
 * the user act on them. Clicks on the back and camera views go to PermissionsClickListener. The
 * icons are refreshed after each permission result and on every resume, so a change made in system
 * settings shows when the user returns.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityPermissionsBinding
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils

class PermissionsActivity : BaseActivity<ActivityPermissionsBinding>() {
    companion object {
        /**
         * Serves both as the back view's listener index and as the position of the first
         * permission result.
         */
        const val DEFAULT_INDEX = 0
    }

    override fun getLayoutId(): Int = R.layout.activity_permissions

    override fun initViews() {
        binding.backView.setOnClickListener(PermissionsClickListener(this, DEFAULT_INDEX))
        binding.cameraLayout.setOnClickListener(PermissionsClickListener(this, 1))
    }

    /**
     * Reads the live permission state on each call and caches nothing, so calling it repeatedly is
     * harmless.
     */
    fun updatePermissionIcons() {
        // Update the camera icon
        if (Utils.hasCameraPermission(this)) {
            binding.cameraToggle.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.mipmap.icon_permission_on,
                    null
                )
            )
        } else {
            binding.cameraToggle.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.mipmap.icon_permission_off,
                    null
                )
            )
        }
        // Storage shows as on only when both write and read are granted; either one alone leaves
        // the off icon.
        val isWritePermissionGranted = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED

        val isReadPermissionGranted = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
        // Update the storage icon
        if (isWritePermissionGranted && isReadPermissionGranted) {
            binding.storageToggle.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.mipmap.icon_permission_on,
                    null
                )
            )
        } else {
            binding.storageToggle.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.mipmap.icon_permission_off,
                    null
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first entry is checked, whatever the request code. An empty grantResults array,
        // as after an interrupted request, falls to the denied branch without touching the icons.
        if (grantResults.isNotEmpty() && grantResults[DEFAULT_INDEX] == PackageManager.PERMISSION_GRANTED) {
            // Permission is granted, update UI accordingly
            updatePermissionIcons()
        } else {
            // Permission is denied, handle accordingly
            if (permissions.isNotEmpty() && !shouldShowRequestPermissionRationale(permissions[DEFAULT_INDEX])) {
                // Permission denied with "Don't ask again" checked
                Utils.openAppSettings(this)
            }
        }
    }

    /**
     * Refreshing on every resume picks up grants or revocations made in the settings screen that
     * openAppSettings leads to.
     */
    override fun onResume() {
        super.onResume()
        updatePermissionIcons()
    }
}
