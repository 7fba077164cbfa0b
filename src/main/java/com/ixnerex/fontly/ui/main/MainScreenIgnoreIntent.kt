/*
 * Intent callback that accepts any Intent and does nothing with it.
 */
package com.ixnerex.fontly.ui.main

import android.content.Intent

internal object MainScreenIgnoreIntent : Function1<Intent, Unit> {
    override fun invoke(it: Intent) {
    }
}
