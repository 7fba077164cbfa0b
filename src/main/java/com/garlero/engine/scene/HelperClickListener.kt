package com.garlero.engine.scene

/**
 * Set on the stage frame by whoever shows it, to hear of its handles.
 */
interface HelperClickListener
