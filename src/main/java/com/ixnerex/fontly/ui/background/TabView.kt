/*
 * Lists the three tab choices shown on the background screen.
 */
package com.ixnerex.fontly.ui.background

enum class TabView {
    GALLERY,
    COLLECTIONS,
    COLORS
}
