/*
 * A static composition local, so a change to the provided activity recomposes everything under the
 * provider, not only the readers.
 */
package com.ixnerex.commonandroid.utils

import android.app.Activity
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The activity hosting the composition; reading it without a provider throws.
 */
val LocalActivity = staticCompositionLocalOf<Activity> {
    error("CompositionLocal LocalActivity not present")
}
