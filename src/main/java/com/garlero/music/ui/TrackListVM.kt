/*
 * Builds pagers over SongsPagingSource for three lists: a genre from the app's catalogue, a genre
 * from the Apple catalogue and an Apple text search. The app's use case takes a page number, while
 * the Apple ones take an item offset computed as page times page size. The search source is
 * remembered so setNewSearchText can invalidate it, which makes the Pager run its factory again
 * and read the current query.
 */
package com.garlero.music.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.garlero.music.core.entity.SongEntity
import com.garlero.music.domain.usecase.GetSongsUseCase
import com.garlero.music.domain.usecase.apple.FindAppleSongsUseCase
import com.garlero.music.domain.usecase.apple.GetAppleSongsForGenreUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** Paged track lists: a genre of either catalogue, and the Apple search for [query]. */
@HiltViewModel
class TrackListVM @Inject constructor(
    private val getSongsUseCase: GetSongsUseCase,
    private val getAppleSongsForGenreUseCase: GetAppleSongsForGenreUseCase,
    private val findAppleSongsUseCase: FindAppleSongsUseCase,
) : ViewModel() {

    private val _query: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue())
    val query: State<TextFieldValue> = _query

    /**
     * Latest source made by the search pager's factory; it is replaced each time that factory
     * runs.
     */
    private var searchSource: SongsPagingSource? = null

    /** A changed text restarts the search list from its first page. */
    fun setNewSearchText(value: TextFieldValue) {
        // Only a text change invalidates; moving the cursor or the selection keeps the current
        // results.
        val changed = value.text != _query.value.text
        _query.value = value
        if (changed) searchSource?.invalidate()
    }

    fun getMusic(genreId: String, itunes: Boolean): Pager<Int, SongEntity> =
        Pager(PagingConfig(pageSize = PAGE_SIZE, initialLoadSize = PAGE_SIZE)) {
            SongsPagingSource { page, pageSize ->
                if (itunes) getAppleSongsForGenreUseCase(genreId, page * pageSize, pageSize)
                else getSongsUseCase(genreId, page, pageSize)
            }
        }

    fun getMusicSearchPager(): Pager<Int, SongEntity> =
        Pager(PagingConfig(pageSize = PAGE_SIZE, initialLoadSize = PAGE_SIZE)) {
            // Read when the factory runs, so each invalidation picks up the text current at that
            // moment.
            val term = _query.value.text
            // A blank term yields an empty first page, which ends the list without calling the
            // search.
            SongsPagingSource { page, pageSize ->
                if (term.isBlank()) emptyList() else findAppleSongsUseCase(term, page * pageSize, pageSize)
            }.also { searchSource = it }
        }

    /** The songs of a genre, or with [search] those the Apple catalogue finds for [genreId], as a paged list. */
    fun getSongForGenre(genreId: String, itunes: Boolean, search: Boolean): LiveData<PagedList<SongEntity>> =
        LivePagedListBuilder({
            // search is checked before itunes, so when both are true the list is a search.
            SongsPagingSource { page, pageSize ->
                if (search) findAppleSongsUseCase(genreId, page * pageSize, pageSize)
                else if (itunes) getAppleSongsForGenreUseCase(genreId, page * pageSize, pageSize)
                else getSongsUseCase(genreId, page, pageSize)
            }
        }, PagedList.Config.Builder().setPageSize(PAGE_SIZE).setInitialLoadSizeHint(PAGE_SIZE).build()).build()

    companion object {
        // Used for both the page size and the initial load size of all three lists.
        const val PAGE_SIZE = 20
    }
}
