/*
 * Holds three composable lambdas as singletons: the first draws ChooseStickerScreen inside
 * GiphyTheme using the default Giphy attributes, the second draws a search icon, and the third is
 * empty.
 */
package com.garlero.choosesticker.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.ixnerex.commonandroid.R

internal object `ComposableSingletons$ChooseStickerScreenKt` {
    internal var lambda_1: @Composable () -> Unit = {
        GiphyTheme(false, getDefaultGiphyAttributes()) {
            // All four callbacks are no-ops and both boolean flags are false.
            ChooseStickerScreen({}, {}, false, false, {}, {})
        }
    }

    // Search icon shown at the start of the search field
    internal var lambda_2: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_search),
            "",
            Modifier.padding(start = 19.dp, end = 10.dp),
            LocalGiphyAttributes.current.searchTextFieldColor
        )
    }

    internal var lambda_3: @Composable () -> Unit = {}
}
