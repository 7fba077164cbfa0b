package com.garlero.rolly.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Holds one shared lambda instance, built once when the object is first used.
 */
internal object ComposableSingletonsEmptyScreenKt1 {
  // Empty screen with a long message, other parameters left at their defaults
  val lambda_1: @Composable () -> Unit = {
          EmptyScreen(Modifier.fillMaxSize(), text = "Long long long Long long long Long long long Long long long ")
  }
}
