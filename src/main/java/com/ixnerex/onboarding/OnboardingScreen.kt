/*
 * Builds a full-screen onboarding pager in which each page shows a video with a title, and a
 * bottom column holds a continue button and a page indicator. One pager state is shared by the
 * pages, the button, the indicator and the review effect, so they all follow the same current
 * page. A cover layer fades out on first show while the pager fades in. The button moves forward
 * one page at a time, or calls the done callback on the last page.
 */
package com.ixnerex.onboarding

import android.app.Activity
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.ixnerex.commonandroid.ui.UnscaledFontContainer
import com.ixnerex.commonandroid.ui.components.VideoPlayer
import com.ixnerex.commonandroid.ui.components.conditional
import com.ixnerex.commonandroid.ui.rememberReviewState
import com.ixnerex.localize.R
import kotlinx.coroutines.launch

/**
 * Milliseconds, converted to Int for the cover's fade tween.
 */
const val APPEARANCE_ANIMATION_DURATION = 500L
/**
 * Both colors share one RGB value, but the first has alpha 0x00 and the second 0xFF, so a vertical
 * gradient runs from fully transparent at the top to opaque at the bottom.
 */
val gradientColors = listOf(Color(0x000F172F), Color(0xFF0F172F))
const val TUTORIAL_SHOWN_KEY = "TUTORIAL_SHOWN_KEY"

/**
 *
 * @param onLaunchReviewFlow Callback executed when the review flow is triggered
 *
 */
