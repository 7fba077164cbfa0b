/*
 * Holds one SVG path string as a value type compared by content.
 */
package com.garlero.engine.data

data class SvgShapeWrapper(val svg: String)
