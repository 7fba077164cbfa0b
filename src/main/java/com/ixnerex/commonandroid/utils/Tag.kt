package com.ixnerex.commonandroid.utils

/**
 * Log tag: the simple name of the class logging.
 */
val Any.TAG: String
    get() = this::class.java.simpleName
