/*
 * Formats a fraction as a truncated whole percent, so 0.756 gives "75%".
 */
package com.ixnerex.fontly.ui.main

object AdditionalControlsPercentFormatter : (Float) -> String {
    override fun invoke(value: Float): String {
        return "${(value * 100).toInt()}%"
    }
}
