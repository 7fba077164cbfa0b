/*
 * Lets a card switch between its two looks with one call.
 */
package com.garlero.engine.scene.composition.templates

/**
 * A card that has a second look (e.g. transparent or on white) and switches between the two.
 */
interface DesignChangeableTemplate {
    fun switchDesign()
}
