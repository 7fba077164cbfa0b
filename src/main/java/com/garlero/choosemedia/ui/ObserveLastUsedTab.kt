/*
 * Launches a collection of the view model's last used tab in the receiving scope, and each
 * emission animates the pager to that tab's index.
 */
package com.garlero.choosemedia.ui

import androidx.compose.foundation.pager.PagerState
import com.garlero.choosemedia.ChooseMediaVM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal fun CoroutineScope.observeLastUsedTab(vm : ChooseMediaVM, tabs : List<ChooseMediaType>, pagerState : PagerState) {
    vm.lastUsedTab.onEach{type->
        if(tabs.contains(type)){
            pagerState.animateScrollToPage(tabs.indexOf(type))
        }
    }.launchIn(this)

}
