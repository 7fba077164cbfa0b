// Stand-in for the Giphy SDK's size helper (com.giphy.sdk:ui is not served on Maven Central).
package com.giphy.sdk.ui.utils

import android.content.res.Resources

fun Int.getDp(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()
