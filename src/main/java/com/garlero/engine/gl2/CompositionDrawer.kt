/*
 * Holds the drawers for a two-image transition: one image drawer per bitmap, three canvas-texture
 * scenes that each paint one coloured circle, a base image drawer and a water-drop shader drawer.
 * Only the water-drop drawer receives progress. draw binds framebuffer 0, the default window
 * surface.
 */
package com.garlero.engine.gl2

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.opengl.GLES20
import com.garlero.engine.gl.drawers.BaseImageDrawer
import com.garlero.engine.gl2.drawer.CanvasTextureDrawer
import com.garlero.engine.gl2.shaderdrawer.WaterDropDrawer

class CompositionDrawer(private val b:Bitmap,private val b2:Bitmap,private val trans:Bitmap){

    val beforeDrawer : MyImageDrawer = MyImageDrawer(b)
    val afterDrawer : MyImageDrawer = MyImageDrawer(b2)

    val p1 = Paint().apply {
        color = Color.GREEN
    }

    val p2 = Paint().apply {
        color = Color.RED
    }

    val p3 = Paint().apply {
        color = Color.BLUE
    }

    val beforeScene = CanvasTextureDrawer {
        it.drawCircle(200f, 100f, 100f,p1)
    }
    val afterScene = CanvasTextureDrawer {
        it.drawCircle(100f, 200f, 100f,p2)
    }
    val commonScene = CanvasTextureDrawer {
        it.drawCircle(200f, 200f, 100f,p3)
    }

    val base = BaseImageDrawer()
    val windowSlice = WaterDropDrawer()


    fun load(){

    }

    /**
     * Amplitude and speed are set back to 30 on every call, before the new progress is stored.
     */
    fun setProgress(progress : Float){
        windowSlice.amplitude=30f
        windowSlice.speed = 30f
        windowSlice.progress = progress
    }

    fun draw(){
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
    }

}
