/*
 * Sorts the current window into Phone or Tablet and recomputes only when the Configuration
 * changes. A smallest width below WindowType.Phone.smallestScreenWidthDp means Phone, and equal or
 * above means Tablet, so rotation does not change the class. WindowInfo also carries the current
 * width and height in dp.
 */
package com.ixnerex.commonandroid.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

@Composable
fun rememberWindowInfo(): WindowInfo {
    val configuration = LocalConfiguration.current

    return remember(key1 = configuration) {
        val windowType = if (configuration.smallestScreenWidthDp < WindowType.Phone.smallestScreenWidthDp) {
            WindowType.Phone
        } else {
            WindowType.Tablet
        }

        val windowInfo = WindowInfo(windowType, configuration.screenWidthDp.dp, configuration.screenHeightDp.dp)
        return@remember windowInfo
    }
}

fun WindowInfo.isPhone(): Boolean = screenType.isPhone()

fun WindowInfo.isTablet(): Boolean = screenType.isTablet()

@Composable
fun rememberIsTablet(): Boolean {
    val windowInfo = rememberWindowInfo()
    return windowInfo.isTablet()
}
