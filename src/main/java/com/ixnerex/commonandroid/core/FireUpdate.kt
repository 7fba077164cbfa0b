/*
 * The effect is keyed on value, so equal values across recompositions do not fire onUpdate again.
 */
package com.ixnerex.commonandroid.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/**
 * Hands value to onUpdate when it enters composition and again each time it changes.
 */
@Composable
fun <T> fireUpdate(value: T, onUpdate: (T) -> Unit) {
    LaunchedEffect(value) {
        onUpdate(value)
    }
}

/**
 * The separate JVM name keeps this extension from clashing with the function above, which has the
 * same JVM signature.
 */
@JvmName("fireUpdateOnValue")
@Composable
fun <T> T.fireUpdate(onUpdate: (T) -> Unit) = fireUpdate(this, onUpdate)
