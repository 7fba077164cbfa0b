// Stand-in for ML Kit language identification (com.google.mlkit:language-id, not served on Maven
// Central), with the members the app calls. No language model runs here: text whose letters are
// all basic Latin (A-Z, a-z) is identified as English ("en"); any other text, or text without
// letters, as undetermined ("und"), ML Kit's answer when it can't tell.
package com.google.mlkit.nl.languageid

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object LanguageIdentification {
    @JvmStatic
    fun getClient(): LanguageIdentifier = LanguageIdentifier()
}

class LanguageIdentifier internal constructor() {
    fun identifyLanguage(text: String): Task<String> {
        val letters = text.filter { it.isLetter() }
        val english = letters.isNotEmpty() && letters.all { it in 'a'..'z' || it in 'A'..'Z' }
        // Returns an already-completed task; ML Kit's task completes later, after its model runs.
        return Tasks.forResult(if (english) "en" else "und")
    }
}
