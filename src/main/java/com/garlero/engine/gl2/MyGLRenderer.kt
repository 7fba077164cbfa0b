package com.garlero.engine.gl2

import android.content.Context
import android.graphics.BitmapFactory
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.opengl.Matrix
import android.util.Log
import com.garlero.engine.R
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

class MyGLRenderer(val context: Context) : GLSurfaceView.Renderer{
    companion object{
        private const val TAG="MyGLRenderer"
        @JvmStatic fun loadShader(type : Int, shaderCode : String) : Int{

            //create a vertex shader type (GLES20.GL_VERTEX_SHADER)
            //or a fragment shader type (GLES20.GL_FRAGMENT_SHADER)
            return GLES20.glCreateShader(type).also { shader ->

                // add the source code to the shader and compile it
                GLES20.glShaderSource(shader, shaderCode)
                GLES20.glCompileShader(shader)
            }
        }

        @JvmStatic fun checkGlError(glOperation : String){
           var error : Int
           // Throws on the first pending error, so any further queued errors stay for the next
           // check.
           while (GLES20.glGetError().also{ error = it } != GLES20.GL_NO_ERROR){
               Log.e(TAG,"$glOperation: glError $error")
               throw RuntimeException("$glOperation: glError $error")
           }
        }

    }

    // mMVPMatrix is an abbreviation for "Model View Projection Matrix"
    private val mMVPMatrix = FloatArray(16)
    /**
     * Filled only in onSurfaceChanged, which GLSurfaceView calls after onSurfaceCreated and before
     * the first frame.
     */
    private val mProjectionMatrix = FloatArray(16)
    private val mViewMatrix = FloatArray(16)
    private val mRotationMatrix = FloatArray(16)


    var angle: Float = 0f
    /**
     * Written via setProgress, applied to the composition on each drawn frame.
     */
    private var progress:Float = 0f


    private var slice : CompositionDrawer? = null




    override fun onSurfaceCreated(unused: GL10, config: EGLConfig) {
        // Set the background frame color
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f)


        // Runs each time the surface is created, so bitmaps and the drawer are rebuilt for the new
        // context.
        val bitmap = BitmapFactory.decodeResource(context.resources, R.raw.dogtest)
        val bitmap2= BitmapFactory.decodeResource(context.resources, R.raw.tigertest)
        val bitmapTrans = BitmapFactory.decodeResource(context.resources, R.raw.trans)


        slice = CompositionDrawer(bitmap,bitmap2,bitmapTrans)
        slice?.load()
    }

    fun setProgress(value:Float){
        progress = value
    }

    override fun onDrawFrame(unused: GL10) {

        val scratch = FloatArray(16)

    // Draw background color
    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)

    // Set the camera position (View matrix)
    Matrix.setLookAtM(mViewMatrix, 0, 0f, 0f, -3f, 0f, 0f, 0f, 0f, 1.0f, 0.0f)

    // Calculate the projection and view transformation
    Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mViewMatrix, 0)

    // Create a rotation transformation
    Matrix.setRotateM(mRotationMatrix, 0, angle, 0f, 0f, 1.0f)

    // Combine the rotation matrix with the projection and camera view
    // Note that the mMVPMatrix factor *must be first* in order
    // for the matrix multiplication product to be correct.
    Matrix.multiplyMM(scratch, 0, mMVPMatrix, 0, mRotationMatrix, 0)

    // Draw shape
        slice?.let{
            // Progress is pushed every frame, so the latest setProgress value appears on the next
            // drawn frame.
            it.setProgress(progress)
            it.draw()
        }
    }

    override fun onSurfaceChanged(unused: GL10, width: Int, height: Int) {
        // Viewport follows the new surface size after rotation or resize.
        GLES20.glViewport(0, 0, width, height)

    // Horizontal extent of the frustum below; e.g. 1080x1920 gives 0.5625, so x spans ±0.5625
    // while y spans ±1.
    val ratio: Float = width.toFloat() / height.toFloat()

    // this projection matrix is applied to object coordinates
    // in the onDrawFrame() method
        Matrix.frustumM(mProjectionMatrix, 0, -ratio, ratio, -1f, 1f, 3f, 7f)

    }

}
