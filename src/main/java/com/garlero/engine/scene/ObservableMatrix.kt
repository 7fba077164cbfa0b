/*
 * Extends Android's Matrix so that set, postTranslate, postScale with a pivot and postRotate with
 * a pivot each call onMatrixChanged once the base change is applied. Other Matrix mutators are not
 * overridden and do not call the callback.
 */
package com.garlero.engine.scene

import android.graphics.Matrix

class ObservableMatrix(
    val onMatrixChanged: () -> Unit
) : Matrix() {

    override fun set(src: Matrix?) {
        super.set(src)
        onMatrixChanged()
    }

    override fun postTranslate(dx: Float, dy: Float): Boolean {
        return super.postTranslate(dx, dy).also {
            onMatrixChanged()
        }
    }

    override fun postScale(sx: Float, sy: Float, px: Float, py: Float): Boolean {
        return super.postScale(sx, sy, px, py).also {
            onMatrixChanged()
        }
    }

    override fun postRotate(degrees: Float, px: Float, py: Float): Boolean {
        return super.postRotate(degrees, px, py).also {
            onMatrixChanged()
        }
    }

}
