/*
 * Calling initialize any number of times has no effect and returns Unit.
 */
package com.garlero.engine

import android.content.Context

/**
 * The render engine's start-up hook, called once from the app's start. The engine's drawers and
 * clips take the Context they use from their callers, so there is nothing to set up here.
 */
object RenderCore {
    fun initialize(context: Context) = Unit
}
