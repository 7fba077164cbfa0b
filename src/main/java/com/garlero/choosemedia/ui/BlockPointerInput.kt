package com.garlero.choosemedia.ui

import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Handler for the download overlay: having a pointer input at all keeps touches from reaching the
 * picker below, so it needs to do nothing.
 */
internal suspend fun PointerInputScope.blockPointerInput() = Unit
