/*
 * Builds an HTML page for a piece of text. It reads the "template.html" asset into a string on
 * every call, then substitutes the HTML-escaped text at the "$text" marker.
 */
package com.garlero.rolly.chat.latex

import android.content.Context
import android.text.TextUtils
import java.io.BufferedReader
import java.io.InputStreamReader

object LatexHTML {

    // The template marks the insertion point with the literal "$text"
    fun getHtml(context: Context, text: String): String {
        val template = readAssetFile(context = context, fileName = "template.html")
        // Every "$text" occurrence is replaced. htmlEncode escapes characters such as < and &, so
        // "a<b" is inserted as "a&lt;b" and cannot open a tag.
        return template.replace("\$text", TextUtils.htmlEncode(text))
    }

    private fun readAssetFile(context: Context, fileName: String): String {
        val builder = StringBuilder()
        // use closes the stream and reader even if reading throws.
        context.assets.open(fileName).use { stream ->
            BufferedReader(InputStreamReader(stream)).use { reader ->
                var mLine: String? = reader.readLine()
                while (mLine != null) {
                    builder.append(mLine)
                    // readLine strips line terminators, so each line, including the last, gets a
                    // '\n' appended.
                    builder.append('\n')
                    mLine = reader.readLine()
                }
            }
        }
        return builder.toString()
    }

}
