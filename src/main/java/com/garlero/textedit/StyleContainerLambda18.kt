/*
 * Stores every argument of one styleContainerLambda18 call and replays it when the object is
 * invoked as a (Composer, Int) function. The constructor captures the modifier, the shared style
 * states, the visibility values and three flag words. invoke forwards all of them, adding the
 * composer and flags it receives. The class adds no logic of its own, so all behaviour lies in
 * styleContainerLambda18.
 */
package com.garlero.textedit

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.garlero.colorlist.ColorState
import com.ixnerex.commonandroid.ui.components.CanvasState
import com.ixnerex.commonandroid.ui.components.ShadowState

class StyleContainerLambda18(modifier: Modifier, selectedState: MutableState<Text?>, backGroundColorState: ColorState,
                             strokeColorState: ColorState, canvasState: CanvasState, shadowColorState: ColorState,
                             strokeWidthState: MutableState<Float>, fillColorState: ColorState,
                             modeState: MutableState<ParamMode>, borderColorState: ColorState, shadowState: ShadowState,
                             templateState: MutableState<TextStyleTemplate?>,
                             sizeState: MutableState<Int>, visibleState: MutableState<Boolean>, isVisible: Boolean,
                             changed: Int, changed1: Int, changed2: Int) : Function2<Composer, Int, Unit> {
    /**
     * The stored values go first, in constructor order, followed by the caller's composer and
     * changedFlags; this order has to match styleContainerLambda18's parameter list exactly.
     */
    override fun invoke(composer: Composer, changedFlags: Int): Unit {
        return styleContainerLambda18(modifier, selectedState, backGroundColorState, strokeColorState, canvasState, shadowColorState, strokeWidthState, fillColorState, modeState, borderColorState, shadowState, templateState, sizeState, visibleState, isVisible, changed, changed1, changed2, composer, changedFlags)
    }
    private val modifier: Modifier
    private val selectedState: MutableState<Text?>
    private val backGroundColorState: ColorState
    private val strokeColorState: ColorState
    private val canvasState: CanvasState
    private val shadowColorState: ColorState
    private val strokeWidthState: MutableState<Float>
    private val fillColorState: ColorState
    private val modeState: MutableState<ParamMode>
    private val borderColorState: ColorState
    private val shadowState: ShadowState
    private val templateState: MutableState<TextStyleTemplate?>
    private val sizeState: MutableState<Int>
    private val visibleState: MutableState<Boolean>
    /**
     * Unlike visibleState, isVisible is a plain Boolean fixed at construction, so a later change
     * in its source reaches this call only through a new instance.
     */
    private val isVisible: Boolean
    /**
     * changed, changed1 and changed2 are captured once and passed unchanged on every invoke;
     * changedFlags is the only flag value that can differ between calls.
     */
    private val changed: Int
    private val changed1: Int
    private val changed2: Int
    /**
     * Each field receives the constructor parameter of the same name by reference, so the state
     * objects are shared with whoever built this instance and are neither copied nor checked.
     */
    init {
        this.modifier = modifier
        this.selectedState = selectedState
        this.backGroundColorState = backGroundColorState
        this.strokeColorState = strokeColorState
        this.canvasState = canvasState
        this.shadowColorState = shadowColorState
        this.strokeWidthState = strokeWidthState
        this.fillColorState = fillColorState
        this.modeState = modeState
        this.borderColorState = borderColorState
        this.shadowState = shadowState
        this.templateState = templateState
        this.sizeState = sizeState
        this.visibleState = visibleState
        this.isVisible = isVisible
        this.changed = changed
        this.changed1 = changed1
        this.changed2 = changed2
    }
}
