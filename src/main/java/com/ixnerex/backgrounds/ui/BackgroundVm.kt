/*
 * Exposes the repository's background categories and runs image copy and save jobs through
 * MediaUtils, using the application context and the injected OkHttp client. The backgrounds getter
 * builds a new mapped flow on each read and sorts every emitted list. For example, positions 2, 1,
 * 1 with titles b, c, a come out as (1, a), (1, c), (2, b).
 */
package com.ixnerex.backgrounds.ui

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import com.ixnerex.backgrounds.core.BackgroundCategoryEntity
import com.ixnerex.backgrounds.core.BackgroundContentRepo
import com.ixnerex.commonandroid.utils.MediaUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

@HiltViewModel
class BackgroundVm @Inject constructor(
    @ApplicationContext context: Context,
    val contentRepo: BackgroundContentRepo,
    private val okhttp: OkHttpClient,
) : AndroidViewModel(context.applicationContext as Application) {

    /** The categories by position, then title. */
    val backgrounds: Flow<List<BackgroundCategoryEntity>>
        get() = contentRepo.backGrounds.map { it.sortedWith(compareBy({ it.position }, { it.title })) }

    /**
     * Runs on the IO dispatcher, so a caller on the main thread only suspends while the image
     * downloads.
     */
    suspend fun copyBackgroundToClipboard(imageUrl: String): Boolean = withContext(Dispatchers.IO) {
        MediaUtils.downloadImageAndCopy(getApplication<Application>().applicationContext, okhttp, imageUrl, null)
    }

    /**
     * The same IO switch applies here; the Boolean is what MediaUtils returns.
     */
    suspend fun downloadBackgroundToGallery(imageUrl: String): Boolean = withContext(Dispatchers.IO) {
        MediaUtils.downloadImageAndSaveToGallery(getApplication<Application>().applicationContext, okhttp, imageUrl, null)
    }
}
