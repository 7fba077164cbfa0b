/*
 * Shows SVG shapes from the shapes repository in a three-column lazy grid and applies a tapped
 * shape to the stage. The list starts empty and fills once the repository's shapes are read. A tap
 * either changes the SVG of the stage's targeted shape element or adds a new centered one, then
 * reports the choice through onSelected.
 */
package com.garlero.engine.scene.compose

import android.view.Gravity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.garlero.engine.data.ShapesRepoImpl
import com.garlero.engine.data.SvgShapeWrapper
import com.garlero.engine.scene.LayoutParams
import com.garlero.engine.scene.Stage
import com.garlero.engine.scene.compose.molecules.ShapeElementMolecule
import com.garlero.engine.scene.shape.ShapeStageElement

/**
 * onSelected runs only after the stage has been changed, so callers see the updated target or the
 * newly added element.
 */
@Composable
@Suppress("LongMethod")
fun ShapesGrid(
    stage: Stage,
    modifier: Modifier = Modifier,
    onSelected: (SvgShapeWrapper) -> Unit = {}
) {
    val context = LocalContext.current
    // Starting from an empty list lets the first frame draw an empty grid; with no keys, the
    // producer runs once while the composable stays in composition.
    val svgList by produceState(initialValue = listOf<SvgShapeWrapper>()) {
        value = ShapesRepoImpl(context).svgShapes
    }

    // Fixed(3) splits the width into three equal columns whatever the screen size, with 8dp around
    // and between cells.
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // On tap, a ShapeStageElement target keeps its position and only gets the new SVG; any
        // other target, including none, gets a new element at 0,0 centered by Gravity.CENTER.
        items(svgList) { svgItem ->
            ShapeElementMolecule(
                data = svgItem,
                modifier = Modifier
                    .aspectRatio(1f)
                    .padding(8.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = remember { ripple(bounded = false, color = Color.Black.copy(alpha = 0.15f)) },
                        role = Role.Button,
                        onClick = {
                            // Modify or add
                            when (val shapeElement = stage.target) {
                                is ShapeStageElement -> shapeElement.changeSvg(svgItem.svg)
                                else -> stage.addElement(ShapeStageElement(0f, 0f, svgItem.svg), LayoutParams(Gravity.CENTER))
                            }
                            onSelected(svgItem)
                        }
                    )
            )
        }
    }
}
