package com.garlero.images

import androidx.paging.PagingSource
import androidx.paging.PagingState

/**
 * Pages numbered from 1; a page shorter than asked for is the last one. A failed load is shown
 * as a load error of the pager.
 */
class MediaPagingSource(
    private val loadPage: suspend (page: Int, perPage: Int) -> List<MediaItem>
) : PagingSource<Int, MediaItem>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MediaItem> {
        val page = params.key ?: 1
        return try {
            val items = loadPage(page, params.loadSize)
            LoadResult.Page(
                data = items,
                prevKey = if (page == 1) null else page - 1,
                nextKey = if (items.size < params.loadSize) null else page + 1
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, MediaItem>): Int? = null
}
