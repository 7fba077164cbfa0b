/*
 * Exposes sticker categories and stickers from StickerContentRepo as flows and toggles favourites.
 * Each getter maps the repository flow, so every emission is sorted or filtered again and nothing
 * is cached here.
 */
package com.ixnerex.fontly

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.ixnerex.fontly.core.entity.StickerCategoryEntity
import com.ixnerex.fontly.core.entity.StickerEntity
import com.ixnerex.fontly.core.repo.StickerContentRepo
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class StickerVM
@Inject
constructor(
    @ApplicationContext context: Context,
    internal val contentRepo: StickerContentRepo
) : AndroidViewModel(
    (context.applicationContext as Application)
) {
    // Categories are ordered by ascending position, and ties go to the newest updatedAt first
    // through negation; for example, two categories at position 1 with updatedAt 5 and 9 come out
    // as 9, then 5.
    val categoriesSorting =
        compareBy<StickerCategoryEntity> { it.position }.thenBy { -it.updatedAt }
    // Stickers are ordered newest first by negated updatedAt.
    val stickersSorting = compareBy<StickerEntity> { -it.updatedAt }


    fun getStickerCategories(): Flow<List<StickerCategoryEntity>> {
        return contentRepo.getStickerCategories().map { cats ->
            cats.sortedWith(categoriesSorting)
        }
    }

    // Searches the unsorted repository list and emits null when no category has this id.
    fun getStickerCategoryById(id: Int): Flow<StickerCategoryEntity?> {
        return contentRepo.getStickerCategories().map { cats ->
            cats.firstOrNull { cat -> cat.id == id }
        }
    }

    fun getStickersForCategory(categoryId: Int): Flow<List<StickerEntity>> {
        return contentRepo.getStickersForCategory(categoryId).map { ff ->
            ff.sortedWith(stickersSorting)
        }
    }

    // Fire-and-forget in viewModelScope, so a pending change is cancelled if the ViewModel is
    // cleared.
    fun changeStarredState(id: Int, newState: Boolean) {
        viewModelScope.launch {
            if (newState) {
                contentRepo.addToFavourites(id)
            } else {
                contentRepo.removeFromFavourites(id)
            }
        }
    }

    // Keeps only categories whose isFavourite is set, still in categoriesSorting order.
    fun getFavouritesStickerCategories(): Flow<List<StickerCategoryEntity>> {
        return getStickerCategories()
            .map { cc ->
                cc.filter { c -> c.isFavourite }
            }.map { f ->
                f.sortedWith(categoriesSorting)
            }
    }

    // Passes the repository flow through unchanged.
    fun getStickerById(id: Int): Flow<StickerEntity?> {
        return contentRepo.getStickerById(id)
    }

}
