package com.ixnerex.fontly.ui.templates.calligraphy

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.ixnerex.commonandroid.ui.components.OptionsTab
import com.ixnerex.fontly.R
import com.ixnerex.localize.R as LocalizeR

/**
 * Holds the cached composable lambdas used by the calligraphy screen, so they are created once
 * instead of on every recomposition.
 */
object `ComposableSingletons$CalligraphyScreenKt` {
    /**
     * RowScope is unused; it only matches the row slot's signature.
     */
    internal var lambda_1: @Composable (RowScope) -> Unit = { _ ->
        OptionsTab(label = stringResource(LocalizeR.string.tab_calligraphy))
    }
    internal var lambda_2: @Composable (RowScope) -> Unit = { _ ->
        OptionsTab(label = stringResource(LocalizeR.string.my_uploaded_fonts))
    }
    /**
     * Accessibility services read the description aloud.
     */
    internal var lambda_3: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_upload_font),
            contentDescription = "upload font",
        )
    }
}
