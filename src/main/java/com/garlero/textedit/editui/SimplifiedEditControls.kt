/*
 * Adds a reduced fill editor to a Column: a preset gradient color list without a picker, then an
 * opacity slider. Both are bound to the same ColorState, so a change in either one is seen by the
 * other and by anything else reading that state.
 */
package com.garlero.textedit.editui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garlero.colorlist.ColorListContainer
import com.garlero.colorlist.ColorState
import com.garlero.engine.model.GradientColor
import com.garlero.textedit.R
import com.ixnerex.commonandroid.ui.components.ValueSlider

/**
 * As a ColumnScope extension it emits its children directly into the caller's Column, stacked
 * vertically with 8 dp spacers.
 */
@Composable
fun ColumnScope.simplifiedEditUI(fillColorState: ColorState) {
    ColorListContainer(
        colors = GradientColor.colors,
        colorState = fillColorState,
        showPicker = false
    )
    Spacer(modifier = Modifier.height(8.dp))
    // The label shows opacity as a whole percent and truncates it, so 0.35 reads "35%" and 0.999
    // reads "99%". Each change writes straight into fillColorState.opacity.
    ValueSlider(
        modifier = Modifier
            .fillMaxWidth()
            .height(36.dp)
            .padding(horizontal = 16.dp),
        value = fillColorState.opacity,
        title = stringResource(id = com.ixnerex.localize.R.string.opacity),
        iconRes = R.drawable.ic_opacity,
        calculateValueText = { "${(it * 100).toInt()}%" },
        onValueChange = { fillColorState.opacity = it })
    Spacer(modifier = Modifier.height(8.dp))
}
