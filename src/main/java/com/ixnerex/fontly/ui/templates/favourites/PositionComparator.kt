/*
 * Orders template items by ascending position, so position 2 sorts before 5 and equal positions
 * compare as 0.
 */
package com.ixnerex.fontly.ui.templates.favourites

import com.ixnerex.fontly.ui.templates.TemplateItemUIData

import java.util.Comparator

import kotlin.comparisons.compareValues

/**
 * Compare items positions in list.
 */
private class PositionComparator<T : TemplateItemUIData> : Comparator<T> {
	
	override fun compare(a: T, b: T): Int = compareValues(a.position, b.position)
}
