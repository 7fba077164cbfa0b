/*
 * Builds the controls of the text style panel. Six tab composables each bind one ParamMode to a
 * shared MutableState through StyleTab, and because they cover every ParamMode value, exactly one
 * of them shows as selected. Template cells compare the caller's colour, stroke and shadow states
 * with a preset to mark a match, and a tap copies the preset into those same states. The states
 * are owned by the caller; this code only reads and writes them.
 */
package com.garlero.textedit

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garlero.colorlist.ColorState
import com.garlero.engine.model.GradientColor
import com.ixnerex.commonandroid.ui.components.RoundedTab
import com.ixnerex.commonandroid.ui.components.ShadowState
import com.ixnerex.localize.R.string

/**
 * StyleItem1 to StyleItem6 follow ParamMode's declared order, and each passes its mode together
 * with an icon and a label resource.
 */
@Composable
fun StyleItem1(mode: MutableState<ParamMode>) = StyleTab(mode, ParamMode.COLORS, R.drawable.ic_tab_color, string.btn_color)

@Composable
fun StyleItem2(mode: MutableState<ParamMode>) = StyleTab(mode, ParamMode.STROKE, R.drawable.ic_tab_stroke, string.color_tab_sroke)

@Composable
fun StyleItem3(mode: MutableState<ParamMode>) = StyleTab(mode, ParamMode.SPACING, R.drawable.ic_tab_spacing, string.spacing)

@Composable
fun StyleItem4(mode: MutableState<ParamMode>) = StyleTab(mode, ParamMode.SHADOW, R.drawable.ic_tab_shadow, string.color_tab_shadows)

@Composable
fun StyleItem5(mode: MutableState<ParamMode>) = StyleTab(mode, ParamMode.CANVAS, R.drawable.ic_tab_canvas, string.tool_canvas)

@Composable
fun StyleItem6(mode: MutableState<ParamMode>) = StyleTab(mode, ParamMode.BORDER, R.drawable.ic_tab_border, string.tool_border)

/**
 * The tab of one style section; selected while mode holds it, and a tap selects it.
 */
@Composable
private fun StyleTab(mode: MutableState<ParamMode>, tab: ParamMode, @DrawableRes icon: Int, @StringRes title: Int) {
    // Reading mode.value here makes the tab recompose whenever the selected section changes.
    RoundedTab(
        iconResId = icon,
        title = stringResource(title),
        selected = mode.value == tab,
        onClick = { mode.value = tab }
    )
}

/**
 * One template cell: selected while every style state equals the template (with no border), and a
 * tap writes the template into all of them.
 */
@Composable
fun StyleTemplateItemContent(
    template: TextStyleTemplate,
    backGroundColorState: ColorState,
    strokeColorState: ColorState,
    strokeWidthState: MutableState<Float>,
    shadowColorState: ColorState,
    shadowState: ShadowState,
    fillColorState: ColorState,
    borderColorState: ColorState,
) {
    Box {
        // Only the shadow colour's opacity is compared, so the cell still shows as selected when
        // the other opacities differ. Float fields are compared exactly, so a stroke width of
        // 3.0001 does not match a template's 3f.
        TextStyleTemplateItem(
            Modifier.size(40.dp),
            template,
            backGroundColorState.color == template.backgroundColor.color &&
                strokeColorState.color == template.strokeColor.color &&
                strokeWidthState.value == template.strokeWidth &&
                shadowColorState.color == template.shadowColor.color &&
                shadowColorState.opacity == template.shadowColor.opacity &&
                shadowState.blurRadius == template.shadowBlur &&
                shadowState.angle == template.shadowAngle &&
                shadowState.distance == template.shadowDistance &&
                fillColorState.color == template.fontColor.color &&
                borderColorState.color == GradientColor.noColor
        ) {
            // A template without a font colour writes white.
            fillColorState.color = if (template.fontColor.color == GradientColor.noColor) GradientColor(-1) else template.fontColor.color
            // Only colour values are written for the background and stroke, so their current
            // opacity carries over; the shadow also takes the template's opacity.
            backGroundColorState.color = template.backgroundColor.color
            strokeColorState.color = template.strokeColor.color
            strokeWidthState.value = template.strokeWidth
            shadowColorState.color = template.shadowColor.color
            shadowColorState.opacity = template.shadowColor.opacity
            shadowState.blurRadius = template.shadowBlur
            shadowState.angle = template.shadowAngle
            shadowState.distance = template.shadowDistance
            // Every template clears the border, which matches the selection check requiring no
            // border colour.
            borderColorState.color = GradientColor.noColor
        }
    }
}

/**
 * The preset styles: the first clears every style, the others combine canvas, stroke and shadow.
 */
val textStyleTemplates = listOf(
    TextStyleTemplate(fontColor = ColorState(GradientColor.noColor)),
    TextStyleTemplate(
        fontColor = ColorState(GradientColor(0xFFFFFFFF.toInt())),
        backgroundColor = ColorState(GradientColor(0xFF000000.toInt())),
    ),
    TextStyleTemplate(
        fontColor = ColorState(GradientColor(0xFF000000.toInt())),
        backgroundColor = ColorState(GradientColor(0xFFFFFFFF.toInt())),
    ),
    TextStyleTemplate(
        fontColor = ColorState(GradientColor(0xFFFFFFFF.toInt())),
        strokeColor = ColorState(GradientColor(0xFF000000.toInt())),
        strokeWidth = 3f,
    ),
    TextStyleTemplate(
        fontColor = ColorState(GradientColor(0xFFFFFF00.toInt())),
        shadowColor = ColorState(GradientColor(0xFF000000.toInt()), 0.5f),
        shadowAngle = 45f,
        shadowDistance = 6f,
        shadowBlur = 4f,
    ),
)
