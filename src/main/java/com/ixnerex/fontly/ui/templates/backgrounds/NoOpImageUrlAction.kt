/*
 * Holds a two-argument callback that ignores its string and flag.
 */
package com.ixnerex.fontly.ui.templates.backgrounds

private val NoOpImageUrlAction: (String, Boolean) -> Unit = { _, _ -> }
