/*
 * Holds six section identities; skipForColorsFonts returns true only for COLORS and STROKE, and
 * false for the other four.
 */
package com.garlero.textedit

/**
 * The style panel's sections, in the order of their tabs.
 */
enum class ParamMode {
    COLORS, STROKE, SPACING, SHADOW, CANVAS, BORDER;

    /**
     * Colour fonts bring their own colours, so their style panel has no colour and stroke tabs.
     */
    fun skipForColorsFonts(): Boolean = this == COLORS || this == STROKE
}
