/*
 * Tracks the colour last picked in the picker dialog and keeps its bookmark in the Room table
 * through the DAO. The screen sets that colour first; isBookmarked follows it, and toggleBookmark
 * adds or removes it by the flag the screen passes.
 */
package com.garlero.colorlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garlero.colorlist.db.BookmarkedColor
import com.garlero.colorlist.db.BookmarkedColorDao
import com.garlero.engine.model.GradientColor
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

/**
 * Bookmarks of the colours picked in the colour picker dialog.
 */
@HiltViewModel
class ColorPickerViewModel @Inject constructor(
    private val bookmarkedColorDao: BookmarkedColorDao
) : ViewModel() {

    /**
     * Starts at 0, so before the first update isBookmarked reports on GradientColor(0).
     */
    private val lastSelectedColor = MutableStateFlow(0)

    val bookmarkedColors: Flow<List<BookmarkedColor>> = bookmarkedColorDao.getAllBookmarkedColors()

    fun updateLastSelectedColor(color: Int) {
        lastSelectedColor.value = color
    }

    /**
     * Each new colour cancels the query for the previous one, so only the latest colour's state is
     * emitted.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun isBookmarked(): Flow<Boolean> =
        lastSelectedColor.flatMapLatest { bookmarkedColorDao.isColorBookmarked(GradientColor(it)) }

    fun toggleBookmark(isBookmarked: Boolean) {
        // Read before launching, so a pick made while the write runs doesn't change which colour
        // is toggled.
        val color = GradientColor(lastSelectedColor.value)
        viewModelScope.launch {
            if (isBookmarked) {
                // This is the colour overload, so every row holding that colour is removed, not
                // one row by id.
                bookmarkedColorDao.deleteBookmarkedColor(color)
            } else {
                bookmarkedColorDao.insertBookmarkedColor(
                    BookmarkedColor(color = color, timestamp = System.currentTimeMillis())
                )
            }
        }
    }
}
