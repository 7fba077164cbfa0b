/*
 * Captures ten callbacks, a settings type, a flag and three ints, then on invoke forwards them in
 * field order, followed by the Composer and Int it receives, to a function in
 * ElementControlPanelKt. Storing the values lets that call be made again later with the same
 * arguments.
 */
package com.garlero.elementsedit

import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

// Source File Name:ElementControlPanel.kt
public class `ElementControlPanelKt$$ExternalSyntheticLambda60`  : Function2<Any?, Any?, Any?> {
  /**
   * invoke reads these fields by position, so their order has to match the target's parameters.
   */
  @JvmField val `f$0`: Function0<*>
  @JvmField val `f$1`: Function0<*>
  @JvmField val `f$2`: Function0<*>
  @JvmField val `f$3`: Function0<*>
  @JvmField val `f$4`: Function0<*>
  @JvmField val `f$5`: Function0<*>
  @JvmField val `f$6`: Function0<*>
  @JvmField val `f$7`: Function0<*>
  @JvmField val `f$8`: Function0<*>
  @JvmField val `f$9`: Function0<*>
  @JvmField val `f$10`: AdditionalSettingsType
  @JvmField val `f$11`: Boolean
  @JvmField val `f$12`: Int
  @JvmField val `f$13`: Int
  @JvmField val `f$14`: Int
  /**
   * Arguments land in fields of the same position, f$0 through f$14.
   */
  public constructor(
    function0: Function0<*>,
    function02: Function0<*>,
    function03: Function0<*>,
    function04: Function0<*>,
    function05: Function0<*>,
    function06: Function0<*>,
    function07: Function0<*>,
    function08: Function0<*>,
    function09: Function0<*>,
    function010: Function0<*>,
    additionalSettingsType: AdditionalSettingsType,
    z: Boolean,
    i: Int,
    i2: Int,
    i3: Int,
  ) {
     `f$0` = function0
     `f$1` = function02
     `f$2` = function03
     `f$3` = function04
     `f$4` = function05
     `f$5` = function06
     `f$6` = function07
     `f$7` = function08
     `f$8` = function09
     `f$9` = function010
     `f$10` = additionalSettingsType
     `f$11` = z
     `f$12` = i
     `f$13` = i2
     `f$14` = i3
  }

  /**
   * A non-null p1 that is not a Composer, or p2 that is not an Int, throws ClassCastException; the
   * target's result is returned unchanged.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? {
    return ElementControlPanelKt.`$r8$lambda$nWptYRbU4vMoEmEuSWOEvG8A0_E`(`f$0`, `f$1`, `f$2`, `f$3`,
        `f$4`, `f$5`, `f$6`, `f$7`, `f$8`,
        `f$9`, `f$10`, `f$11`, `f$12`, `f$13`, `f$14`, p1 as Composer?, p2 as Int?)
  }
}
