/*
 * Plain data for the effects row.
 */
package com.ixnerex.commonandroid.ui.effects

/**
 * One effect of the effects row: its id, title and the URL of its thumbnail. The empty id is the
 * no-effect entry.
 */
data class EffectData(
    val id: String,
    val title: String,
    val thumbUrl: String,
) {
    /**
     * Only the exact empty string counts; a blank id such as a space does not.
     */
    fun isNoEffect() = id.isEmpty()
}

/**
 * The effects shown after the no-effect entry.
 */
data class EffectsWrapper(val effects: List<EffectData>)
