/*
 * Embeds a CameraX PreviewView in Compose and binds the given controller to the current lifecycle
 * owner, so the camera follows that owner's lifecycle.
 */
package com.garlero.rolly.image.ui.text

import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun CameraPreview(
    controller: LifecycleCameraController,
    modifier: Modifier = Modifier
){
    val lifecycleOwner = LocalLifecycleOwner.current

    AndroidView(
        factory = { context ->
            PreviewView(context).apply {
                this.controller = controller
                // Binding runs only inside the factory, which runs once, so recompositions do not
                // bind the controller again.
                controller.bindToLifecycle(lifecycleOwner)
            }
        },
        modifier = modifier
    )
}
