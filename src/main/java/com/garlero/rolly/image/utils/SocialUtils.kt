/*
 * Builds share intents that hand a local file to other apps, and checks whether two target
 * packages are installed. Each share builder first turns the file into a content URI through
 * getFileUri, then attaches or grants read access before returning an intent for the caller to
 * start.
 */
package com.garlero.rolly.image.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * The authority is the app's package name plus ".provider" and must match a declared FileProvider;
 * getUriForFile throws IllegalArgumentException for files outside its configured paths.
 */
fun Context.getFileUri(file: File): Uri {
    return FileProvider.getUriForFile(
        this,
        applicationContext.packageName + ".provider",
        file
    )
}

fun Context.isPackageInstalled(packageName: String): Boolean {
    return try {
        // Flags 0 asks for no extra info; only existence matters, and a missing package surfaces
        // as NameNotFoundException.
        packageManager.getPackageInfo(packageName, 0);
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

class SocialUtils {

    companion object {
        private const val INST_PACKAGE_NAME = "com.instagram.android"
        private const val TIK_TOCK_PACKAGE_NAME = "com.zhiliaoapp.musically"

        fun isInstInstalled(context: Context): Boolean {
            return context.isPackageInstalled(INST_PACKAGE_NAME)
        }

        fun isTikTokInstalled(context: Context): Boolean {
            return context.isPackageInstalled(TIK_TOCK_PACKAGE_NAME)
        }

        fun getShareToInstIntent(context: Context, file: File, video: Boolean = false): Intent {
            val fileUri: Uri = context.getFileUri(file)
            // Plain send limited to the target package; it becomes the chooser's main entry.
            val sendIntent2 = Intent(Intent.ACTION_SEND).apply {
                type = if (video) "video/*" else "image/*"
                putExtra(Intent.EXTRA_STREAM, fileUri)
                setPackage(INST_PACKAGE_NAME)
            }
            // Story intent, offered as an extra initial entry in the chooser beside the plain
            // send.
            val sendIntent = Intent("com.instagram.share.ADD_TO_STORY").apply {
                putExtra("source_application", "YOUR_INSTAGRAM_APP_ID")  // Your Instagram app ID for attribution
                setDataAndType(fileUri, if (video) "video/*" else "image/*")
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                setPackage(INST_PACKAGE_NAME)
            }
            // Explicit grant to the package, so it can read the URI whichever chooser entry is
            // picked.
            context.grantUriPermission(INST_PACKAGE_NAME, fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val intent = Intent.createChooser(sendIntent2, "Share to inst")
            intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(sendIntent))
            return intent
        }

        fun getShareToTikTokIntent(context: Context, file: File): Intent {
            val fileUri: Uri = context.getFileUri(file)
            val sendIntent = Intent(Intent.ACTION_SEND).apply {
                type = "video/mp4"
                putExtra(Intent.EXTRA_STREAM, fileUri)
                setPackage(TIK_TOCK_PACKAGE_NAME)
            }
            context.grantUriPermission(TIK_TOCK_PACKAGE_NAME, fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            return Intent.createChooser(sendIntent, "Share to tikTok")
        }

        /**
         * No package is set, so the system lists every app that handles mimetype.
         */
        fun getShareIntent(context: Context, file: File, mimetype: String = "image/jpeg", text: String = ""): Intent {
            val fileUri: Uri = context.getFileUri(file)
            return Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_SUBJECT, "")
                putExtra(Intent.EXTRA_TEXT, text)
                putExtra(Intent.EXTRA_STREAM, fileUri)
                type = mimetype
            }
        }

        fun getFileForSaving(context: Context): File {
            // Fixed name in internal storage, so each save replaces the previous file.
            return File(context.filesDir, "saved_stage.png")
        }
    }
}
