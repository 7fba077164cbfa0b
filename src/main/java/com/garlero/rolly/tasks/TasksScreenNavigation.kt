package com.garlero.rolly.tasks

object TasksScreenNavigation {
    /**
     * taskId is inserted as is: "42" yields "task.createuserdefined/42".
     */
    fun editTask(taskId: String): String {
        return "task.createuserdefined/${taskId}"
    }
}
