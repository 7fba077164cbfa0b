@file:JvmName("ThreadsRepoKt")

package com.garlero.rolly.chat.threads.data

import com.brinevia.openai.api.core.Status
import com.brinevia.openai.api.run.Run

/**
 * Keeps only runs that are queued or still executing; other statuses drop out.
 */
internal fun List<Run>.unfinished() : List<Run> {
    return this.filter { it.status in listOf(Status.Queued, Status.Running, Status.InProgress) }
}
