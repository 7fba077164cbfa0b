/*
 * Wraps a caller-supplied row of menu items in a white, rounded, shadowed pill for a popup menu.
 * The items lambda is stored when the object is built and composed only when the invoke operator
 * runs inside an AnimatedVisibilityScope. The items are laid out in a centred row with 8dp gaps
 * and draw black as their content color.
 */
package com.garlero.engine.scene

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class StageElementPopupMenuContent(private val items: @Composable RowScope.() -> Unit) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // Modifier order matters here. The outer 16dp vertical padding leaves room for the shadow,
        // and the shadow is drawn before the clip so it is not cut off. The background comes after
        // the clip, so it fills only the rounded shape. The inner padding then insets the items
        // from the edge.
        Box(
            modifier = Modifier
                .padding(vertical = 16.dp)
                .shadow(4.dp, RoundedCornerShape(24.dp))
                .clip(RoundedCornerShape(24.dp))
                .background(Color.White)
                .padding(horizontal = 12.dp, vertical = 6.dp),
            contentAlignment = Alignment.TopStart,
            content = {
                Row(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    content = {
                        CompositionLocalProvider(
                            LocalContentColor provides Color.Black,
                            content = { items() },
                        )
                    },
                )
            },
        )
    }
}
