/*
 * Draws an SVG path shape into a Compose layout by handing the Android native canvas to
 * SvgShapeDrawer, with the fill and border colours converted to ARGB. The drawer and its target
 * rectangle are built once per cache pass and reused on each draw. A preview renders a sample
 * path.
 */
package com.garlero.engine.scene.compose.molecules

import android.graphics.RectF
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.garlero.engine.data.SvgShapeWrapper
import com.garlero.engine.scene.ElementColorModel
import com.garlero.engine.scene.shape.drawer.SvgShapeDrawer

@Composable
fun ShapeElementMolecule(
    modifier: Modifier = Modifier,
    data: SvgShapeWrapper,
    solidColor: Color = MaterialTheme.colorScheme.onSurface,
    borderColor: Color = MaterialTheme.colorScheme.onSurface,
    borderWidth: Dp = 0.dp,
) {

    // drawWithCache reruns this block only when the size or the state it reads changes, so the
    // drawer is rebuilt then rather than every frame. Spacer supplies an empty node to draw into.
    Spacer(modifier.drawWithCache {
        val drawer = SvgShapeDrawer(data.svg)
        drawer.solidColor = ElementColorModel(solidColor.toArgb())
        drawer.borderColor = ElementColorModel(borderColor.toArgb())
        // toPx works here because the cache scope carries the screen density; the 0.dp default
        // gives a border width of 0 px.
        drawer.borderWidth = borderWidth.toPx()

        // The rectangle spans the drawn area after any padding. For example, size 300.dp with
        // padding 16.dp leaves a 268.dp square, converted to pixels.
        val rect = RectF(0F, 0F, size.width, size.height)

        return@drawWithCache onDrawBehind {

            this.drawIntoCanvas {
                // nativeCanvas exposes the android.graphics.Canvas that SvgShapeDrawer takes along
                // with the RectF.
                drawer.drawShape(it.nativeCanvas, rect)
            }

        }
    })

}

@Preview
@Composable
fun ShapeElementPreview() {
    MaterialTheme {
        Surface {
            ShapeElementMolecule(
                modifier = Modifier
                    .size(300.dp)
                    .padding(16.dp),
                data = SvgShapeWrapper("M138.315 0.0146632C119.64 -0.394772 103.237 9.28222 94.0488 23.9457C84.8665 9.29847 68.483 -0.379405 49.8333 0.0114149C22.0176 0.595411 0 23.1015 0 50.9204C0 101.065 64.5983 146.676 86.7199 160.83C91.2808 163.746 97.038 163.915 101.783 161.299C123.363 149.41 182.94 111.891 187.78 57.9147C190.462 28.0165 168.33 0.673702 138.318 0.0131259L138.315 0.0146632Z"),
                solidColor = Color.White,
                borderColor = Color.Black.copy(alpha = 0.5f),
                borderWidth = 3.dp
            )
        }
    }
}
