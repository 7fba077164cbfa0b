/*
 * Renders the row of legal links and a small centered label for purchase screens. PrivacyPolicy
 * lays out two clickable labels, terms first and then privacy. TermsText builds each one from a
 * string resource, and a tap opens its URL through MarketUtils using the context captured during
 * composition. BText draws themed 12sp text only when the given text is not blank.
 */
package com.garlero.buyui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ixnerex.commonandroid.utils.MarketUtils

@Composable
fun PrivacyPolicy(privacyUrl: String, termsUrl: String, helpUrl: String, color: Color? = null) {
    // Context is read here during composition because the click lambdas run later, outside a
    // composable scope, where LocalContext cannot be read.
    val context: Context = LocalContext.current
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        TermsText(
            com.ixnerex.localize.R.string.drawer_item_terms,
            color
        ) { MarketUtils.openUrl(context, termsUrl) }
        TermsText(
            com.ixnerex.localize.R.string.drawer_item_privacy,
            color
        ) { MarketUtils.openUrl(context, privacyUrl) }
    }

}

@Composable
private fun TermsText(text: Int, color: Color? = null, onClick: () -> Unit) {
    ClickableText(
        text = AnnotatedString(stringResource(id = text)),
        modifier = Modifier.padding(horizontal = 5.dp),
        style = TextStyle(
            color = color ?: Color.White.copy(alpha = 0.5f),
            fontSize = 14.sp
        ), onClick = { onClick() }
    )

}

@Composable
fun BText(modifier: Modifier, text: String, bold: Boolean = true) {
    // Blank or whitespace-only text emits nothing, so the given modifier is never applied and
    // takes no space in the layout.
    if (text.isNotBlank())
        Text(
            text = text, modifier = modifier,
            color = buyNowTheme.current.generalTextColor,
            fontSize = 12.sp,
            fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal,
            textAlign = TextAlign.Center
        )
}
