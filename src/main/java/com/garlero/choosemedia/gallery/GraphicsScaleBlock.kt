/*
 * Applies one animated scale factor to both axes of a graphics layer. It reads the State on every
 * call, so the layer follows the running animation.
 */
package com.garlero.choosemedia.gallery

import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.GraphicsLayerScope

private class GraphicsScaleBlock(
    private val animatedScaleState: androidx.compose.runtime.State<Float>,
) : (GraphicsLayerScope) -> Unit {

    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        val animatedScale by animatedScaleState
        graphicsLayer.scaleX = animatedScale
        graphicsLayer.scaleY = animatedScale
    }
}
