package com.ixnerex.fontly.ui.templates.favourites

private object NullItemKey : (Any?) -> Nothing? {
  /**
   * Gives every item a null key, whatever the item is.
   */
  override fun invoke(item: Any?) = null
}
