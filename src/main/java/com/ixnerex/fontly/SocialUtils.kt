/*
 * Builds share intents for a saved file and checks whether the two target apps are installed. Each
 * intent exposes the file through the FileProvider authority formed from the application id plus
 * ".provider". The package-specific intents also grant that package read access to the URI. Both
 * install checks use the Context extension at the end, which treats a missing package as not
 * installed.
 */
package com.ixnerex.fontly

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import androidx.core.content.FileProvider

import java.io.File

class SocialUtils {
    companion object {

        fun isInstInstalled(context: Context): Boolean {
            return context.isPackageInstalled(INST_PACKAGE_NAME)
        }

        fun isTikTokInstalled(context: Context): Boolean {
            return context.isPackageInstalled(TIK_TOCK_PACKAGE_NAME)
        }

        fun getShareToInstIntent(context: Context, file: File): Intent {
            val uri = FileProvider.getUriForFile(
                context,
                BuildConfig.APPLICATION_ID + ".provider",
                file
            )

            val intent = Intent(Intent.ACTION_SEND)
            intent.setType("image/*")
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            intent.setPackage(INST_PACKAGE_NAME)

            // Offered as an extra initial choice in the chooser beside the plain send intent; it
            // carries the read-grant flag itself.
            val subIntent = Intent("com.instagram.share.ADD_TO_STORY").apply {
                setDataAndType(uri, "image/*")
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                setPackage(INST_PACKAGE_NAME)
            }
            // The main send intent has no grant flag, so read access to the URI is granted to the
            // package directly.
            context.grantUriPermission(
                INST_PACKAGE_NAME,
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )

            return Intent.createChooser(intent, "Share to inst").apply {
                putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(subIntent))
            }
        }

        fun getShareToTikTokIntent(context: Context, file: File): Intent {
            val uri = FileProvider.getUriForFile(
                context,
                BuildConfig.APPLICATION_ID + ".provider",
                file
            )
            val shareIntent = Intent(Intent.ACTION_SEND)
            // The file is declared as video/mp4 regardless of its content; unlike the image
            // intent, this chooser has no extra initial options.
            shareIntent.type = "video/mp4"
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            shareIntent.setPackage(TIK_TOCK_PACKAGE_NAME)
            context.grantUriPermission(
                TIK_TOCK_PACKAGE_NAME,
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
            return Intent.createChooser(shareIntent, "Share to tikTok")
        }

        fun getShareIntent(context: Context, file: File): Intent {
            val uri = FileProvider.getUriForFile(
                context,
                BuildConfig.APPLICATION_ID + ".provider",
                file
            )

            // No target package, no chooser, no read-grant flag and no explicit grant, so the
            // caller picks how to launch it.
            val intent = Intent()
            intent.setAction(Intent.ACTION_SEND)
            intent.putExtra(Intent.EXTRA_SUBJECT, "Fontly")
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            intent.setType("image/jpeg")
            return intent
        }

        private const val TIK_TOCK_PACKAGE_NAME = "com.zhiliaoapp.musically"
        private const val INST_PACKAGE_NAME = "com.instagram.android"

        fun getFileForSaving(context: Context): File {
            // Always the same path in internal storage, so each save replaces the last one.
            return File(context.filesDir, "saved_stage.png")
        }
    }
}

fun Context.isPackageInstalled(packageName: String): Boolean {
    return try {
        // Flags 0 requests no extra package details; only whether the lookup succeeds matters.
        packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
