/*
 * Header carries ready display text; Language carries name, code and icon resource.
 */
package com.garlero.rolly.tasks.ui.lang

/**
 * A row of the language list: a section header or a language.
 */
sealed class LanguageItem {
    data class Header(val title: String) : LanguageItem()

    data class Language(val name: String, val code: String, val iconResId: Int) : LanguageItem()
}
