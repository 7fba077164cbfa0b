/*
 * Names the extra settings panels an element editor can show, with a toggle that clears or picks
 * one.
 */
package com.garlero.elementsedit

enum class AdditionalSettingsType {
    NONE,
    COLOR,
    OPACITY,
    CLIP,
    BEND,
    MASK,
    BRUSH,
    DURATION,
    COLORABLE,
    BORDERABLE,
    STROKEABLE,
    COLLAGE_SPACING;

    /**
     * Picking the current type again closes it: COLOR.switch(COLOR) is NONE, COLOR.switch(MASK) is
     * MASK.
     */
    fun switch(type: AdditionalSettingsType): AdditionalSettingsType {
        return if (this == type) NONE else type
    }
}
