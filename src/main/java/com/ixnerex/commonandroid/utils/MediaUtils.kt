/*
 * Downloads an image with OkHttp, decodes it and optionally recolours it. The result is then
 * either written as PNG to a fixed cache file, whose FileProvider uri goes on the clipboard, or
 * inserted as a PNG into the shared Pictures collection through MediaStore. Both public paths
 * return false instead of throwing and log any exception under TAG.
 */
package com.ixnerex.commonandroid.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.core.content.FileProvider
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Images from a URL to the clipboard or the gallery, tinted with a colour if one is given.
 * Calls block: run them off the main thread.
 */
object MediaUtils {
    private const val TAG = "MediaUtils"

    /** The one file the clipboard image is written to (under the cache folder the FileProvider shares). */
    fun getFileForClipboard(context: Context): File =
        File(File(context.cacheDir, "clipboard").apply { mkdirs() }, "clipboard.png")

    fun copyFileToClipboard(context: Context, file: File) {
        // The authority packageName.provider must name a FileProvider whose paths cover the file,
        // or getUriForFile throws; downloadImageAndCopy catches that and returns false.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".provider", file)
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The resolver is passed so the clip can carry the uri's MIME type; "image" is only the
        // label.
        clipboard.setPrimaryClip(ClipData.newUri(context.contentResolver, "image", uri))
    }

    fun downloadImageAndCopy(context: Context, okhttp: OkHttpClient, url: String, tintColor: Int?): Boolean {
        return try {
            val bitmap = downloadBitmap(okhttp, url, tintColor) ?: return false
            // The same file every time, so each copy overwrites the previous one.
            val file = getFileForClipboard(context)
            // PNG is lossless, so the quality value has no effect.
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            copyFileToClipboard(context, file)
            true
        } catch (e: Exception) {
            Log.e(TAG, "downloadImageAndCopy: $url", e)
            false
        }
    }

    fun downloadImageAndSaveToGallery(context: Context, okhttp: OkHttpClient, url: String, tintColor: Int?): Boolean {
        return try {
            val bitmap = downloadBitmap(okhttp, url, tintColor) ?: return false
            val values = ContentValues().apply {
                // The name changes every millisecond, so successive saves don't collide.
                put(MediaStore.MediaColumns.DISPLAY_NAME, "image_${System.currentTimeMillis()}.png")
                put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
            val resolver = context.contentResolver
            // A null row uri means the insert failed, and false is returned.
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
            // false when the provider gives no output stream.
            resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } ?: return false
            true
        } catch (e: Exception) {
            Log.e(TAG, "downloadImageAndSaveToGallery: $url", e)
            false
        }
    }

    private fun downloadBitmap(okhttp: OkHttpClient, url: String, tintColor: Int?): Bitmap? {
        val bitmap = okhttp.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) return null
            // decodeStream gives null when the body is not a decodable image.
            response.body?.byteStream()?.use { BitmapFactory.decodeStream(it) }
        } ?: return null
        if (tintColor == null) return bitmap
        // A mutable ARGB_8888 copy is needed to draw on, and it keeps an alpha channel.
        val tinted = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        // SRC_IN takes the tint colour with each source pixel's alpha. Opaque pixels become
        // tintColor, transparent ones stay transparent, and partly transparent ones blend over the
        // copy.
        val paint = Paint().apply { colorFilter = PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN) }
        Canvas(tinted).drawBitmap(bitmap, 0f, 0f, paint)
        return tinted
    }
}
