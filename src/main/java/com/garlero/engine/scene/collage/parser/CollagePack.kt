/*
 * Parses a collage pack once, when it is constructed, into a fixed list of layouts, each a list of
 * cells with a fractional rect and an optional clip path. dumpSvgPaths only reads that parsed list
 * and never parses again.
 */
package com.garlero.engine.scene.collage.parser

import android.graphics.RectF
import org.json.JSONObject

/**
 * A pack of collage layouts read from JSON:
 * `{"layouts": [{"cells": [{"rect": [left, top, right, bottom], "svg": "M0 0H10V10Z"}]}]}`.
 * A cell's rect is in fractions of the collage (the whole collage when left out); svg, when given,
 * is a path the cell's image is clipped to. An empty or broken text gives an empty pack.
 */
class CollagePack(json: String) {

    /**
     * rect is the cell's place as fractions of the collage; svg is null when the cell is not
     * clipped.
     */
    class Cell(val rect: RectF, val svg: String?)

    /**
     * A failure anywhere drops the whole pack to empty, not just the one cell. That covers a
     * missing "layouts" or "cells" key, a value that is not a number, or a rect with fewer than
     * four entries.
     */
    val layouts: List<List<Cell>> = runCatching {
        val array = JSONObject(json).getJSONArray("layouts")
        List(array.length()) { i ->
            val cells = array.getJSONObject(i).getJSONArray("cells")
            List(cells.length()) { j ->
                val cell = cells.getJSONObject(j)
                // A cell with no rect array covers the whole collage, 0,0 to 1,1. optString gives
                // an empty string for a missing svg, and takeIf turns that into null.
                val r = cell.optJSONArray("rect")
                Cell(
                    if (r == null) RectF(0f, 0f, 1f, 1f)
                    else RectF(r.getDouble(0).toFloat(), r.getDouble(1).toFloat(), r.getDouble(2).toFloat(), r.getDouble(3).toFloat()),
                    cell.optString("svg").takeIf { it.isNotEmpty() }
                )
            }
        }
    }.getOrDefault(emptyList())

    /** The clip paths of every cell that has one, in pack order. */
    fun dumpSvgPaths(): List<String> = layouts.flatten().mapNotNull { it.svg }
}
