/*
 * The shared shape of every list row, sealed so a when over rows must cover each case.
 */
package com.garlero.rolly.tasks.model

/**
 * One row of the tasks list: a category header, a predefined task or a user task. catId is the
 * category the row belongs to.
 */
sealed interface TaskListItemData {
    val id: Int
    val catId: Int
}
