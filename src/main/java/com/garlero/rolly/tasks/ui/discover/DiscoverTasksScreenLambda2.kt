/*
 * Supplies a composable lambda drawing a back-arrow icon that flips in right-to-left layouts,
 * labelled "Back" for accessibility services.
 */
package com.garlero.rolly.tasks.ui.discover

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val discoverTasksScreenLambda2: @Composable() (() -> Unit) = { Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack
, contentDescription = "Back")}
