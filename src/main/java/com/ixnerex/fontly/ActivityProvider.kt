/*
 * Hands composables the Activity hosting the fragment, throwing if the fragment is detached.
 */
package com.ixnerex.fontly

import android.app.Activity
import androidx.compose.runtime.Composable

class ActivityProvider(
    private val fragment: MainFragment
) {
    @Composable
    operator fun invoke(): Activity {
        return fragment.requireActivity()
    }
}
