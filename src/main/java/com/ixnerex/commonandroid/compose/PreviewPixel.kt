package com.ixnerex.commonandroid.compose

import androidx.compose.ui.tooling.preview.Preview

/**
 * Preview on a phone-sized device.
 */
@Preview(device = "id:pixel_5", showBackground = true)
annotation class PreviewPixel
