/*
 * Image actions are passed around as plain enum constants, one per choice.
 */
package com.ixnerex.commonandroid.ui.components

/**
 * What the user chose to do with an image.
 */
enum class ImageAction {
    SELECT, COPY, DOWNLOAD, DETAILS, USE, USE_WITH_ALT
}
