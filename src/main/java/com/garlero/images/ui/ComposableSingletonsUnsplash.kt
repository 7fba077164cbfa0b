/*
 * Holds one composable lambda that takes a Uri and has an empty body. It is built once with a
 * fixed key, so every use shares that instance.
 */
package com.garlero.images.ui

import android.net.Uri
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$UnsplashKt` {
  internal val lambda_1: Function3<Uri, Composer, Int, Unit> = composableLambdaInstance(
      key = 1444353769, tracked = false, { uri: Uri, composer: Composer, changed: Int ->
      }) as Function3<Uri, Composer, Int, Unit>
}
