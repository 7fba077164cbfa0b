/*
 * Maps trim fractions to milliseconds, recomputed on either change: 0.1..0.6 of 20000 gives
 * 2000..12000.
 */
package com.ixnerex.fontly.ui.editor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

fun Flow<Pair<Float, Float>>.videoTrimRange(duration: Flow<Long>) = combine(this, duration) { range, length ->
    val start = (length * range.first).toLong()
    val end = (length.toFloat() * range.second).toLong()
    start..end
}
