package com.ixnerex.fontly.ui.templates

/** Default content type of a tab item: none. */
object TemplatesTabsNullKey : Function1<Any?, Any?> {
  override fun invoke(item: Any?): Any? {
    return null
  }
}
