/*
 * Brush forms where being custom is derived from the icon.
 */
package com.garlero.elementsedit.labelbrush

import androidx.annotation.DrawableRes

/**
 * A text brush form: its icon, the SVG path the label follows, and its id. The custom entry has a
 * name and no icon.
 */
data class LabelBrushModel(
    @DrawableRes val icon: Int = 0,
    val path: String = "",
    val id: Int = 0,
    val name: String = "",
) {
    /**
     * Icon 0 is the default, so any entry built without an icon counts as custom.
     */
    val isCustom: Boolean
        get() = icon == 0
}
