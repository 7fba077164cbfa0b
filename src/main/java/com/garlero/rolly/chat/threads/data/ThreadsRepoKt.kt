/*
 * Keeps only the runs whose status is queued, running or in progress, preserving their order.
 */
@file:JvmName("ThreadsRepoKt")
@file:OptIn(BetaOpenAI::class)

package com.garlero.rolly.chat.threads.data

import com.aallam.openai.api.BetaOpenAI
import com.aallam.openai.api.core.Status
import com.aallam.openai.api.run.Run

internal fun List<Run>.unfinished() : List<Run> {
    return this.filter { it.status in listOf(Status.Queued, Status.Running, Status.InProgress) }
}
