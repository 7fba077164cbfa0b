/*
 * Keeps the search box's text and a paged stream of Pexels photos for it. setNewSearchText writes
 * the raw field value to Compose state and its trimmed text to a state flow. flatMapLatest turns
 * each new trimmed text into a fresh Pager over repo.getPhotos and drops the previous pager.
 */
package com.garlero.images.pexels

import android.content.Context
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.garlero.images.ImagesVm
import com.garlero.images.MediaItem
import com.garlero.images.MediaPagingSource
import com.garlero.images.pexels.repo.IPexelsRepo
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Pexels photos for the search text; a new text starts a new pager.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class PexelsImagesVm @Inject constructor(
    @ApplicationContext context: Context,
    private val repo: IPexelsRepo
) : ViewModel(), ImagesVm {
    private val _query = mutableStateOf(TextFieldValue(""))
    override val query: State<TextFieldValue> = _query
    /**
     * A StateFlow ignores a value equal to its current one. Typing "cats " after "cats" trims to
     * the same text, so the current pager is kept.
     */
    private val searchText = MutableStateFlow("")

    override val imagesPager: Flow<PagingData<MediaItem>> = searchText.flatMapLatest { text ->
        Pager(PagingConfig(pageSize = PAGE_SIZE, initialLoadSize = PAGE_SIZE)) {
            MediaPagingSource { page, perPage -> repo.getPhotos(text, page, perPage) }
        }.flow
    }.cachedIn(viewModelScope)

    override fun setNewSearchText(text: TextFieldValue) {
        _query.value = text
        searchText.value = text.text.trim()
    }
}

const val PAGE_SIZE = 30
