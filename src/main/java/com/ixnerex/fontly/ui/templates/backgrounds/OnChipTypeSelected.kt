/*
 * Scrolls the pager, with animation, to the page whose index is the chosen chip's position in
 * tabs, launching the suspending scroll on the given scope.
 */
package com.ixnerex.fontly.ui.templates.backgrounds

import com.google.accompanist.pager.PagerState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OnChipTypeSelected(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
) : (ChipType) -> Unit {
    override fun invoke(it: ChipType) {
        scope.launch {
            pagerState.animateScrollToPage(
                tabs.indexOf(
                    it
                )
            )
        }
    }
}
