/*
 * Renders a centered row of three small, half-transparent text links, each opening a web page
 * through MarketUtils.openUrl with the composition's Context. The first link always uses the fixed
 * URL_SBSCR_CENTER constant. The other two take their addresses from the urls argument, which
 * falls back to PrivacyTermsUrls.default, built from the constants at the bottom of this file.
 */
package com.ixnerex.commonandroid.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ixnerex.commonandroid.utils.MarketUtils
import com.ixnerex.localize.R

@Composable
fun PrivacyTermsRow(
    modifier: Modifier = Modifier,
    urls: PrivacyTermsUrls = PrivacyTermsUrls.default
) {
    // Context is read during composition because the click lambdas run later, outside composable
    // scope, where LocalContext cannot be read.
    val context = LocalContext.current
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.drawer_item_subscription_center),
            modifier = Modifier.clickable {
                // Unlike the other two links, this one does not read urls, so callers cannot
                // override its address.
                MarketUtils.openUrl(context, URL_SBSCR_CENTER)
            },
            color = MaterialTheme.colors.onBackground.copy(alpha = 0.5f),
            fontSize = 10.sp,
            textAlign = TextAlign.Center
        )

        // Fixed 8dp gaps separate the links, while Arrangement.Center centers the whole group
        // within the row's width.
        Spacer(modifier = Modifier.width(8.dp))

        Text(
            text = stringResource(R.string.drawer_item_privacy),
            modifier = Modifier.clickable {
                MarketUtils.openUrl(context, urls.privacy)
            },
            color = MaterialTheme.colors.onBackground.copy(alpha = 0.5f),
            fontSize = 10.sp,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.width(8.dp))

        Text(
            text = stringResource(R.string.drawer_item_terms),
            modifier = Modifier.clickable {
                MarketUtils.openUrl(context, urls.terms)
            },
            color = MaterialTheme.colors.onBackground.copy(alpha = 0.5f),
            fontSize = 10.sp,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * These top-level constants supply PrivacyTermsUrls.default; URL_HELP_CENTER is reached through
 * that object's helpCenter field.
 */
const val URL_SBSCR_CENTER =
    "https://support.google.com/googleplay/answer/7018481?hl=en&co=GENIE.Platform%3DAndroid"
const val URL_HELP_CENTER = "https://app-vendor.example/help"
const val URL_TERMS = "https://www.termsfeed.com/live/00000000-0000-0000-0000-000000000001"
const val URL_PRIVACY = "https://www.termsfeed.com/live/00000000-0000-0000-0000-000000000002"
