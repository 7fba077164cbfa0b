/*
 * Builds every language item once, when the object is first used, from fixed lists of codes. Names
 * come from Locale in English whatever the device language is, and getLanguageByCode falls back to
 * the first natural language.
 */
package com.garlero.rolly.tasks.ui.lang

import com.ixnerex.localize.R
import java.util.Locale

/**
 * The languages a task can answer in, named in English from their ISO 639 codes: the natural
 * languages, then the constructed ones.
 */
object LanguageSource {

    /**
     * "de" is named "German" on every device. Only "en" has its own icon, and every other code
     * shares one.
     */
    private fun language(code: String) = LanguageItem.Language(
        name = Locale(code).getDisplayLanguage(Locale.ENGLISH),
        code = code,
        iconResId = if (code == "en") R.drawable.ic_flag_en else R.drawable.ic_chat_translate,
    )

    val naturalLanguages: List<LanguageItem.Language> = listOf(
        "en", "ar", "zh", "cs", "da", "nl", "fi", "fr", "de", "el", "he", "hi", "hu", "id", "it",
        "ja", "ko", "no", "pl", "pt", "ro", "ru", "es", "sv", "th", "tr", "uk", "vi",
    ).map { language(it) }

    val constructedLanguages: List<LanguageItem.Language> = listOf("eo", "ia", "vo").map { language(it) }

    val allLanguages: List<LanguageItem.Language> = naturalLanguages + constructedLanguages

    /**
     * This is "en" because it heads the list, so reordering the list changes the default.
     */
    val defLanguage: LanguageItem.Language = naturalLanguages.first()

    /**
     * A code that is not in either list yields defLanguage instead of failing.
     */
    fun getLanguageByCode(code: String): LanguageItem.Language =
        allLanguages.firstOrNull { it.code == code } ?: defLanguage
}
