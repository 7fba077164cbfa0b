/*
 * Holds two composable lambdas that take a Uri and have empty bodies. Each is built once with a
 * fixed key and tracked = false, so every use shares a single instance. The cast exposes the
 * Composer and changed-flags parameters as a plain Function3.
 */
package com.garlero.images.ui

import android.net.Uri
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$PexelsKt` {
  internal val lambda_1: Function3<Uri, Composer, Int, Unit> = composableLambdaInstance(
      key = -1016898473, tracked = false, { uri: Uri, composer: Composer, changed: Int ->
      }) as Function3<Uri, Composer, Int, Unit>

  internal val lambda_2: Function3<Uri, Composer, Int, Unit> =
      composableLambdaInstance(
      key = -613613705, tracked = false, { uri: Uri, composer: Composer, changed: Int ->
      }) as Function3<Uri, Composer, Int, Unit>
}
