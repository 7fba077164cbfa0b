/*
 * Draws a round create icon below a 30 dp gap in a column. A tap on it reports null to
 * onStoryCollageSelected, meaning no preset CollageParams.
 */
package com.ixnerex.fontly.ui.templates

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.garlero.engine.model.CollageParams
import com.garlero.resources.R

/**
 * Round "add" button that starts a new story collage with no preset params.
 */
@Composable
internal fun TemplatesScreen20(
    onStoryCollageSelected: (CollageParams?) -> Unit
) {
    Column {
        Spacer(modifier = Modifier.height(30.dp))
        // Modifier order shapes the result. Clipping before background fills a circle in the
        // primary colour. Clickable comes before padding, so the whole circle, including its 12 dp
        // inner margin, takes taps. Padding comes last, so the icon sits 12 dp inside the circle's
        // edge on each side.
        Icon(
            painter = painterResource(R.drawable.ic_tab_add_round),
            contentDescription = "create button",
            modifier = Modifier
                .clip(CircleShape)
                .background(MaterialTheme.colors.primary)
                .clickable { onStoryCollageSelected(null) }
                .padding(12.dp),
            tint = MaterialTheme.colors.onSurface
        )
    }
}
