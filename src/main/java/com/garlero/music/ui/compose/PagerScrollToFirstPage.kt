/*
 * Animates the given pager back to page 0 when invoked from a coroutine.
 */
package com.garlero.music.ui.compose

import androidx.compose.foundation.pager.PagerState

class PagerScrollToFirstPage(private val pagerState: PagerState) {

    suspend operator fun invoke() {
        pagerState.animateScrollToPage(0)
    }
}
