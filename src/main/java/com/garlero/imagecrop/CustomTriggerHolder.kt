package com.garlero.imagecrop

/**
 * Lets a caller ask the crop screen for its crop without the top panel's tick: the screen sets the
 * listener, the caller calls trigger().
 */
class CustomTriggerHolder {
    private var listener: (() -> Unit)? = null

    fun setTriggerListener(listener: () -> Unit) {
        this.listener = listener
    }

    fun trigger() {
        listener?.invoke()
    }
}
