package com.ixnerex.fontly

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import com.ixnerex.fontly.ui.ReceivedImageVM
import com.ixnerex.fontly.ui.ReceivedTextVM

// Default to null until a view model is provided
val CurrentReceivedTextVM: ProvidableCompositionLocal<ReceivedTextVM?> = staticCompositionLocalOf<ReceivedTextVM?> { null }
/**
 * Static local, so providing a different instance recomposes the whole subtree under the provider.
 */
val CurrentReceivedImageVM: ProvidableCompositionLocal<ReceivedImageVM?> = staticCompositionLocalOf<ReceivedImageVM?> { null }
