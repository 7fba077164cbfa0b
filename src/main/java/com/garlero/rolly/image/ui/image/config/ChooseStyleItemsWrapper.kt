/*
 * Holds a list of choices together with the current selection, for any item type.
 */
package com.garlero.rolly.image.ui.image.config

data class ChooseStyleItemsWrapper<T>(
    val selected: T,
    val items: List<T>,
)
