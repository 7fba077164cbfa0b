/*
 * Shows LaTeX-bearing text in Compose by hosting an Android WebView. The page comes from
 * LatexHTML. The factory builds and loads the view once, and update reloads the page whenever
 * recomposition runs with the current text.
 */
package com.garlero.rolly.chat.latex

import android.graphics.Color
import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun LatexDrawer(text: String) {
    AndroidView(
        modifier = Modifier,
        factory = { context ->
            WebView(context).apply {
                // A transparent background lets the surrounding Compose content show behind the
                // page.
                setBackgroundColor(Color.TRANSPARENT)
                // JavaScript is enabled so that scripts in the template page can run.
                settings.javaScriptEnabled = true
                // A null base URL and history URL load the generated string directly as UTF-8
                // HTML.
                loadDataWithBaseURL(
                    null,
                    LatexHTML.getHtml(context, text),
                    "text/html",
                    "UTF-8",
                    null
                )
            }
        },
        update = {
            it.loadDataWithBaseURL(
                null,
                LatexHTML.getHtml(it.context, text),
                "text/html",
                "UTF-8",
                null
            )
        }
    )
}
