package com.ixnerex.fontly.ui.editor

import android.content.res.Resources
import android.util.TypedValue
import com.garlero.engine.scene.StageElement

val templateTextKey = "templateText"

/**
 * Converts a dp value to pixels using the system display metrics.
 */
val Number.toPx: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        toFloat(),
        Resources.getSystem().displayMetrics
    )

/**
 * Adds or removes the premium marker in element meta.
 */
fun HashMap<String, String>.appendPaidMarker(isPaid: Boolean): HashMap<String, String> {
    if (isPaid) {
        // Only the key's presence counts, because isPaid checks containsKey and ignores the value.
        put("isPremium", "isPremium")
    } else {
        remove("isPremium")
    }
    // Mutates this map and returns it for chaining.
    return this
}

fun StageElement.isPaid(): Boolean = meta().containsKey("isPremium")
