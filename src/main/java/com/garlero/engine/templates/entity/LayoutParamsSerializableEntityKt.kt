/*
 * Converts layout parameters to and from a serializable form, copying the four margins unchanged
 * and turning the gravity bit mask into readable text and back. toGravityString tests Android
 * Gravity masks with bitwise and, then joins lowercase names with "|" in a fixed order: fill or
 * per-axis names, then centering, then clip flags. toGravityInt splits on "|" and ORs the matching
 * constants together to rebuild the mask. A zero mask is written as "no_gravity", which parses
 * back to zero because no branch matches it.
 */
@file:JvmName("LayoutParamsSerializableEntityKt")

package com.garlero.engine.templates.entity

import android.view.Gravity
import com.garlero.engine.scene.LayoutParams

/**
 * Конвертация LayoutParams → LayoutParamsSerializeEntity
 */
fun LayoutParams.toSerializable(): LayoutParamsSerializeEntity {
    return LayoutParamsSerializeEntity(
        gravity = gravity.toGravityString(),
        marginLeft = marginLeft,
        marginRight = marginRight,
        marginTop = marginTop,
        marginBottom = marginBottom
    )
}

/**
 * Конвертация LayoutParamsSerializeEntity → LayoutParams
 */
fun LayoutParamsSerializeEntity.toLayoutParams(): LayoutParams {
    return LayoutParams(
        gravity = gravity.toGravityInt(),
        marginLeft = marginLeft,
        marginRight = marginRight,
        marginTop = marginTop,
        marginBottom = marginBottom
    )
}

/**
 * Конвертация gravity int → строка
 */
fun Int.toGravityString(): String {
    // Names are added in the order they are checked, and that is the order they appear in the
    // output.
    val gravities = mutableListOf<String>()

    // Проверяем FILL first
    if (this and Gravity.FILL == Gravity.FILL) {
        gravities.add("fill")
    } else {
        // Вертикальные константы
        if (this and Gravity.FILL_VERTICAL == Gravity.FILL_VERTICAL) {
            gravities.add("fill_vertical")
        } else {
            if (this and Gravity.TOP == Gravity.TOP) gravities.add("top")
            if (this and Gravity.BOTTOM == Gravity.BOTTOM) gravities.add("bottom")
        }

        // Горизонтальные константы
        if (this and Gravity.FILL_HORIZONTAL == Gravity.FILL_HORIZONTAL) {
            gravities.add("fill_horizontal")
        } else {
            // START's bits include LEFT's, and END's bits include RIGHT's, so the else-if stops a
            // relative value from also adding the absolute name.
            if (this and Gravity.START == Gravity.START) {
                gravities.add("start")
            } else if (this and Gravity.LEFT == Gravity.LEFT) {
                gravities.add("left")
            }

            if (this and Gravity.END == Gravity.END) {
                gravities.add("end")
            } else if (this and Gravity.RIGHT == Gravity.RIGHT) {
                gravities.add("right")
            }
        }
    }

    // Центрирование
    if (this and Gravity.CENTER == Gravity.CENTER) {
        gravities.add("center")
    } else {
        if (this and Gravity.CENTER_VERTICAL == Gravity.CENTER_VERTICAL) {
            gravities.add("center_vertical")
        }
        if (this and Gravity.CENTER_HORIZONTAL == Gravity.CENTER_HORIZONTAL) {
            gravities.add("center_horizontal")
        }
    }

    // Clip флаги
    if (this and Gravity.DISPLAY_CLIP_VERTICAL == Gravity.DISPLAY_CLIP_VERTICAL) {
        gravities.add("display_clip_vertical")
    }
    if (this and Gravity.DISPLAY_CLIP_HORIZONTAL == Gravity.DISPLAY_CLIP_HORIZONTAL) {
        gravities.add("display_clip_horizontal")
    }

    // Zero, or a mask with none of the tested bits, yields the "no_gravity" marker.
    return if (gravities.isEmpty()) "no_gravity" else gravities.joinToString("|")
}

/**
 * Конвертация строки → gravity int
 */
fun String.toGravityInt(): Int {
    val parts = this.split("|")
    var result = 0

    for (part in parts) {
        // Matching ignores case; empty or unknown parts, including "no_gravity", match no branch
        // and add nothing, and a repeated part ORs the same bits again.
        when (part.lowercase()) {
            "fill" -> result = result or Gravity.FILL

            // Вертикальные
            "top" -> result = result or Gravity.TOP
            "bottom" -> result = result or Gravity.BOTTOM
            "fill_vertical" -> result = result or Gravity.FILL_VERTICAL

            // Горизонтальные
            "left" -> result = result or Gravity.LEFT
            "start" -> result = result or Gravity.START
            "right" -> result = result or Gravity.RIGHT
            "end" -> result = result or Gravity.END
            "fill_horizontal" -> result = result or Gravity.FILL_HORIZONTAL

            // Центрирование
            "center" -> result = result or Gravity.CENTER
            "center_vertical" -> result = result or Gravity.CENTER_VERTICAL
            "center_horizontal" -> result = result or Gravity.CENTER_HORIZONTAL

            // Clip флаги
            "display_clip_vertical" -> result = result or Gravity.DISPLAY_CLIP_VERTICAL
            "display_clip_horizontal" -> result = result or Gravity.DISPLAY_CLIP_HORIZONTAL
        }
    }

    return result
}
