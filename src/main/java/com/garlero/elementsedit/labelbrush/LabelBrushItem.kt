/*
 * Draws one selectable label brush tile: a rounded dark box 50 dp tall and 100 to 180 dp wide that
 * calls onItemClick when tapped. The model decides the content: custom models show their name as
 * text, and the others show their icon resource. The selected flag changes only the border and,
 * for text, the font weight.
 */
package com.garlero.elementsedit.labelbrush

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun LabelBrushItem(
    model: LabelBrushModel,
    selected: Boolean,
    onItemClick: () -> Unit,
) {
    // Clip comes before background so the fill gets the rounded corners, and clickable comes
    // before padding so the padded edge also responds to taps.
    Box(
        modifier = Modifier
            .height(50.dp)
            .widthIn(min = 100.dp, max = 180.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(Color(0xFF272748))
            .border(
                width = if (selected) 1.dp else 0.dp,
                color = if (selected) MaterialTheme.colors.primary else Color.Transparent,
                shape = RoundedCornerShape(8.dp)
            )
            .clickable { onItemClick() }
            .padding(horizontal = 8.dp, vertical = 4.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // For custom tiles, selection also switches the name to bold.
        if (model.isCustom) {
            Text(
                modifier = Modifier
                    .padding(2.dp)
                    .align(Alignment.Center),
                text = model.name,
                color = Color.White,
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                style = MaterialTheme.typography.h6,
            )
        } else {
            // Icon tiles show selection only through the border.
            Icon(
                modifier = Modifier.align(Alignment.Center),
                painter = painterResource(id = model.icon),
                contentDescription = "",
            )
        }
    }
}
