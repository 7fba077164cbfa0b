package com.ixnerex.fontly.ui.textedit

import android.content.Context

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.ixnerex.fontly.R
import com.ixnerex.fontly.ui.components.OptionsTab

/**
 * The FILL tab label: the opacity title while the stroke is hidden.
 */
internal class FillTabLabel(
    private val hideStrokeTab: Boolean,
    private val context: Context
) : @Composable RowScope.() -> Unit {

    @Composable
    override fun invoke(scope: RowScope) {
        // The flag is fixed at construction, so showing the stroke tab again needs a new instance
        // to restore the FILL title.
        OptionsTab(
            if (hideStrokeTab) stringResource(R.string.color_tab_opacity)
            else ColorTab.FILL.title(context)
        )
    }
}
