/*
 * Holds a gradient color callback that ignores the selected color.
 */
package com.ixnerex.fontly.ui.templates.backgrounds

import com.garlero.engine.model.GradientColor

val OnGradientColorSelected: (GradientColor) -> Unit = {}
