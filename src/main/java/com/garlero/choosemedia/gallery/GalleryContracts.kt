/*
 * Activity result contracts for the system document picker, limited to openable files of the MIME
 * types the modes allow, returning the chosen content uri or uris. The modes are read through a
 * lambda when the intent is built, so a change made before launching takes effect.
 */
package com.garlero.choosemedia.gallery

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

/** The MIME types the system picker offers for the modes: images, or images and videos. */
private fun mimeTypes(modes: List<SelectGalleryMediaMode>) =
    if (SelectGalleryMediaMode.ALL in modes) arrayOf("image/*", "video/*") else arrayOf("image/*")

/**
 * The wildcard type leaves EXTRA_MIME_TYPES alone to decide what is offered.
 */
private fun openDocument(modes: List<SelectGalleryMediaMode>) = Intent(Intent.ACTION_OPEN_DOCUMENT)
    .addCategory(Intent.CATEGORY_OPENABLE)
    .setType("*/*")
    .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes(modes))

/**
 * Picks one photo or video from another app; the modes are read when the picker is launched. The
 * launch input is not used.
 */
class OpenPhotoVideo(private val modes: () -> List<SelectGalleryMediaMode>) : ActivityResultContract<String, Uri?>() {
    override fun createIntent(context: Context, input: String): Intent = openDocument(modes())

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? = intent?.data
}

/** As [OpenPhotoVideo], for several items. */
class OpenMultiplePhotosVideos(private val modes: () -> List<SelectGalleryMediaMode>) :
    ActivityResultContract<String, List<Uri>>() {
    override fun createIntent(context: Context, input: String): Intent =
        openDocument(modes()).putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)

    override fun parseResult(resultCode: Int, intent: Intent?): List<Uri> {
        // Several picks come in clipData; a single one may come only in data, giving a one-item
        // list, and no result intent gives an empty list.
        val clip = intent?.clipData ?: return listOfNotNull(intent?.data)
        return (0 until clip.itemCount).map { clip.getItemAt(it).uri }
    }
}
