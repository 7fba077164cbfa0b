/*
 * Stacks a progress spinner, a 20 dp gap and a line of text in a column, and centres them both
 * ways within whatever size the caller's modifier gives.
 */
package com.garlero.rolly.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A spinner with the text of what is being done, centred in the screen.
 */
@Composable
fun RollyLoadingScreen(
    modifier: Modifier = Modifier,
    titleText: String = "",
) {
    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
        Spacer(modifier = Modifier.height(20.dp))
        // The text line is laid out even when titleText is left at its default, so the spacer and
        // the line still take up room under the spinner.
        Text(
            text = titleText,
            textAlign = TextAlign.Center,
            fontSize = 16.sp,
        )
    }
}
