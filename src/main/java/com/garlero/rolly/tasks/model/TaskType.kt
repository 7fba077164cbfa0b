/*
 * The kind of a predefined task; TaskItemData uses DEFAULT when none is given.
 */
package com.garlero.rolly.tasks.model

enum class TaskType {
    DEFAULT, TRANSLATE
}
