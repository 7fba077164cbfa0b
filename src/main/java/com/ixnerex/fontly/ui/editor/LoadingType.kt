/*
 * Selects which explanatory message LoadingScreen shows beneath its progress line.
 */
package com.ixnerex.fontly.ui.editor

enum class LoadingType {
    RENDERING, DOWNLOADING_MEDIA
}
