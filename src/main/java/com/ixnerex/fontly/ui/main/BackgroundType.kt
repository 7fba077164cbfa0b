/*
 * Records which source the current stage background came from.
 */
package com.ixnerex.fontly.ui.main

enum class BackgroundType {
    COLOR, GALLERYIMAGE, WEBIMAGE
}
