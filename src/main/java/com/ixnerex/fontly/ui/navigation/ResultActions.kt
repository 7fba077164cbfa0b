/*
 * Backs the result screen with three pieces. Two equal-width buttons leave their clicks to the
 * caller. A suspend helper copies a rendered file into the device gallery, and a share helper
 * offers the file to other apps. Both helpers choose the media kind by the file extension alone:
 * only "mp4" counts as video, and anything else is treated as a JPEG image.
 */
package com.ixnerex.fontly.ui.navigation

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import com.ixnerex.localize.R
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The result screen's two buttons: save to the gallery and share.
 */
@Composable
fun ResultActions(onExport: () -> Unit, onShare: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        Button(onClick = onExport, modifier = Modifier.weight(1f)) { Text(stringResource(R.string.save_to_gallery)) }
        Button(onClick = onShare, modifier = Modifier.weight(1f)) { Text(stringResource(R.string.btn_share)) }
    }
}

/**
 * Copies a rendered file into the shared Movies (videos) or Pictures (images) collection and
 * answers its content uri, or null when the gallery refused it.
 */
suspend fun saveVideoToGalleryWithQ(context: Context, sourceFilePath: String) = withContext(Dispatchers.IO) {
    val source = File(sourceFilePath)
    // The match is case-sensitive: "mp4" picks the video collection, while "MP4" or "png" pick the
    // image one.
    val isVideo = source.extension == "mp4"
    val values = ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, source.name)
        put(MediaStore.MediaColumns.MIME_TYPE, if (isVideo) "video/mp4" else "image/jpeg")
        // RELATIVE_PATH is only known from Android Q, so older versions insert the row without a
        // folder hint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            put(MediaStore.MediaColumns.RELATIVE_PATH, if (isVideo) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES)
        }
    }
    val collection = if (isVideo) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    // insert can return null; the function then answers null without reading the file.
    val uri = context.contentResolver.insert(collection, values) ?: return@withContext null
    context.contentResolver.openOutputStream(uri)?.use { output -> source.inputStream().use { it.copyTo(output) } }
        ?: return@withContext null
    uri
}

/**
 * Offers a rendered file to other apps through the system chooser, with the message as text.
 */
fun shareContent(
    context: Context,
    sourceFilePath: String,
    shareMessage: String,
    mainScope: CoroutineScope,
    chooseWhatAppMessage: String,
    startActivity: (intent: Intent) -> Unit,
) {
    val file = File(sourceFilePath)
    // The authority is the package name plus ".provider". It must match a FileProvider declared by
    // the app whose paths cover the file's folder; otherwise getUriForFile throws
    // IllegalArgumentException.
    val uri = FileProvider.getUriForFile(context, context.packageName + ".provider", file)
    val send = Intent(Intent.ACTION_SEND).apply {
        type = if (file.extension == "mp4") "video/mp4" else "image/jpeg"
        putExtra(Intent.EXTRA_STREAM, uri)
        putExtra(Intent.EXTRA_TEXT, shareMessage)
        // Lets the receiving app read the content uri without holding a permission of its own.
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    // Only the chooser launch runs in mainScope; the uri and intent are built on the calling
    // thread.
    mainScope.launch { startActivity(Intent.createChooser(send, chooseWhatAppMessage)) }
}
