/*
 * Hosts a SidlyCropView inside Compose and keeps it in sync with the caller's state in both
 * directions. The view's matrix and flag callbacks write into the caller's states. Each update
 * pass writes the matrix state back into the view.
 */
package com.garlero.engine.ui

import android.graphics.Bitmap
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.viewinterop.AndroidView

private const val TAG = "CropComposable"

@Composable
fun CropComposable(
    modifier: Modifier = Modifier,
    bitmap: Bitmap?,
    matrixWrapState: MutableState<MatrixWrap>,
    flagsState: MutableState<Int>,
    isAnimate: Boolean = true,
) {
    // The scope comes from the composition, so it is cancelled when this composable leaves the
    // composition.
    val scope = rememberCoroutineScope()
    // Without animation all touch events are swallowed before reaching the view
    val modifier2 = if (isAnimate) modifier else {
        modifier.pointerInteropFilter {
            true
        }
    }
    AndroidView(
        factory = { context ->
            SidlyCropView(context).apply {
                // The factory runs only when the view is created, so each listener is attached
                // once per view instance.
                setMatrixListener {
                    matrixWrapState.value = it
                }
                setFlagChangeListener {
                    flagsState.value = it
                }
                launchScope(scope)
            }
        },
        modifier = modifier2,
        update = {
            it.matrixWrap = matrixWrapState.value
            bitmap?.let { bmp ->
                if (bitmap != it.viewBitmap) {
                    Log.d(TAG, "SET BITMAP $it")
                    it.setImageBitmap(bmp)
                }
            }
        }
    )
}
