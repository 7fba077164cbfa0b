/*
 * Builds one prompt string from a predefined task's title resource and the field values the user
 * entered.
 */
package com.garlero.rolly.tasks.data.promt

import android.content.Context
import com.garlero.rolly.tasks.model.TaskItemData

object TaskPromptsFactory {

    /**
     * The task's title as the instruction, then one "field: value" line per filled field, e.g.
     * "Translate\nText: Hello\nLanguage: French".
     */
    fun createTaskPrompt(context: Context, data: TaskItemData, textFields: Map<String, String>): TaskPrompt {
        val text = buildString {
            append(context.getString(data.titleResId))
            // Lines follow the map's iteration order. An empty map leaves just the title, and an
            // empty value still gets its own line.
            textFields.forEach { (key, value) ->
                append("\n")
                append(key)
                append(": ")
                append(value)
            }
        }
        return TaskPrompt(text)
    }
}
