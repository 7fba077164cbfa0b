// Stand-in for the drawer that decodes a video (MediaCodec into an OES texture) and draws its
// frames (no decoder or GPU under Robolectric): it draws nothing, like GLVideoDrawer.
package com.garlero.engine.gl2.drawer.video

import android.content.Context
import android.net.Uri
import com.garlero.engine.gl2.drawer.GLDrawer

class VideoTextureDrawer(private val context: Context, private val uri: Uri) : GLDrawer {
    override fun load(width: Int, height: Int) {}

    override fun setProgress(progress: Float, time: Long) {}

    override fun refreshDraw() {}

    override fun draw(
        posX: Int, posY: Int, width: Int, height: Int, flipY: Boolean,
        scaleX: Float, scaleY: Float, translateX: Float, translateY: Float
    ) {}

    override fun release() {}
}
