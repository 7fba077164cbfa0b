/*
 * Forwards each Intent to the fragment's startActivity, for use as a callback.
 */
package com.ixnerex.fontly

import android.content.Intent

class StartActivityForIntent(
    private val fragment: MainFragment,
) : (Intent) -> Unit {
    override fun invoke(it: Intent) {
        fragment.startActivity(it)
    }
}
