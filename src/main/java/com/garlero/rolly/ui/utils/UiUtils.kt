/*
 * Small Compose and ViewModel helpers for resolving string resources, plus an all-zero inset
 * value.
 */
package com.garlero.rolly.ui.utils

import android.app.Application
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.AndroidViewModel

val ZeroWindowInsets = WindowInsets(
    0, 0, 0, 0
)


/**
 * A null resource id yields null instead of a lookup; a plain non-null Int argument selects the
 * overload below.
 */
@Composable
fun stringResource(@StringRes integer: Int?): String? {
    val context = LocalContext.current
    return integer?.let {
        context.resources.getString(integer)
    }
}

@Composable
fun stringResource(@StringRes id: Int): String {
    return androidx.compose.ui.res.stringResource(id = id)
}

/**
 * Resolves through the Application context, so a ViewModel can read strings without holding an
 * Activity.
 */
fun AndroidViewModel.getString(@StringRes id: Int): String {
    return this.getApplication<Application>().getString(id)
}
