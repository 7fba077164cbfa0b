/*
 * Loads one collage pack from a bundled JSON asset when the object is built and hands out collage
 * layouts from it by position. The asset is read as UTF-8 text in one pass, and if opening or
 * reading it throws an IOException, the pack is built from an empty string instead.
 */
package com.ixnerex.fontly.data

import android.content.Context
import com.garlero.engine.scene.collage.CollageLayout
import com.garlero.engine.scene.collage.parser.CollagePack
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset
import okio.buffer
import okio.source

class FontlyCollagePack(private val context: Context) {
    /**
     * Built once per instance, so every getCollageLayout call shares this pack.
     */
    private val pack1 = CollagePack(
        readJsonFromAssets(
            context,
            "collagepacks/one_photo_pack.json"
        ) ?: ""
    )


    private fun readJsonFromAssets(context: Context, filePath: String): String? {
        return try {
            // Open the file from the assets folder
            val inputStream: InputStream = context.assets.open(filePath)
            inputStream.source().buffer().readByteString().string(Charset.forName("utf-8"))
        } catch (e: IOException) {
            // Handle exceptions (file not found, etc.)
            e.printStackTrace()
            // Null lets the constructor fall back to empty text rather than throw.
            null
        }
    }

    fun getCollageLayout(pos: Int): CollageLayout {
        return CollageLayout.COLLAGE_PACK(pack1, pos)
    }
}
