/*
 * Resolves a template's video through the cached-file manager. For each template-details emission,
 * transformLatest cancels the previous cached-file flow and switches to one for the chosen URL.
 */
package com.garlero.customtemplates.usecase

import com.garlero.customtemplates.CustomTemplatesRepo
import com.garlero.network.cache.CachedFilesManager
import com.garlero.network.cache.db.entity.CachedFile

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

class GetTemplateVideoFileUseCase @Inject constructor(
    private val templatesRepo: CustomTemplatesRepo,
    val cachedFilesManager: CachedFilesManager
) {
    /**
     * original true selects entity.original; false selects entity.video.
     */
    fun execute(id: String, original: Boolean = true): Flow<CachedFile> {
        return templatesRepo.getTemplateDetails(id).transformLatest { entity ->
            emitAll(
                cachedFilesManager.getCachedFile(
                    if (original) entity.original else entity.video,
                    "mp4"
                )
            )
        }
    }
}
