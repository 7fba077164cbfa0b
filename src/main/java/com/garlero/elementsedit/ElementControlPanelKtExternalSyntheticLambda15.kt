/*
 * Captures a Modifier, seven callbacks, four flags, a settings type, a three-argument function and
 * three ints, then on invoke passes all of them, in field order, plus the Composer and Int it
 * receives, to a function in ElementControlPanelKt. Holding the values in fields lets the same
 * call be replayed later with identical arguments.
 */
package com.garlero.elementsedit

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

// Source File Name:ElementControlPanel.kt
public class `ElementControlPanelKt$$ExternalSyntheticLambda15`  : Function2<Any?, Any?, Any?> {
  /**
   * Fields are read by position in invoke, so their order must match the target function's
   * parameters.
   */
  @JvmField val `f$0`: Modifier
  @JvmField val `f$1`: Function0<*>
  @JvmField val `f$2`: Function0<*>
  @JvmField val `f$3`: Function0<*>
  @JvmField val `f$4`: Function0<*>
  @JvmField val `f$5`: Function0<*>
  @JvmField val `f$6`: Function0<*>
  @JvmField val `f$7`: Function0<*>
  @JvmField val `f$8`: Boolean
  @JvmField val `f$9`: Boolean
  @JvmField val `f$10`: Boolean
  @JvmField val `f$11`: Boolean
  @JvmField val `f$12`: AdditionalSettingsType
  @JvmField val `f$13`: Function3<*, *, *, *>
  @JvmField val `f$14`: Int
  @JvmField val `f$15`: Int
  @JvmField val `f$16`: Int
  /**
   * Each argument goes to the field of the same position, f$0 through f$16.
   */
  public constructor(
    modifier: Modifier,
    function0: Function0<*>,
    function02: Function0<*>,
    function03: Function0<*>,
    function04: Function0<*>,
    function05: Function0<*>,
    function06: Function0<*>,
    function07: Function0<*>,
    z: Boolean,
    z2: Boolean,
    z3: Boolean,
    z4: Boolean,
    additionalSettingsType: AdditionalSettingsType,
    function3: Function3<*, *, *, *>,
    i: Int,
    i2: Int,
    i3: Int,
  ) {
     `f$0` = modifier
     `f$1` = function0
     `f$2` = function02
     `f$3` = function03
     `f$4` = function04
     `f$5` = function05
     `f$6` = function06
     `f$7` = function07
     `f$8` = z
     `f$9` = z2
     `f$10` = z3
     `f$11` = z4
     `f$12` = additionalSettingsType
     `f$13` = function3
     `f$14` = i
     `f$15` = i2
     `f$16` = i3
  }

  /**
   * p1 and p2 are cast to Composer? and Int?; a non-null value of another type throws
   * ClassCastException. Whatever the target returns is passed back unchanged.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? {
    return ElementControlPanelKt.`$r8$lambda$4acEAHsJIZr0KZN_OLGfo0CvQPI`(`f$0`, `f$1`, `f$2`,
        `f$3`, `f$4`, `f$5`, `f$6`,
        `f$7`, `f$8`, `f$9`, `f$10`, `f$11`, `f$12`, `f$13`, `f$14`, `f$15`, `f$16`, p1 as Composer?,
        p2 as Int?)
  }
}
