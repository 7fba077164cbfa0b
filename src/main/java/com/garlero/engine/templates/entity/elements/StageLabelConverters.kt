/*
 * Converts a StageLabel to and from its serialized template entity. Writing captures the shared
 * base properties, serializes colors, stores the font as an id looked up from the typeface path,
 * stores alignment as an enum ordinal and splits the background offset into x and y. Reading
 * builds a fresh StageLabel, applies the base properties through readEntity first, maps the font
 * id back to a path, and assigns most nullable fields only when present, so absent fields keep the
 * label's defaults. Shadow settings pass through the private converters in both directions.
 */
package com.garlero.engine.templates.entity.elements

import android.graphics.Paint

import androidx.compose.ui.geometry.Offset

import com.garlero.engine.scene.BasicStageElement
import com.garlero.engine.scene.ElementColorModel
import com.garlero.engine.scene.text.StageLabel
import com.garlero.engine.scene.text.shadow.ShadowConfig
import com.garlero.engine.templates.TemplateContentProvider
import com.garlero.engine.templates.entity.BaseElementSerializeEntity
import com.garlero.engine.templates.entity.StageElementSerializeEntity
import com.garlero.engine.templates.entity.basicSerializable
import com.garlero.engine.templates.entity.toColorModel
import com.garlero.engine.templates.entity.toLayoutParams
import com.garlero.engine.templates.entity.toSerializable

/**
 * The font lookup goes through the provider, so this suspends; textAlign is written as its
 * ordinal, which toStageLabel decodes against the same Paint.Align entry order.
 */
internal suspend fun StageLabel.toSerializable(provider: TemplateContentProvider): StageElementSerializeEntity {
    // Only customPredefinedPath is taken from this value; every other field comes straight from
    // the label.
    val labelSerializable = serializable
    return StageElementSerializeEntity.StageLabelSerializableEntity(
        base = basicSerializable(),
        text = text,
        textSize = textSize,
        fontId = provider.provideFontIdByPath(typeFacePath),
        fillColor = fillColor.toSerializable(),
        strokeColor = strokeColor.toSerializable(),
        backGroundColor = backgroundColor.toSerializable(),
        strokeWidth = strokeWidth,
        lineInterval = lineinterval,
        letterSpacing = letterSpacing,
        textAlign = textAlign.ordinal,
        cornerRadius = cornerRadius,
        borderWidth = borderWidth,
        borderColor = borderColor.toSerializable(),
        curveFactor = curveFactor,
        backOffsetX = backOffset.x,
        backOffsetY = backOffset.y,
        shadowConfig = shadowConfig.toSerializable(),
        customPredefinedPath = labelSerializable.customPredefinedPath,
    )
}

// Applies the common element properties (id, layout, transform, opacity) from the serialized base.
suspend fun BasicStageElement.readEntity(base: BaseElementSerializeEntity) {
    id = base.id
    layoutParams = base.layoutParams.toLayoutParams()
    // A null matrix leaves the element's existing transform untouched.
    base.transofrmationMatrix?.let { transformMatrix = it }
    opacity = base.opacity
}

internal suspend fun StageElementSerializeEntity.StageLabelSerializableEntity.toStageLabel(
    templateContentProvider: TemplateContentProvider
): StageLabel = StageLabel().apply {
    readEntity(this@toStageLabel.base)
    text = this@toStageLabel.text
    textSize = this@toStageLabel.textSize
    // An id the provider cannot resolve yields an empty typeface path.
    typeFacePath = templateContentProvider.provideFontPathById(this@toStageLabel.fontId).orEmpty()
    fillColor = this@toStageLabel.fillColor.toColorModel()
    // Unlike the other optional fields, a missing background does not keep the default; it is set
    // to transparent.
    backgroundColor = this@toStageLabel.backGroundColor?.toColorModel() ?: ElementColorModel.TRANSPARENT
    this@toStageLabel.strokeColor?.let {
        this.strokeColor = it.toColorModel()
    }
    this@toStageLabel.strokeWidth?.let { this.strokeWidth = it }
    this@toStageLabel.lineInterval?.let { this.lineinterval = it }
    this@toStageLabel.letterSpacing?.let { this.letterSpacing = it }
    this@toStageLabel.textAlign?.let {
        // An out-of-range ordinal, for example 7 when Paint.Align has three entries, falls back to
        // LEFT.
        this.textAlign = Paint.Align.entries.getOrElse(it) { Paint.Align.LEFT }
    }
    this@toStageLabel.cornerRadius?.let { this.cornerRadius = it }
    this@toStageLabel.borderWidth?.let { this.borderWidth = it }
    this@toStageLabel.borderColor?.let { this.borderColor = it.toColorModel() }
    this@toStageLabel.curveFactor?.let { this.curveFactor = it }
    this@toStageLabel.shadowConfig?.let { this.shadowConfig = it.toShadowConfig() }
    // Each missing component defaults to zero, so a stored x of 4 with no y gives Offset(4, 0).
    this.backOffset = Offset(this@toStageLabel.backOffsetX ?: 0F, this@toStageLabel.backOffsetY ?: 0F)
    this@toStageLabel.customPredefinedPath?.let { this.customPredefinedPath = it }
}

/**
 * Copies radius, offsets and color one-to-one, matching toShadowConfig below.
 */
private fun ShadowConfig.toSerializable() = ShadowConfigSerializeEntity(
    radius = radius,
    dx = dx,
    dy = dy,
    color = color,
)

private fun ShadowConfigSerializeEntity.toShadowConfig() = ShadowConfig(
    radius = this.radius,
    dx = this.dx,
    dy = this.dy,
    color = this.color,
)
