// Stand-in for the GLES20 shader program that draws a texture as a quad into the bound
// framebuffer (no GPU under Robolectric): the texture's Bitmap is drawn with Canvas into the
// framebuffer Bitmap, over the rectangle posX, posY, width, height, scaled about its centre and
// translated.
package com.garlero.engine.gl.drawers

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import com.garlero.engine.gl.gles.EglCore
import com.garlero.engine.gl.utils.OpenGlUtils

open class BaseImageDrawer {
    // Like a quad drawn without blending, the texture replaces what the framebuffer held.
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC) }
    private val matrix = Matrix()

    fun draw(
        textureId: Int, posX: Int, posY: Int, width: Int, height: Int, flipY: Boolean,
        scaleX: Float, scaleY: Float, translateX: Float, translateY: Float
    ) {
        val target = EglCore.boundFramebuffer ?: return
        val texture = OpenGlUtils.getTexture(textureId) ?: return
        if (target === texture) return
        matrix.setScale(width.toFloat() / texture.width, height.toFloat() / texture.height)
        matrix.postScale(scaleX, if (flipY) -scaleY else scaleY, width / 2f, height / 2f)
        matrix.postTranslate(posX + translateX, posY + translateY)
        Canvas(target).drawBitmap(texture, matrix, paint)
    }
}
