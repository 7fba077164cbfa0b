/*
 * Shows a dialog that explains the iTunes consent text and offers one confirm button. The dialog
 * ignores back presses and taps outside it, so pressing the button is the way shown here to close
 * it. The caller's onDismissRequest runs when it is pressed. A card-like column centers an icon,
 * the localized consent message and the button.
 */
package com.garlero.music.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties

import com.garlero.resources.R
import com.ixnerex.commonandroid.compose.PreviewPixel
import com.ixnerex.localize.R as SoftResource

/**
 * The default empty onDismissRequest lets the preview annotation render the dialog without a
 * caller.
 */
@OptIn(ExperimentalMaterial3Api::class)
@PreviewPixel
@Composable
fun ITunesConsentDialog(
    onDismissRequest: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    // With both dismiss flags false, neither the back key nor an outside tap reaches
    // onDismissRequest.
    BasicAlertDialog(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
        ),
    ) {
        // The rounded background is drawn on the column because BasicAlertDialog supplies no
        // surface of its own.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background, RoundedCornerShape(16.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            androidx.compose.foundation.Image(
                painter = painterResource(R.drawable.ic_itunes),
                contentDescription = "",
                modifier = Modifier.padding(vertical = 24.dp),
            )
            // The message comes from the localization module's resources, while the icon comes
            // from the app resources.
            Text(
                text = stringResource(SoftResource.string.music_itunes_consent),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 15.sp,
                fontWeight = FontWeight(400),
            )
            // onDismissRequest is passed positionally as onClick. The button takes 70% of the
            // column width.
            Button(
                onDismissRequest,
                modifier = Modifier
                    .fillMaxWidth(0.7f)
                    .padding(vertical = 24.dp),
            ) {
                Text(
                    "Okay",
                )
            }
        }
    }
}
