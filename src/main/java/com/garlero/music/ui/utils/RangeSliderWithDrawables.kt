/*
 * A RangeSlider whose thumb labels follow the track length: setting duration rebuilds the label
 * formatter for that length.
 */
package com.garlero.music.ui.utils

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.slider.RangeSlider

/**
 * The trim slider: its values are fractions (0..1) of a track of [duration] seconds, and each
 * thumb's label shows the time it marks as m:ss.
 */
class RangeSliderWithDrawables @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RangeSlider(context, attrs) {

    var duration: Double = 0.0
        set(value) {
            field = value
            // The formatter captures this value. Example: fraction 0.25 of 250 s gives 62.5,
            // truncated to 62, shown as 1:02.
            setLabelFormatter { fraction ->
                val seconds = (fraction * value).toInt()
                "%d:%02d".format(seconds / 60, seconds % 60)
            }
        }
}
