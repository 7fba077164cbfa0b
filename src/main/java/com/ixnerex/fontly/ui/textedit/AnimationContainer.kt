/*
 * Composable placeholder for the animation panel that shows just the localized animation settings
 * label.
 */
package com.ixnerex.fontly.ui.textedit

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixnerex.fontly.R

@Composable
fun AnimationContainer() {
    Text(text = stringResource(R.string.animation_settings))
}
