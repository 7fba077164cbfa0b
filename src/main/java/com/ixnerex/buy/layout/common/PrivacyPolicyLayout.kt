/*
 * Builds a centered row of two uppercase clickable labels, terms first and privacy second, each
 * opening its own URL through openUrl with the current Android context. It also provides a bold,
 * centered text that renders nothing for blank input. All colors come from buyNowTheme.current.
 */
package com.ixnerex.buy.layout.common

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ixnerex.buy.R
import com.ixnerex.buy.BuyNowTheme as buyNowTheme
import com.ixnerex.commonandroid.utils.MarketUtils.openUrl

import java.util.Locale

@Composable
fun PrivacyPolicy(privacyUrl : String, termsUrl: String) {
    // The context is read once during composition, because LocalContext can only be read in
    // composable scope, and both click lambdas close over it.
    val context = LocalContext.current

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        TermsText(
            R.string.drawer_item_terms
        ) {
            openUrl(context, termsUrl)
        }

        TermsText(
            R.string.drawer_item_privacy
        ) {
            openUrl(context, privacyUrl)
        }
    }
}

@Composable
private fun TermsText(@StringRes str: Int, onClick: () -> Unit) {
    // The label is uppercased with the device's default locale, so casing rules follow the user's
    // language.
    val text =
        AnnotatedString(stringResource(str).uppercase(Locale.getDefault()))

    // ClickableText passes the tapped character offset, which is ignored here, so a tap anywhere
    // on the label triggers the callback.
    ClickableText(
        text = text,
        modifier = Modifier.padding(horizontal = 5.dp),
        style = TextStyle(
            color = buyNowTheme.current.termTextColor,
            fontSize = 14.sp,
        ), onClick = {
            onClick()
        }
    )
}

@Composable
fun BText(modifier: Modifier, text: String) {
    // Whitespace-only text such as "  " is skipped entirely, so the modifier and its padding take
    // no space.
    if (text.isNotBlank()) {
        Text(
            text = text,
            modifier = modifier,
            color = buyNowTheme.current.generalTextColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
    }
}
