/*
 * Holds two composable lambdas as shared singletons, each built once when the object is first used
 * and then returned by its getter. One runs in a RowScope with a Composer and Int; the other takes
 * just a Composer and Int.
 */
package com.garlero.elementsedit

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

object `ComposableSingletons$SceneElementsEditorPanelKt` {
  /**
   * A var field, so reassigning it also changes what getLambda_1 returns.
   */
  @JvmField
  public var lambda_1: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1311508922, false,
      `ComposableSingletons$SceneElementsEditorPanelKt$1`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

   internal fun getLambda_1(): Function3<RowScope, Composer, Int, Unit> {
    return lambda_1
  }

  /**
   * Built with the same call as lambda_1 but without a RowScope receiver.
   */
  @JvmField
  public var lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(290970393, false, `ComposableSingletons$SceneElementsEditorPanelKt$2`.INSTANCE) as Function2<Composer, Int, Unit>

   internal fun getLambda_2(): Function2<Composer, Int, Unit> {
    return lambda_2
  }
}
