/*
 * Closed set of background choices, so a when over them is exhaustive: a colour, an image by URL
 * or Uri, or a video Uri.
 */
package com.garlero.engine.model

import android.net.Uri

/**
 * The background the user picked for the stage.
 */
sealed interface SelectedBackGround

data class BackgroundColor(val color: GradientColor) : SelectedBackGround

data class BackgroundImageUrl(val url: String) : SelectedBackGround

data class BackgroundImageUri(val uri: Uri) : SelectedBackGround

data class BackgroundVideoUri(val uri: Uri) : SelectedBackGround
