/*
 * Multiplies duration by progress fraction: 15000 ms at 0.4 gives 6000.
 */
package com.ixnerex.fontly.ui.editor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

fun Flow<Long>.stageTime(progress: Flow<Float>) = combine(this, progress) { time, fraction -> (time * fraction).toLong() }
