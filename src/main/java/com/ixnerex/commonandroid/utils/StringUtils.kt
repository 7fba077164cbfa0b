package com.ixnerex.commonandroid.utils

fun String.containsIgnoreCase(other: String): Boolean = contains(other, ignoreCase = true)
