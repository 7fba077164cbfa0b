/*
 * Composable splash destination that shows SplashScreen with a duration of 1000 and then, in its
 * callback, picks the next route from a saved boolean. When it leaves, the splash is removed from
 * the back stack.
 */
package com.ixnerex.fontly

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ixnerex.commonandroid.ui.components.SplashScreen
import com.ixnerex.commonandroid.utils.readBoolean
import com.ixnerex.commonandroid.utils.saveBoolean
import com.ixnerex.fontly.ui.navigation.RootScreen

private class SplashContent(private val context: Context, private val navController: NavHostController,
    ) {
    @Composable
    operator fun AnimatedContentScope.invoke(@Suppress("UNUSED_PARAMETER") it: NavBackStackEntry) {
        SplashScreen(duration = 1000) {
            // Onboarding is shown only on the first launch, templates afterwards
            val route = if (context.readBoolean("TUTORIAL_SHOWN_KEY")) {
                RootScreen.Templates.route
            } else {
                // The flag is saved as soon as onboarding is chosen, before navigation, so later
                // launches go to templates even if onboarding is left unfinished.
                context.saveBoolean("TUTORIAL_SHOWN_KEY", true)
                RootScreen.Onboarding.route
            }
            navController.navigate(route) {
                // Popping up to and including the splash route takes it off the back stack, so
                // pressing back on the next screen never returns to the splash.
                popUpTo(RootScreen.Splash.route) {
                    inclusive = true
                }
            }

        }
    }

}
