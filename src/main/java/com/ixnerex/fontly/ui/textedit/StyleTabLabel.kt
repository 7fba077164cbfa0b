package com.ixnerex.fontly.ui.textedit

import android.content.Context

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.ixnerex.fontly.ui.components.OptionsTab

/**
 * The STYLE tab label.
 */
internal class StyleTabLabel(
    private val context: Context
) : @Composable RowScope.() -> Unit {

    @Composable
    override fun invoke(scope: RowScope) {
        // The title comes from the enum through the held Context.
        OptionsTab(ColorTab.STYLE.title(context))
    }
}
