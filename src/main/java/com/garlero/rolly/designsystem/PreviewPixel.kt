package com.garlero.rolly.designsystem

/**
 * The shared phone preview, under the name the design system imports.
 */
typealias PreviewPixel = com.ixnerex.commonandroid.compose.PreviewPixel
