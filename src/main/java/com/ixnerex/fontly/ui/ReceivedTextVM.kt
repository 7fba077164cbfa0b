/*
 * Turns shared text into display lines. onNewText keeps only the first http or https URL when the
 * text has one and submits the result as a one-shot event. eventsFlow lays out each submitted
 * string with StaticLayout and emits its lines as strings.
 */
package com.ixnerex.fontly.ui

import android.app.Application
import android.graphics.Color
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import com.ixnerex.commonandroid.utils.SingleFlowEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ReceivedTextVM @Inject constructor(
    app: Application,
) : AndroidViewModel(app) {

    /**
     * The 40 text size and the 800 px layout width together decide where the lines wrap.
     */
    private val p = TextPaint().apply {
        textSize = 40f
        color = Color.BLACK
    }
    private val textReceivedEvent = SingleFlowEvent<String>()

    // Splits the received text into the lines it takes at a width of 800 px
    val eventsFlow: Flow<ArrayList<String>> = textReceivedEvent.asFlow().map {
        // At most 40 lines are laid out, and any text past that is cut with an ellipsis at the end
        // of the last kept line.
        val chunkedText = StaticLayout.Builder.obtain(it, 0, it.length, p, 800)
            .setMaxLines(40)
            .setEllipsize(TextUtils.TruncateAt.END)
            .build()
        val arrayList: ArrayList<String> = arrayListOf()
        for (i in 0..<chunkedText.lineCount) {
            // On an ellipsized line the substring stops where the ellipsis starts, so the hidden
            // tail is dropped and no ellipsis character is added.
            val lineEnd = if (chunkedText.getEllipsisCount(i) > 0) {
                chunkedText.getLineStart(i) + chunkedText.getEllipsisStart(i)
            } else {
                chunkedText.getLineEnd(i)
            }
            val ss = it.substring(chunkedText.getLineStart(i), lineEnd)
            arrayList.add(ss)
        }
        return@map arrayList
    }

    fun onNewText(text: String) {
        var textToShow = text
        // Only the first match is used, and if nothing matches the full text is kept.
        Regex("\\b((?:https?|http)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|])")
            .findAll(text).firstOrNull()?.let {
                Log.d("extractedUrl", it.value)
                textToShow = it.value
            }
        textReceivedEvent.submit(textToShow)
    }
}
