/*
 * Lists the two sizes that a text input being created can take.
 */
package com.garlero.rolly.tasks.ui.create.model

enum class CreateTextInputSize {
    SMALL, LARGE
}
