/*
 * Names each source tab the picker can show.
 */
package com.garlero.choosemedia.ui

/** The picker's tabs. */
enum class ChooseMediaType {
    GALLERY, PEXELS_IMAGE, PEXELS_VIDEO, UNSPLASH, COLLECTIONS, COLORS
}
