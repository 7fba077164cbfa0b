/*
 * Six plain constants with no fields; declaration order sets each ordinal.
 */
package com.garlero.rolly.image.ui.discover

/**
 * The tiles of the discover screen: what the user chose to do.
 */
enum class DiscoverType {
    ASK, AI_IMAGE, IMAGE_TO_IMAGE, REC_TEXT, PDF_SUMMARY, BROWSE_PROMTS
}
