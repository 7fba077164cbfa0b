/*
 * Nine flavours, each with its own panel setup.
 */
package com.garlero.elementsedit

/**
 * The app flavour whose tool buttons and panel layout the element panel uses.
 */
enum class ToolButtonType {
    FONTLY, ODDY, PIXIE, SIDLY, REELY, TOMARK, BOOMERANG, GIFMAKER, WATERMARK
}
