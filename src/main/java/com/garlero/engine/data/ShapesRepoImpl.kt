/*
 * Supplies SVG shapes read from a collage pack JSON asset. The pack is built once when the
 * repository is constructed, and svgShapes derives its list from that pack.
 */
package com.garlero.engine.data

import android.content.Context
import com.garlero.engine.scene.collage.parser.CollagePack
import okio.buffer
import okio.source
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset

internal class ShapesRepoImpl(val context: Context) : ShapesRepo {

    /**
     * A failed asset read returns null, which orEmpty passes on to CollagePack as an empty string.
     */
    private val pack1 =
        CollagePack(this@ShapesRepoImpl.readJsonFromAssets(context, "collagepacks/one_photo_pack.json").orEmpty())

    private fun readJsonFromAssets(context: Context, filePath: String): String? {
        var jsonString: String? = null
        try {
            val inputStream: InputStream = context.assets.open(filePath)
            val source = inputStream.source().buffer()
            // The whole stream is read into memory and decoded as UTF-8; the IOException catch
            // covers both opening and reading.
            jsonString = source.readByteString().string(Charset.forName("utf-8"))
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return jsonString
    }

    /**
     * Recomputed on every access, so each read builds a new list of new wrappers.
     */
    override val svgShapes: List<SvgShapeWrapper>
        get() = pack1.dumpSvgPaths().map { SvgShapeWrapper(it) }
}
