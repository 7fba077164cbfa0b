/*
 * Enumerates three background kinds: a color, a gallery image or a web image.
 */
package com.ixnerex.fontly.ui.editor

enum class BackgroundType {
    COLOR, GALLERYIMAGE, WEBIMAGE
}
