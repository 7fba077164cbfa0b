package com.garlero.elementsedit

import android.net.Uri

import com.garlero.engine.scene.collage.CollageElement

import kotlinx.coroutines.CoroutineScope

// Puts the picked image into the element's preferred image node and centres it.
internal class SceneElementEditControlsReplaceImage(
    private val el: CollageElement,
    private val uri: Uri,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // With no acceptable image node, both steps do nothing and the picked image is not
        // applied.
        el.firstMoreAcceptableImageNodeDrawer?.currentImagePath = uri.toString()
        el.firstMoreAcceptableImageNodeDrawer?.tryCentrate()
    }
}
