package com.ixnerex.fontly.ui.textedit

import android.content.Context

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.ixnerex.fontly.ui.components.OptionsTab

/**
 * The BACKGROUND tab label.
 */
internal class BackgroundTabLabel(
    private val context: Context
) : @Composable RowScope.() -> Unit {

    @Composable
    override fun invoke(scope: RowScope) {
        // The title comes from the enum through the held Context.
        OptionsTab(ColorTab.BACKGROUND.title(context))
    }
}
