/*
 * Shows an image loaded from a file in a scaffold whose top bar navigates back through onGoBack,
 * and lets the user pinch to zoom and drag to pan it. The remembered scale and offset state is
 * written only by the transformable gesture callback and read by graphicsLayer to draw the image.
 * A derived isScaled flag hides the request caption and the caller's bottom buttons while the
 * image is zoomed in, and shows them again at scale 1.
 */
package com.garlero.rolly.image.ui.image.result

import android.net.Uri
import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garlero.rolly.designsystem.PreviewPixel
import com.garlero.rolly.designsystem.components.SimpleTopAppBar
import com.garlero.rolly.ui.ImagePreview
import com.ixnerex.localize.R
import java.io.File
import kotlin.math.max

/**
 * The tag is 23 characters long, which is the length limit Android log tags had on older API
 * levels.
 */
private const val TAG = "GenerationResultScreenE"

/**
 * The aspectRatio argument fixes the shape of the image box. bottomButtons is a slot the caller
 * fills, and it is only shown while the image is not zoomed.
 */
@Composable
fun GenerationResultScreenExternal(file: File = File(""),
                                   onGoBack: () -> Unit = {},
                                   requestStr: String = "Round cosy Gryffindor common room",
                                   onDownloadClick: () -> Unit = {},
                                   aspectRatio: Float = 1f,
                                   bottomButtons: @Composable () -> Unit = {}) {
    Scaffold(
        topBar = {
            SimpleTopAppBar(
                text = stringResource(R.string.preview),
                onNavigationIcon = onGoBack,
                actions = {
                    IconButton(
                        onClick = onDownloadClick,
                    ) {
                    }
                }
            )
        }
    ) { pv ->
        val horizontalPadding = 16.dp
        val topPadding = 24.dp
        val verticalSpacing = 16.dp
        // These values are held with remember, so they survive recomposition but reset when the
        // composable leaves the composition or on a configuration change.
        var scale by remember { mutableStateOf(1f) }
        var offset by remember { mutableStateOf(Offset.Zero) }

        // Rotation is ignored. Zoom is clamped so it never shrinks the image below its laid-out
        // size. For example, from scale 1 a zoomChange of 0.8 gives max(0.8, 1) = 1, which also
        // resets the offset. A zoomChange of 1.5 gives 1.5, and a pan of (10, 0) then adds (20, 0)
        // to the offset because the pan is doubled.
        val state = rememberTransformableState { zoomChange, offsetChange, rotationChange ->
            scale = max(scale * zoomChange, 1f)
            // scale == 1 means it is zoom out state
            offset = if (scale == 1f) Offset.Zero else offset + (offsetChange * 2f)
            Log.d(TAG, "GenerationResultScreen: $offset")
        }
        // derivedStateOf makes readers recompose only when scale crosses 1, not on every zoom
        // step.
        val isScaled by remember { derivedStateOf { scale > 1f } }

        Column(
            modifier = Modifier
                .padding(pv)
                .padding(horizontal = horizontalPadding, vertical = topPadding),
            verticalArrangement = Arrangement.spacedBy(verticalSpacing)
        ) {
            // weight(1f) gives the image area all the height left after the fixed 54dp button row
            // and the spacing.
            Box(modifier = Modifier
                .weight(1f)
                .fillMaxWidth()) {
                Column(modifier = Modifier.align(Alignment.Center),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally) {
                    // Scale and translation are applied in graphicsLayer, so they only change
                    // drawing and never change the layout size of the surface.
                    Surface(modifier = Modifier
                        .graphicsLayer(
                            scaleX = scale,
                            scaleY = scale,
                            translationX = offset.x,
                            translationY = offset.y
                        )
                        .weight(1f)
                        .transformable(state = state),
                        shape = RoundedCornerShape(16.dp),
                        shadowElevation = 4.dp){
                        ImagePreview(modifier = Modifier.aspectRatio(aspectRatio),
                        Uri.fromFile(file))
                    }
                    Spacer(Modifier.height(8.dp))
                    // The caption fades out as soon as any zoom is applied, leaving the enlarged
                    // image unobstructed.
                    AnimatedVisibility(visible = !isScaled) {
                        Text(
                            text = requestStr,
                            color = MaterialTheme.colorScheme.onBackground,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 3,
                        )
                    }
                }
            }
            // The fixed 54dp height keeps this space reserved even while the buttons are hidden,
            // so the image area does not jump when zoom toggles their visibility.
            Column(modifier = Modifier
                .fillMaxWidth()
                .height(54.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                AnimatedVisibility(visible = !isScaled, enter = fadeIn(), exit = fadeOut()) {
                    bottomButtons()
                }
            }
        }
    }
}

/**
 * Renders the screen with all default arguments for the design-time preview.
 */
@PreviewPixel
@Composable
fun GenerationResultScreenExternalPreview() {
    GenerationResultScreenExternal(aspectRatio = 1f)
}
