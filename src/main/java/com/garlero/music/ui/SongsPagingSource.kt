/*
 * Adapts a suspend page loader to Paging 3. Each key is a page number and the previous key is one
 * less. Loading errors become LoadResult.Error instead of escaping.
 */
package com.garlero.music.ui

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.garlero.music.core.entity.SongEntity

/** Pages (from 0) of songs loaded by [loadPage]; a page shorter than asked is the last. */
class SongsPagingSource(
    private val loadPage: suspend (page: Int, pageSize: Int) -> List<SongEntity>,
) : PagingSource<Int, SongEntity>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SongEntity> {
        val page = params.key ?: 0
        return try {
            val songs = loadPage(page, params.loadSize)
            // With loadSize 20, a full page 3 gets keys 2 and 4, while a page of 7 items gets no
            // next key.
            LoadResult.Page(
                data = songs,
                prevKey = if (page == 0) null else page - 1,
                nextKey = if (songs.size < params.loadSize) null else page + 1,
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * With no refresh key, a refresh or an invalidation reloads from page 0.
     */
    override fun getRefreshKey(state: PagingState<Int, SongEntity>): Int? = null
}
