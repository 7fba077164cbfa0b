/*
 * Exposes SVG shape strings, each wrapped in SvgShapeWrapper.
 */
package com.garlero.engine.data

interface ShapesRepo {
    val svgShapes: List<SvgShapeWrapper>
}
