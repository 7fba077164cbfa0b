/*
 * Holds a loading progress fraction and its kind, with a derived whole percent.
 */
package com.ixnerex.commonandroid.compose

import com.ixnerex.commonandroid.ui.LoadingType

data class LoadingState(
    val progress: Float,
    val type: LoadingType = LoadingType.DOWNLOADING_MEDIA,
) {
    /**
     * Computed once at construction and truncated, so 0.456 gives 45.
     */
    val percent: Int = (progress * 100).toInt()
}
