/*
 * Draws one 40 dp preview of a text style template and applies that template to the editor's
 * shared style states when tapped. invoke decides selection by comparing the current values of
 * those states with the template's fields. The click handler calls applyTemplate, which writes the
 * template's values into the same states, so their readers recompose. The border color is not
 * taken from the template: selection requires it to be noColor, and applying always clears it to
 * noColor.
 */
package com.garlero.textedit

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garlero.colorlist.ColorState
import com.garlero.engine.model.GradientColor
import com.ixnerex.commonandroid.ui.components.ShadowState

class StyleContainerItemContent(template: TextStyleTemplate, backGroundColorState: ColorState, strokeColorState: ColorState, strokeWidthState: MutableState<Float>, shadowColorState: ColorState, shadowState: ShadowState, fillColorState: ColorState, borderColorState: ColorState) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int): Unit {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Box {
                // Selected is true only if all ten checks hold: background, stroke color and
                // width, shadow color, opacity, blur, angle and distance, fill color, and an empty
                // border color. A single differing value leaves the item unselected. This click
                // lambda is created anew on each composition because it is not remembered.
                TextStyleTemplateItem(Modifier.size(40.dp), template, backGroundColorState.color == template.backgroundColor.color && strokeColorState.color == template.strokeColor.color && strokeWidthState.value == template.strokeWidth && shadowColorState.color == template.shadowColor.color && shadowColorState.opacity == template.shadowColor.opacity && shadowState.blurRadius == template.shadowBlur && shadowState.angle == template.shadowAngle && shadowState.distance == template.shadowDistance && fillColorState.color == template.fontColor.color && borderColorState.color == GradientColor.noColor, { ->
                    applyTemplate(fillColorState, template, backGroundColorState, strokeColorState, strokeWidthState, shadowColorState, shadowState, borderColorState)
                    Unit })
            }
        }
        return 
    }
    /**
     * The template is fixed for the instance; only the state objects below change over time.
     */
    private val template: TextStyleTemplate
    private val backGroundColorState: ColorState
    private val strokeColorState: ColorState
    private val strokeWidthState: MutableState<Float>
    private val shadowColorState: ColorState
    private val shadowState: ShadowState
    private val fillColorState: ColorState
    private val borderColorState: ColorState
    init {
        this.template = template
        this.backGroundColorState = backGroundColorState
        this.strokeColorState = strokeColorState
        this.strokeWidthState = strokeWidthState
        this.shadowColorState = shadowColorState
        this.shadowState = shadowState
        this.fillColorState = fillColorState
        this.borderColorState = borderColorState
    }
    /**
     * The parameters shadow the fields of the same names; invoke passes those fields in, so the
     * writes land on the shared states read by the selection check.
     */
    private fun applyTemplate(fillColorState: ColorState, template: TextStyleTemplate, backGroundColorState: ColorState, strokeColorState: ColorState, strokeWidthState: MutableState<Float>, shadowColorState: ColorState, shadowState: ShadowState, borderColorState: ColorState): Unit {
        // A template without a font color falls back to white
        fillColorState.color = if (template.fontColor.color == GradientColor.noColor) GradientColor(-1) else template.fontColor.color
        backGroundColorState.color = template.backgroundColor.color
        strokeColorState.color = template.strokeColor.color
        strokeWidthState.value = template.strokeWidth
        shadowColorState.color = template.shadowColor.color
        shadowColorState.opacity = template.shadowColor.opacity
        shadowState.blurRadius = template.shadowBlur
        shadowState.angle = template.shadowAngle
        shadowState.distance = template.shadowDistance
        // The border is reset rather than taken from the template, which matches the noColor
        // condition in the selection check.
        borderColorState.color = GradientColor.noColor
        Unit
    }
}
