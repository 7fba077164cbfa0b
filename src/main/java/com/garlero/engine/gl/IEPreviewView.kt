/*
 * Contract for a TextureView-backed render target: it forwards surface texture events, rebuilds
 * textures on resize and asks the engine for frames by time.
 */
package com.garlero.engine.gl

import android.view.TextureView

/**
 * A preview view the engine renders to once its surface texture is available.
 */
interface IEPreviewView : IRenderTarget {
    fun setSurfaceTextureListener(listener: TextureView.SurfaceTextureListener?)

    /** Rebuilds the offscreen textures after the surface size changed. */
    fun recreateTextures()

    /** The engine renders the frame at the time the view asks for. */
    fun setRenderRequestListener(listener: (time: Long) -> Unit)
}
