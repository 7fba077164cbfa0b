/*
 * Argument-free serializable route for the cloud task discovery screen.
 */
package com.garlero.rolly.tasks

import kotlinx.serialization.Serializable

@Serializable
data object DiscoverCloudTasks
