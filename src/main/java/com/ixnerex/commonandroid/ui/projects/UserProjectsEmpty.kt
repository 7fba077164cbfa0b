/*
 * Shows the empty state for a user's project list: an icon above a localized message, centered on
 * screen, plus a down arrow near the bottom edge. The message group and the arrow are separate
 * children of one full-size Box, so each is placed independently.
 */
package com.ixnerex.commonandroid.ui.projects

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

import com.garlero.resources.R

@Composable
fun UserProjectsEmpty() {
    Box(
        Modifier
            .fillMaxSize()
    ) {
        // Centered vertically in the Box; its items stack from the top and are centered
        // horizontally.
        Column(
            Modifier
                .fillMaxWidth()
                .align(Alignment.Center),
            Arrangement.Top,
            Alignment.CenterHorizontally
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_empty),
                contentDescription = "empty screen icon"
            )
            Spacer(modifier = Modifier.height(10.dp))
            // The message string comes from the localize module's R, while both icons use the
            // resources module's R.
            Text(
                text = stringResource(com.ixnerex.localize.R.string.reely_empty_projects),
                fontSize = 15.sp,
                textAlign = TextAlign.Center
            )
        }
        // Aligned to the Box's bottom center and lifted 120 dp, independent of the centered
        // column.
        Icon(
            painter = painterResource(R.drawable.ic_arrow_down),
            contentDescription = "arrow_down",
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 120.dp),
        )
    }
}
