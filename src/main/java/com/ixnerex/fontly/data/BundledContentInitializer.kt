/*
 * Starts the bundled-font import in the background, and initialize returns at once.
 */
package com.ixnerex.fontly.data

import com.ixnerex.fontly.core.repo.FontsContentRepo
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Imports the fonts bundled with the app, at start, off the main thread.
 */
@Singleton
class BundledContentInitializer @Inject constructor(
    private val fontsRepo: FontsContentRepo
) {
    /**
     * Dispatchers.IO keeps the import's database and resource reads off the caller's thread. With
     * SupervisorJob, a failed import does not cancel the scope, so a later initialize call can
     * still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun initialize() {
        scope.launch { fontsRepo.initBundledContent() }
    }
}
