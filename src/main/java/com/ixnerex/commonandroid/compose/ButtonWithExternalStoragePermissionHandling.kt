/*
 * The permission launcher is registered during composition. Its result callback calls onClick only
 * on a grant, so a denial does nothing.
 */
package com.ixnerex.commonandroid.compose

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat

/**
 * Hands content a click that runs onClick once writing to external storage is allowed: at once
 * from Android 10 on or when the permission is held, else after the user grants it.
 */
@Composable
fun ButtonWithExternalStoragePermissionHandling(
    onClick: () -> Unit,
    content: @Composable (onClick: () -> Unit) -> Unit,
) {
    val context = LocalContext.current
    // Remembered, so one launcher serves every click.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) onClick()
    }
    content {
        // The version test comes first, so from Android 10 on the grant is never checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            onClick()
        } else {
            // The user's answer arrives later in the launcher callback, not here.
            launcher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }
}
