/*
 * Callers observe the categories as a Flow instead of fetching a list once.
 */
package com.ixnerex.backgrounds.core

import kotlinx.coroutines.flow.Flow

interface BackgroundContentRepo {
    /** The stored categories; reading them may start a refresh from the server. */
    val backGrounds: Flow<List<BackgroundCategoryEntity>>
}
