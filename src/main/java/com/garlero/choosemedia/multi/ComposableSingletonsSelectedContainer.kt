/*
 * Holds fixed composable lambdas for SelectedContainer, each as one shared instance rather than a
 * new lambda per composition.
 */
package com.garlero.choosemedia.multi

import android.net.Uri

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.garlero.choosemedia.ui.MediaResource

/**
 * Static singletons used in [SelectedContainer].
 */
internal object `ComposableSingletons$SelectedContainerKt` {
  /**
   * A decorator that draws nothing for any Uri.
   */
  internal val lambda_1: @Composable (Uri) -> Unit = { _ -> }

  internal val lambda_2: @Composable () -> Unit = {
    Icon(Icons.Default.Check, "Localized description")
  }

  /**
   * Builds a wrapper with one web resource chosen under key "1", then shows it in
   * SelectedContainer with an empty trailing lambda.
   */
  internal val lambda_3: @Composable () -> Unit = {
    val wrapper = MultiItemsWrapper(15)
    wrapper.chooseItem("1", MediaResource.WebResource("https://www.google.com", null))
    SelectedContainer(Modifier, wrapper) {}
  }

  internal val lambda_4: @Composable () -> Unit = {}
}
