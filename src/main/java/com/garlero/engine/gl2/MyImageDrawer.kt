/*
 * Draws one bitmap as a texture. textId stays -1 until load uploads the bitmap, and draw fills a
 * 500x500 area.
 */
package com.garlero.engine.gl2

import android.graphics.Bitmap
import com.garlero.engine.gl.drawers.BaseImageDrawer
import com.garlero.engine.gl.utils.OpenGlUtils

class MyImageDrawer(private val b:Bitmap) : BaseImageDrawer(){

    var textId = -1

    fun load(){
        textId = OpenGlUtils.loadTexture(b, -1, false)
    }

    fun draw(){
        draw(textId, 0,0,500,500,true,1.0f,1.0f,0f,0f)
    }

}
