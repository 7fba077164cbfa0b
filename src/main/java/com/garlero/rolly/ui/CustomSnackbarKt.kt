/*
 * Draws custom snackbars in a Compose snackbar host. CustomSnackbarHost passes each queued
 * SnackbarData to SnackBarContent, which renders a rounded row in the primary colour with text and
 * a close button. The showSnackbar extension queues a CustomSnackbarVisuals that carries a title
 * along with the message, and SnackBarContent shows that bold title only when the visuals have
 * this type. Tapping the text or the close button dismisses the snackbar, and that resumes the
 * suspended showSnackbar call.
 */
package com.garlero.rolly.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun CustomSnackbarHost(modifier: Modifier = Modifier, snackbarHostState: SnackbarHostState) {
    // The padding goes outside the host, so the full-width row keeps a 16dp gap on each side.
    SnackbarHost(
        modifier = modifier.padding(horizontal = 16.dp),
        hostState = snackbarHostState,
    ) { data ->
        SnackBarContent(data = data)
    }
}

@Composable
internal fun SnackBarContent(data: SnackbarData) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = MaterialTheme.colorScheme.primary,
                shape = RoundedCornerShape(12.dp),
            ),
    ) {
        // weight(1f) gives the text column all the width the button leaves free, so a long message
        // wraps instead of pushing the close button out of the row.
        Column(
            modifier = Modifier
                .padding(16.dp)
                .weight(1f)
                .clickable {
                    data.dismiss()
                },
        ) {
            // Holding the visuals in a local val lets the is-check smart-cast it and read title.
            val visuals = data.visuals
            // Visuals from the plain showSnackbar(message) call have no title, so for them only
            // the message line is drawn.
            if (visuals is CustomSnackbarVisuals) {
                Text(
                    color = MaterialTheme.colorScheme.onPrimary,
                    text = visuals.title,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                )
                Spacer(modifier = Modifier.height(4.dp))
            }
            Text(text = visuals.message, color = MaterialTheme.colorScheme.onPrimary, fontWeight = FontWeight.Medium)
        }
        // A transparent container and no elevation make the button look like a bare close icon on
        // the primary background.
        Button(
            modifier = Modifier
                .padding(vertical = 10.dp),
            onClick = {
                data.dismiss()
            },
            content = { Icon(Icons.Filled.Close, null) },
            colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
            elevation = null,
        )
    }
}

/**
 * Suspends until the snackbar is dismissed or its duration runs out, and returns which of these
 * happened.
 */
suspend fun SnackbarHostState.showSnackbar(
    title: String,
    message: String,
    duration: SnackbarDuration = SnackbarDuration.Short,
): SnackbarResult {
    return showSnackbar(
        visuals =
            CustomSnackbarVisuals(
                message = message,
                title = title,
                duration = duration,
            ),
    )
}

@Preview
@Composable
private fun SnackPreview() {
    // Builds the snackbar data directly, so the content can be previewed without a host or a
    // coroutine.
    SnackBarContent(
        data =
            CustomSnackBarData(
                snackbarVisuals = CustomSnackbarVisuals(message = "Snack bar message", title = "Snack bar title"),
            ),
    )
}
