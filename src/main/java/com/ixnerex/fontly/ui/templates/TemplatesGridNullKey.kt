package com.ixnerex.fontly.ui.templates

/** Default content type of a grid item: none. */
object TemplatesGridNullKey : Function1<Any?, Any?> {
  /**
   * Every item yields null, so no item gets its own content type.
   */
  override fun invoke(item: Any?): Any? {
    return null
  }
}
