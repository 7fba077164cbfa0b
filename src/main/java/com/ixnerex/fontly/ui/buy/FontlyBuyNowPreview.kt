/*
 * Renders the shared BuyNow screen inside FontlyTheme for the Compose preview, at 300 dp with
 * empty callbacks.
 */
package com.ixnerex.fontly.ui.buy

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ixnerex.buy.layout.BuyNow
import com.ixnerex.fontly.ui.theme.FontlyTheme

@Preview
@Composable
private fun BuyNowPreview() {
    FontlyTheme {
        BuyNow(
            300.dp, fontlyBuyNowLayoutConfig,
            onLayIdle = {}, onLayConsume = {}
        )
    }
}
