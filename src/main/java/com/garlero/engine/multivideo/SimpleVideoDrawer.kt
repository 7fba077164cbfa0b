/*
 * Streams video frames into an external OES GL texture and draws it through the inherited
 * GLVideoDrawer draw call. load runs first on the GL thread. It creates the texture, wraps it in a
 * SurfaceTexture and exposes mSurface for a frame producer to render into. The frame callback only
 * raises an atomic flag. tryUpdateFrame, called on the GL thread before simpleDraw, clears that
 * flag and latches the newest frame into the texture. release tears down the Surface, the
 * SurfaceTexture and the texture in that order.
 */
package com.garlero.engine.multivideo

import android.graphics.SurfaceTexture
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.Matrix
import android.util.Log
import android.view.Surface
import androidx.media3.common.util.GlUtil
import com.garlero.engine.gl2.drawer.video.GLVideoDrawer
import com.garlero.engine.gl2.util.MyGLUtils
import java.nio.FloatBuffer
import java.util.concurrent.atomic.AtomicBoolean

class SimpleVideoDrawer() : GLVideoDrawer() {

    private val TAG = "SimpleVideoDrawer"
    
    /**
     * -1 means no GL texture exists; load and release both check this value.
     */
    private var mGlSurfaceTexture = -1
    private var mSurfaceTexture: SurfaceTexture? = null
    var mSurface: Surface? = null

    private val transformMatrix = FloatArray(16).apply { Matrix.setIdentityM(this, 0) }

    /**
     * Set from the SurfaceTexture callback and cleared on the GL thread, so it is atomic.
     */
    private val frameAvailable = AtomicBoolean(false)

    fun load(width: Int, height: Int) {
        Log.d(TAG, "load() called with: width = $width, height = $height")
        MyGLUtils.checkGlError()
        mGlSurfaceTexture = GlUtil.createExternalTexture()

        // The SurfaceTexture and mSurface are only created when a texture id was obtained;
        // otherwise mSurface stays null.
        if (mGlSurfaceTexture != -1) {
            MyGLUtils.checkGlError()
            GlUtil.bindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mGlSurfaceTexture, GLES20.GL_LINEAR)
            mSurfaceTexture = SurfaceTexture(mGlSurfaceTexture).apply {
                setDefaultBufferSize(0,0)
            }
            mSurfaceTexture?.setOnFrameAvailableListener {
                frameAvailable.set(true)
            }
            mSurface = Surface(mSurfaceTexture)
        }
    }

    fun release() {
        mSurface?.release()
        // The listener is removed before the SurfaceTexture is released, so no late callback sets
        // the flag during teardown.
        mSurfaceTexture?.setOnFrameAvailableListener(null)
        mSurfaceTexture?.release()
        mSurfaceTexture = null
        mSurface = null
        frameAvailable.set(false)
        if (mGlSurfaceTexture > -1) {
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mGlSurfaceTexture)
            GlUtil.deleteTexture(mGlSurfaceTexture)
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0)
        }
        mGlSurfaceTexture = -1
        MyGLUtils.checkGlError()
    }

    fun tryUpdateFrame() {
        // Each compareAndSet clears one signal. Several frames arriving between calls still lead
        // to a single updateTexImage, which latches the newest one.
        if (frameAvailable.compareAndSet(true, false)) {
            try {
                mSurfaceTexture?.updateTexImage()
            } catch (e: Exception) {
                Log.e(TAG, "ERROR:", e)
            }
        }
    }

    /**
     * w / h is passed as the aspect value, together with 0,0,w,h and the identity transformMatrix;
     * the 500 x 500 defaults give 1.0.
     */
    fun simpleDraw(w: Int = 500, h: Int = 500, texCoords: FloatBuffer) {
        draw(
            mGlSurfaceTexture,
            w.toFloat() / h.toFloat(),
            0,0,w,h,transformMatrix,0f,false,
            texCoords
        )
    }
}
