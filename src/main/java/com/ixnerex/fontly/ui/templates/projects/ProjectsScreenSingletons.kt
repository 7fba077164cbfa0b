package com.ixnerex.fontly.ui.templates.projects

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixnerex.commonandroid.ui.components.OptionsTab
import com.ixnerex.localize.R

/**
 * Holds the cached composable lambdas used by the projects screen, so they are created once
 * instead of on every recomposition.
 */
object `ComposableSingletons$ProjectsScreenKt` {
    /**
     * RowScope is unused; it only matches the row slot's signature.
     */
    internal var lambda_1: @Composable (RowScope) -> Unit = { _ ->
        OptionsTab(title = stringResource(R.string.my_projects))
    }
    internal var lambda_2: @Composable (RowScope) -> Unit = { _ ->
        OptionsTab(title = stringResource(R.string.favourite_projects))
    }
}
