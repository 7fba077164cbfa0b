package com.ixnerex.onboarding

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.shrinkVertically
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.launch

val LocalTutorialState: ProvidableCompositionLocal<TutorialState> = staticCompositionLocalOf<TutorialState> {
    throw IllegalStateException("CompositionLocal LocalActivity not present")
}

/**
 * Remembers a single [TutorialState] across recompositions.
 */
@Composable
internal fun rememberTutorialState() = remember { TutorialState() }

@Composable
fun TutorialHandler() {
    val state = LocalTutorialState.current
    val pageReadsViewModel = hiltViewModel<TutorialViewModel>()
    val readValues by pageReadsViewModel.pagesValues.collectAsState(mapOf())
    val visible = remember { mutableStateOf(true) }
    val coroutineScope = rememberCoroutineScope()
    state.page.value?.let { page ->
        LaunchedEffect(key1 = page.key) {
            visible.value = true
        }
        // Show the tutorial only while the page has not been read yet
        if ((readValues[page.key] ?: 0) < 1) {
            AnimatedVisibility(
                visible = visible.value,
                enter = expandHorizontally(),
                exit = shrinkVertically(),
            ) {
                TutorialScreen(page = page) {
                    pageReadsViewModel.incrementPage(page = page.key)
                    visible.value = false
                    coroutineScope.launch {
                        state.page.value = null
                    }
                }
            }
        }
    }
}

@Composable
fun requireTutorial(page: OnboardingPageData) {
    val state = LocalTutorialState.current
    val pageReadsViewModel = hiltViewModel<TutorialViewModel>()
    val readValues by pageReadsViewModel.pagesValues.collectAsState(mapOf())

    DisposableEffect(key1 = page.key) {
        state.page.value = page
        onDispose { }
    }
}
