/*
 * Suspends while the pager animates to the index that type has in tabs.
 */
package com.garlero.choosemedia.ui

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollToTab(pagerState : PagerState,tabs : List<ChooseMediaType>,type: ChooseMediaType){
    pagerState.animateScrollToPage(tabs.indexOf(type))
}
