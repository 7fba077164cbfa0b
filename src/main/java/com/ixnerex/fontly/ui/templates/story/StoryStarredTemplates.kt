/*
 * Contract for streaming the starred template ids and toggling one id.
 */
package com.ixnerex.fontly.ui.templates.story

import kotlinx.coroutines.flow.Flow

interface StoryStarredTemplates {

    val idsSetFlow: Flow<Set<String>>
    suspend fun setStarred(id: String, isStarred: Boolean)

}
