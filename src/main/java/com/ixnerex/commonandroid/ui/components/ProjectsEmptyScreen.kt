/*
 * Shows an empty-state placeholder: an image with a caption centered in a box, and a downward
 * arrow icon pinned near the bottom of the same box. The caller can replace the caption's string
 * resource, the image's drawable and the modifier. By default the box fills all available space.
 */
package com.ixnerex.commonandroid.ui.components

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ixnerex.localize.R

/**
 * The text and icon parameters are resource ids, resolved during composition through
 * stringResource and painterResource. An id that doesn't match a resource fails at that point.
 */
@Composable
fun ProjectsEmpty(
    modifier: Modifier = Modifier.fillMaxSize(),
    @StringRes text: Int = R.string.reely_empty_projects,
    icon: Int = com.garlero.resources.R.drawable.ic_empty
) {
    // The box's TopStart alignment only applies to children with no align of their own. Both
    // children here set one, so the column sits at the center and the arrow sits at the bottom.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = icon),
                contentDescription = "empty screen icon"
            )
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = stringResource(id = text),
                fontSize = 15.sp,
                textAlign = TextAlign.Center
            )
        }
        // The arrow is positioned independently of the column, 140dp above the box's bottom edge.
        Icon(
            painter = painterResource(id = com.garlero.resources.R.drawable.ic_arrow_down),
            contentDescription = "arrow_down",
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 140.dp)
        )
    }
}