@ExperimentalPagerApi
@Composable
fun OnboardingScreen(
    onboardingPages: List<OnboardingPageData> = listOf(),
    onOnboardingDone: () -> Unit = {},
    activityProvider: @Composable () -> Activity = { LocalContext.current as Activity },
    backgroundColor: Color = MaterialTheme.colors.background,
    accentColor: Color = MaterialTheme.colors.primary,
    mainButtonGradientModifier: Modifier? = null,
    titleFontSize: TextUnit = 22.sp,
    addBottomPadding: Boolean = true,
    fillVideo: Boolean = false,
    showReviewDialog: Boolean = true,
    addGradientBackGround: Boolean = false,
    onLaunchReviewFlow: () -> Unit = {},
    mainButtonCustomContent: (@Composable RowScope.() -> Unit)? = null, // if provided this will override the default text
) {
    val coroutineScope = rememberCoroutineScope()
    val activity = activityProvider()
    // Captured once on first composition, so the pager and the indicator both read this fixed
    // count even if a different list is passed later.
    val pagesCount = remember { onboardingPages.size }
    UnscaledFontContainer {
        Box(
            modifier = Modifier
                .background(backgroundColor)
                .fillMaxWidth()
                .navigationBarsPadding()
        ) {

            val pagerState = rememberPagerState(pageCount = { pagesCount })

            // Ensure first frame of first tutorial is not skipped
            Box() {
                // Starts true so the first frame is fully covered; hideCoverEffect receives this
                // flag and runs once, since its key is Unit.
                val coverVisibility = remember { mutableStateOf(true) }
                LaunchedEffect(key1 = Unit) { hideCoverEffect(coverVisibility) }
                // Animates from 1 to 0 over 500 ms once the flag turns false; the pager uses 1 -
                // alpha and the cover Spacer uses alpha, so halfway through both are drawn at 0.5.
                val alpha by animateFloatAsState(
                    targetValue = if (coverVisibility.value) 1f else 0f,
                    animationSpec = tween(APPEARANCE_ANIMATION_DURATION.toInt()),
                    label = "cover"
                )
                // beyondViewportPageCount = 1 keeps one page composed on each side of the visible
                // one, so a neighbour's player already exists when it is swiped in.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.alpha(1f - alpha),
                    beyondViewportPageCount = 1
                ) { page ->
                    val modifier = Modifier
                        .fillMaxSize()
                        .padding(bottom = if (addBottomPadding) 160.dp else 120.dp)
                    // True only for the page that is current, and passed to the player as
                    // isVideoPlaying. Derived state lets each page recompose only when its own
                    // true or false result changes.
                    val state = remember { derivedStateOf { pagerState.currentPage == page } }
                    val data = remember { derivedStateOf { onboardingPages[page] } }
                    OnboardingPage(
                        modifier,
                        data.value,
                        state,
                        titleFontSize,
                        fillVideo,
                        addGradientBackGround,
                    )
                }
                // Drawn after the pager inside the same Box, so it covers the pager in the
                // background color until its alpha reaches 0.
                Spacer(
                    Modifier
                        .fillMaxSize()
                        .alpha(alpha)
                        .background(backgroundColor)
                )
            }

            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = if (addBottomPadding) 42.dp else 0.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Seventy percent of the width; the gradient modifier is appended only when one is
                // given, and otherwise the chain is left unchanged.
                val continueButtonModifier = Modifier
                    .fillMaxWidth(0.7f)
                    .height(54.dp)
                    .conditional(mainButtonGradientModifier != null) {
                        mainButtonGradientModifier?.let { this.then(it) } ?: this
                    }
                // Transparent when a gradient modifier is given, so the button fill does not paint
                // over the gradient.
                val continueButtonColor = if (mainButtonGradientModifier != null) {
                    Color.Transparent
                } else MaterialTheme.colors.primary

                Button(
                    onClick = {
                        if (!pagerState.isScrollInProgress) {
                            // With three pages, index 2 equals 3 - 1, so a tap there finishes
                            // onboarding; on indexes 0 and 1 the tap scrolls forward instead.
                            if (pagerState.currentPage == pagerState.pageCount - 1) {
                                onOnboardingDone()
                            } else
                                coroutineScope.launch {
                                    // Runs in the screen's own coroutine scope, because pager
                                    // scrolling suspends.
                                    scrollToNextPage(pagerState)
                                }
                        }
                    },
                    modifier = continueButtonModifier,
                    shape = RoundedCornerShape(40.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = continueButtonColor,
                        contentColor = MaterialTheme.colors.onPrimary
                    ),
                ) {
                    // When custom content is given, it replaces the default bold continue label
                    // entirely.
                    if (mainButtonCustomContent != null) {
                        mainButtonCustomContent()
                    } else {
                        Text(
                            stringResource(R.string.btn_continue),
                            fontSize = 15.sp, fontWeight = FontWeight.Bold
                        )
                    }
                }
                // Reads the same pager state as the pages, so the active dot follows both swipes
                // and button taps.
                HorizontalPagerIndicator(
                    pagerState = pagerState,
                    pageCount = pagesCount,
                    modifier = Modifier.padding(16.dp),
                    activeColor = accentColor,
                    inactiveColor = MaterialTheme.colors.onBackground.copy(alpha = .5f),
                    spacing = 6.dp,
                )
            }

            // The review state is remembered and the effect launched only while this flag is true.
            // The effect receives the shared pager state, the page list, the callback, the
            // activity and the review state, and it starts once because its key is Unit.
            if (showReviewDialog) {
                val reviewState = rememberReviewState()
                LaunchedEffect(Unit) {
                    reviewFlowEffect(
                        pagerState, onboardingPages, onLaunchReviewFlow, activity, reviewState
                    )
                }
            }
        }
    }
}

/**
 * Draws one onboarding page: a full-height video player whose playback follows the given state, an
 * optional dark gradient across the bottom 30 percent, and the page's title centred along the
 * bottom edge. The children are stacked in that order, so the title is always drawn on top.
 */
@Composable
private fun OnboardingPage(
    modifier: Modifier = Modifier,
    data: OnboardingPageData,
    state: State<Boolean> = mutableStateOf(true),
    titleFontSize: TextUnit,
    fillVideo: Boolean,
    addGradientBackGround: Boolean = false,
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        VideoPlayer(
            Modifier.fillMaxHeight(),
            resId = data.videoFile,
            isVideoPlaying = state,
            enableControls = false,
            resizeMode = if (fillVideo) 4 else 0
        )
        // Placed after the video and before the title, so the gradient sits between them.
        if (addGradientBackGround) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(0.3f)
                    .background(Brush.verticalGradient(gradientColors))
                    .align(Alignment.BottomCenter)
            )

        }
        Text(
            stringResource(data.titleId),
            modifier = Modifier.align(Alignment.BottomCenter),
            color = MaterialTheme.colors.onBackground,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6.copy(
                fontSize = titleFontSize
            )
        )
    }
}
