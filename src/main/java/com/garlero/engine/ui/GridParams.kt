/*
 * Colors and dp sizes for CropGrid's dashed thirds lines and solid center axes.
 */
package com.garlero.engine.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal object GridParams {
    val centerAxisColor = Color(0xFFFFEC40)

    val gridStrokeWidth = 0.8.dp

    val axisLineWidth = 2.dp

    val gridDashStep1 = 5.dp
    val gridDashStep2 = 10.dp
}
