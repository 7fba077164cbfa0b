/*
 * Shows a floating row of action icons anchored to the stage's currently targeted element.
 * rememberStagePopupMenuState collects the stage's target flow into a state holder with a
 * visibility flag and the element bounds. StageElementPopupMenu passes that state to
 * StagePopupMenu, whose measure policy reads the bounds when placing the menu, and wraps the
 * caller's items in a fade and scale animation. StageElementPopupMenuItem provides the clickable
 * icon buttons, and BasicStageLabelPopUpActionItems combines two of them into a duplicate and
 * delete pair.
 */
package com.garlero.engine.scene

import android.graphics.RectF
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.DeleteOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

@Composable
fun rememberStagePopupMenuState(stage: Stage): StagePopupMenuState {
    // Keyed on the stage, so switching stages creates a fresh state and restarts the collector
    // below.
    val state = remember(stage) { StagePopupMenuState() }
    LaunchedEffect(stage) {
        // Compared by value, so elementBounds is written only when the target's bounds actually
        // change and unchanged emissions trigger no state write.
        var targetRect = RectF()
        // Follows the stage target and keeps the menu anchored to its bounds
        stage.targetStateFlow.collect { target ->
            if (target == null) {
                // Only visibility is cleared, so the last bounds stay in place while the exit
                // animation runs.
                state.isVisible.value = false
            } else {
                val bounds = stage.getElementBounds(target)
                if (bounds != targetRect) {
                    targetRect = bounds
                    state.elementBounds.value = bounds
                }
                state.isVisible.value = true
            }
        }
    }
    return state
}

@Composable
fun StageElementPopupMenuItem(
    image: ImageVector,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // Unbounded with a 16dp radius, the ripple spreads beyond the 24dp box the items are given.
    val ripple = remember {
        ripple(bounded = false, radius = 16.dp, color = Color.Black.copy(alpha = 0.15f))
    }
    Box(
        modifier = modifier.clickable(
            interactionSource = interactionSource, indication = ripple,
            onClick = onClick,
            role = Role.Button
        ).padding(2.dp)
    ) {
        Icon(image, "icon")
    }
}


@Composable
fun RowScope.BasicStageLabelPopUpActionItems(onDelete: () -> Unit, onDuplicate: () -> Unit) {
    // Declaration order sets the row order, with duplicate on the left and delete on the right.
    StageElementPopupMenuItem(
        image = Icons.Default.ContentCopy,
        onClick = onDuplicate,
        modifier = Modifier.size(24.dp)
    )
    StageElementPopupMenuItem(
        image = Icons.Default.DeleteOutline,
        onClick = onDelete,
        modifier = Modifier.size(24.dp),
    )
}

@Composable
fun StageElementPopupMenu(
    stage: Stage,
    modifier: Modifier = Modifier,
    items: (@Composable RowScope.() -> Unit),
) {
    val menuState = rememberStagePopupMenuState(stage)
    StagePopupMenu(menuState, modifier) {
        AnimatedVisibility(
            menuState.isVisible.value,
            enter = fadeIn() + scaleIn(),
            exit = fadeOut() + scaleOut()
        ) {
            Row {
                items()
            }
        }
    }
}


@Composable
fun StagePopupMenu(
    state: StagePopupMenuState,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // Bounds are read inside the placement block, so a bounds change only re-places the children
    // and the same policy is kept for as long as the state lives.
    val policy = remember(state) {
        object : MeasurePolicy {
            override fun MeasureScope.measure(
                measurables: List<Measurable>,
                constraints: Constraints
            ): MeasureResult {
                val placeables = measurables.map {
                    // Minimums become 1 so each child keeps its own wrapped size instead of being
                    // stretched to a minimum set by the parent.
                    it.measure(constraints.copy(minWidth = 1, minHeight = 1))
                }
                // The layout covers the whole available area so that the fractional bounds map
                // directly onto it.
                return layout(constraints.maxWidth, constraints.maxHeight) {
                    for (placeable in placeables) {
                        // Element bounds are fractions of the layout size; the menu is centered
                        // below the element, or above it when there is no room below
                        with(state.elementBounds.value) {
                            // Example: with maxWidth 1000, left 0.2, right 0.4 and a placeable 80
                            // wide, x = (200 - 80) / 2 + 200 = 260.
                            val x = (constraints.maxWidth * width() - placeable.width) / 2 +
                                    constraints.maxWidth * left
                            // Example: with maxHeight 1000, bottom 0.9 leaves 100 px of room. A
                            // menu 120 tall does not fit, so with top 0.8 it is placed at y = 800
                            // - 120 = 680.
                            val y = if (placeable.height > constraints.maxHeight * (1 - bottom)) {
                                constraints.maxHeight * top - placeable.height
                            } else {
                                constraints.maxHeight * bottom
                            }
                            placeable.placeRelative(x.toInt(), y.toInt())
                        }
                    }
                }
            }

        }
    }
    Layout(content, Modifier.then(modifier), policy)
    Column { }
}
