package com.garlero.rolly.tasks.ui.fillin

/**
 * File-private, so other files in this package can declare their own TAG.
 */
private const val TAG = "FillinTaskVM"
