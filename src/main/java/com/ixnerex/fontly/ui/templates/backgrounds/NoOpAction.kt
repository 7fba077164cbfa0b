/*
 * Holds a parameterless callback whose empty body does nothing when called.
 */
package com.ixnerex.fontly.ui.templates.backgrounds

private val NoOpAction: () -> Unit = {}
