/*
 * Builds the crop screen's top toolbar and a rotation slider, both of which edit the image matrix
 * held in a MatrixWrap state. The rotate and mirror buttons derive a new matrix from that state by
 * turning or flipping it around the viewport center. They then push a copy into the
 * GestureCropImageView and ask it to wrap the image back to its crop bounds. The slider instead
 * hands its matrix to a receiver supplied by the caller. The done button reads the view's own
 * current image matrix, not the state's, and reports it to the result listener. Both rotation
 * paths go through getRotatedMatrix, which sets an absolute angle rather than adding one.
 */
package com.garlero.imagecrop.components

import android.graphics.Matrix
import android.graphics.RectF
import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.garlero.engine.geometry.getRotationAngle
import com.garlero.engine.ui.MatrixWrap
import com.garlero.imagecrop.ImageCropMatrixResultListener
import com.ixnerex.commonandroid.R
import com.ixnerex.commonandroid.ui.components.GoodSlider
import com.ixnerex.commonandroid.ui.components.TopCircleButton
import com.yalantis.ucrop.view.GestureCropImageView

@Composable
fun topButtons(
    onClose: () -> Unit,
    wrapperState: State<MatrixWrap>,
    view: GestureCropImageView?,
    resultListener: ImageCropMatrixResultListener,
    sizeRect: RectF,
    clipState: State<RectF>,
    onResetClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(80.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // actions
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // With the 8.dp row spacing, this 1.dp spacer leaves 9.dp before the close button.
            Spacer(
                modifier = Modifier
                    .width(1.dp)
            )
            TopCircleButton(
                modifier = Modifier.size(52.dp),
                iconRes = R.drawable.ic_close,
                colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                tint = Color.White,
                onClick = onClose
            )
            Icon(
                painterResource(id = com.garlero.imagecrop.R.drawable.ic_tool_rotate),
                "",
                modifier = Modifier
                    .size(52.dp)
                    .clickable {
                        val matrix = wrapperState.value.matrix
                        // The target is the current angle plus 45, and getRotatedMatrix subtracts
                        // the current angle again, so the net effect is a 45-degree turn about the
                        // viewport center. For example, 30 becomes 75 through postRotate(45). A
                        // null matrix counts as 0 degrees.
                        val rotated = getRotatedMatrix(
                            (matrix?.getRotationAngle() ?: 0f) + 45f,
                            wrapperState.value.matrix,
                            wrapperState.value.viewPort
                        )
                        val wrap = wrapperState.value.copy(matrix = rotated)
                        // The view gets its own Matrix instance, so it does not share an object
                        // with the state.
                        view?.setImageMatrix(Matrix().apply { set(wrap.matrix) })
                        view?.setImageToWrapCropBounds()
                    }
                    .padding(12.dp),
            )
            Icon(
                painterResource(id = com.garlero.imagecrop.R.drawable.ic_toolbar_mirror),
                "",
                modifier = Modifier
                    .size(52.dp)
                    .clickable {
                        // mirror horizontally around the viewport center
                        val matrix = wrapperState.value.matrix.apply {
                            // Scaling x by -1 about the viewport center flips the image
                            // horizontally while that center stays in place. Using postScale
                            // applies the flip after the existing transform.
                            postScale(
                                -1f,
                                1f,
                                wrapperState.value.viewPort.centerX(),
                                wrapperState.value.viewPort.centerY()
                            )
                        }
                        val wrap = wrapperState.value.copy(matrix = matrix)
                        view?.setImageMatrix(Matrix().apply { set(wrap.matrix) })
                        view?.setImageToWrapCropBounds()
                    }
                    .padding(12.dp),
            )
        }
        // done
        Row(
            modifier = Modifier
                .weight(1f)
                .padding(end = 16.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TopCircleButton(
                modifier = Modifier.size(36.dp),
                iconRes = R.drawable.ic_tick,
                colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.primary),
                tint = Color.White,
            ) {
                // If the view is null or has no image matrix, the click does nothing and no result
                // is sent.
                view?.imageMatrix?.let {
                    // copy of the current image matrix of the crop view
                    Matrix().apply {
                        set(it)
                        Log.d("CropFrame", "CropImageScreen: matrix result $this")
                        // The reported matrix is a copy of the view's matrix, not wrapperState's,
                        // sent with the fixed sizeRect and the clip rect as it is at the moment of
                        // the click.
                        resultListener.onResult(
                            this,
                            sizeRect,
                            clipState.value
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun RotationSlider(
    state: State<MatrixWrap>,
    matrixReceiver: (Matrix) -> Unit
) {
    // derivedStateOf reads state.value, so the angle follows the state, while remember keeps a
    // single instance across recompositions.
    val rotationState = remember {
        derivedStateOf {
            state.value.matrix?.getRotationAngle() ?: 0f
        }
    }
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        // The slider spans -179 to 179 in 1-degree steps. Each value is treated as an absolute
        // angle, turned into a matrix and passed to matrixReceiver, which decides whether the
        // state changes.
        GoodSlider(Modifier, -179f, 179f, 1f, rotationState.value) {
            matrixReceiver(getRotatedMatrix(it, state.value.matrix, state.value.viewPort))
        }
        // toInt truncates toward zero, so 12.7 shows as 12° and -0.5 shows as 0°.
        Text(text = "${rotationState.value.toInt()}\u00b0", style = MaterialTheme.typography.body2)
    }
}

/**
 * Reaches an absolute angle by rotating a copy by the difference from its current angle about the
 * viewport center. For example, a current angle of 30 and a target of -10 give postRotate(-40). A
 * null matrix leaves the copy at identity, because Matrix.set(null) resets it.
 */
private fun getRotatedMatrix(angle: Float, matrix: Matrix?, viewPort: RectF): Matrix {
    return Matrix().apply {
        set(matrix)
        postRotate(angle - this.getRotationAngle(), viewPort.centerX(), viewPort.centerY())
    }
}
