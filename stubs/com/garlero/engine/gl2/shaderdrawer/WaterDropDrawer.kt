// Stand-in for the GLES20 water-drop transition shader (no GPU under Robolectric): it keeps its
// parameters and draws nothing.
package com.garlero.engine.gl2.shaderdrawer

class WaterDropDrawer {
    var amplitude = 0f
    var speed = 0f
    var progress = 0f
}
