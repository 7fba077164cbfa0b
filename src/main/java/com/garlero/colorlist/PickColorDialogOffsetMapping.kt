package com.garlero.colorlist

import androidx.compose.ui.text.input.OffsetMapping

// Shifts offsets by the one character shown in front of the original text.
class PickColorDialogOffsetMapping internal constructor() : OffsetMapping {

    override fun originalToTransformed(offset: Int): Int {
        return offset + 1
    }

    override fun transformedToOriginal(offset: Int): Int {
        // Offset 0 lies before the prefix, so it maps to 0, and 5 maps to 4.
        return if (offset == 0) 0 else offset - 1
    }
}
