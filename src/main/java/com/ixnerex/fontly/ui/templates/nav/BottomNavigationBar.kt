/*
 * Renders the main bottom navigation bar with one item per entry of TemplatesTabs and switches
 * tabs through the given NavController. An item counts as selected when any destination in the
 * current destination's hierarchy has its route, so screens nested under a tab keep that tab
 * highlighted. Clicks either pop back to the start tab or navigate to the tab, saving and
 * restoring each tab's back stack along the way.
 */
package com.ixnerex.fontly.ui.templates.nav

import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationDefaults
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination

@Composable
fun BottomMainNavigation(
    currentDestination: NavDestination?,
    navController: NavController
) {
    // The shadow comes from this Surface, since the inner BottomNavigation sets its own elevation
    // to zero.
    Surface(
        elevation = BottomNavigationDefaults.Elevation
    ) {
        BottomNavigation(
            backgroundColor = MaterialTheme.colors.background,
            elevation = 0.dp,
        ) {
            TemplatesTabs.forEachIndexed { i, screen ->
                val selected = currentDestination?.hierarchy?.any { it.route == screen.route } == true
                BottomNavigationItem(
                    selected = selected,
                    onClick = {
                        val startDest = navController.graph.findStartDestination()
                        // For the start tab, try popping back to it first; otherwise navigate to the tab
                        if (startDest.route != screen.route || !navController.popBackStack(screen.route, inclusive = false, saveState = true)) {
                            // This runs for non-start tabs, or when the start tab's route is not
                            // on the back stack. It clears everything above the start destination
                            // before opening the tab.
                            navController.navigate(screen.route) {
                                popUpTo(startDest.id) {
                                    // When the tab is already selected, its state is neither saved
                                    // nor restored, so tapping it again opens the tab at its root
                                    // instead of its nested screen.
                                    saveState = !selected
                                }
                                // Prevents a second copy of the tab's destination when it is
                                // already on top.
                                launchSingleTop = true
                                restoreState = !selected
                            }
                        }
                    },
                    icon = {
                        Icon(
                            painter = painterResource(screen.iconResId),
                            contentDescription = null
                        )
                    },
                    label = {
                        Text(
                            text = stringResource(screen.titleResId),
                            maxLines = 1
                        )
                    },
                    selectedContentColor = MaterialTheme.colors.primaryVariant,
                    unselectedContentColor = MaterialTheme.colors.onBackground
                )
                // With the four tabs of TemplatesTabs, this weighted spacer opens an empty slot
                // between the second and third items.
                if (i == 1) {
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}
