package com.garlero.music.ui

import android.content.Context
import android.util.TypedValue

/** [dp] in whole pixels of the context's display. */
fun dpToPx(dp: Float, context: Context): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
