/*
 * Keeps the sticker screen's state: categories from the repository are filtered by a search query,
 * sorted by a stored sort order and given per-category tint colours, then exposed as eagerly
 * started StateFlows. The sort order, the last acknowledged "newest category" date and the tint
 * map live in preferences through getValue and save. Writes to those preferences re-enter the
 * combined flow, so every derived list updates without being refreshed by hand. Download and
 * clipboard actions run on the IO dispatcher and return the utility's Boolean.
 */
package com.garlero.staticsticker

import android.app.Application
import android.content.Context
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.garlero.engine.model.GradientColor
import com.garlero.engine.scene.ElementColorModel
import com.garlero.staticsticker.core.entity.StickerCategoryEntity
import com.garlero.staticsticker.core.entity.StickerEntity
import com.garlero.staticsticker.core.entity.toTemplateItemUIData
import com.garlero.staticsticker.core.repo.StickerContentRepo
import com.ixnerex.commonandroid.utils.MediaUtils
import com.ixnerex.commonandroid.utils.getValue
import com.ixnerex.commonandroid.utils.save
import com.ixnerex.commonandroid.utils.enums.SortType
import com.ixnerex.fontly.ui.templates.TemplateItemUIData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import okhttp3.OkHttpClient
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

@HiltViewModel
class StickerVM @Inject constructor(
    @ApplicationContext context: Context,
    private val contentRepo: StickerContentRepo,
    private val okhttp: OkHttpClient
) : AndroidViewModel(context.applicationContext as Application) {

    /**
     * Newer stickers come first: createdAt 5 against 3 returns -1, so the first one leads. When
     * createdAt ties, the higher position comes first.
     */
    private val stickersSorting = Comparator<StickerEntity> { t0, t1 ->
        // created_at decreasing, position decreasing
        if (t0.createdAt < t1.createdAt) 1
        else if (t0.createdAt > t1.createdAt) -1
        else if (t0.position < t1.position) 1
        else if (t0.position > t1.position) -1
        else 0
    }

    /**
     * Emits the whole decoded tint map again on each save through setCachedTintColor. That is how
     * tint changes reach stickerCategories.
     */
    private val tintColors =
        getApplication<Application>().applicationContext.getCachedTintColor()
    private val sortOrderKey = intPreferencesKey("sortOrderStikers")
    private val newStickerPlaceholderLastDate =
        longPreferencesKey("newStickerPlaceholderLastDate")

    private val searchQuery = MutableStateFlow<String>("")
    /**
     * Eager sharing holds a value from the start, so onNewPlaceholderClick and the combine below
     * never wait for the first preference read.
     */
    val sortOrderType: StateFlow<Int> =
        getValue(
            context,
            sortOrderKey, SortType.NEW.ordinal //default sort order type = NEW
        ).stateIn(viewModelScope, SharingStarted.Eagerly, SortType.NEW.ordinal)


    /**
     * Re-runs when any of the four sources emits. The search is a case-insensitive substring match
     * on the title. onEach sets centerImgTintColor on the entity objects themselves, and an id
     * missing from the tint map gets GradientColor.noColor.
     */
    private val stickerCategories: StateFlow<List<StickerCategoryEntity>> =
        combine(
            contentRepo.getStickerCategories(),
            tintColors,
            sortOrderType,
            searchQuery
        ) { categories, tints, sortOrderType, searchQuery ->
            val filteredCategories =
                if (searchQuery.isNotEmpty()) {
                    categories.filter { it.title.contains(searchQuery, ignoreCase = true) }
                } else {
                    categories
                }
            filteredCategories
                .sortedWith(sortComparator(sortOrderType))
                .onEach { category ->
                    category.centerImgTintColor = tints[category.id] ?: GradientColor.noColor
                }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Works on the filtered list, so an active search can change which category counts as newest.
     * It is null when that list is empty.
     */
    private val newestStickerCategory = stickerCategories
        .map { categories -> categories.maxByOrNull { it.createdAt } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Gives a title only when the sort is not NEW and the newest category is later than the stored
     * date. With a stored 0 and createdAt 100 the title shows. Otherwise the empty string means no
     * placeholder.
     */
    val newestStickerCategoryTitle: StateFlow<String> =
        combine(
            newestStickerCategory,
            sortOrderType,
            getValue(context, newStickerPlaceholderLastDate, 0L)
        ) { newestCategory, sortOrderType, lastDateStored ->
            if (newestCategory != null &&
                sortOrderType != SortType.NEW.ordinal &&
                newestCategory.createdAt > lastDateStored
            ) {
                newestCategory.title
            } else {
                ""
            }
        }
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                ""
            )

    /**
     * The starred subset keeps the order chosen by sortComparator.
     */
    val favouriteStickerCategoriesUiData: StateFlow<List<TemplateItemUIData>> =
        stickerCategories
            .map { categories -> categories.filter { it.isStarred } }
            .map { categories -> categories.map { category -> category.toTemplateItemUIData() } }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val stickerCategoriesUiData: StateFlow<List<TemplateItemUIData>> =
        stickerCategories.map { it.map { category -> category.toTemplateItemUIData() } }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Looks only in the filtered list, so a category hidden by the current search yields null.
     */
    fun getStickerCategoryById(id: Int): Flow<StickerCategoryEntity?> =
        stickerCategories.map { categories -> categories.firstOrNull { it.id == id } }

    /**
     * Each emission from the repository is re-sorted with stickersSorting.
     */
    fun getStickersForCategory(categoryId: Int): Flow<List<StickerEntity>> =
        contentRepo.getStickersForCategory(categoryId).map { stickers -> stickers.sortedWith(stickersSorting) }


    fun changeStarredState(id: Int, newState: Boolean) {
        viewModelScope.launch {
            contentRepo.changeStarredState(id, newState)
        }
    }

    /**
     * Either write alone hides the placeholder. Sort NEW fails the first check, and storing
     * createdAt makes the strict "greater than" fail. With no newest category, 0 is stored.
     */
    fun onNewPlaceholderClick() {
        viewModelScope.launch {
            val app = getApplication<Application>()
            save(app.applicationContext, sortOrderKey, SortType.NEW.ordinal)
            save(
                app.applicationContext,
                newStickerPlaceholderLastDate,
                newestStickerCategory.value?.createdAt ?: 0L
            )
        }
    }

    fun trackStickerCategoryUsed(categoryId: Int) {
        contentRepo.trackStickerCategoryUsed(categoryId)
    }

    fun trackStickerUsed(stickerId: Int) {
        contentRepo.trackStickerUsed(stickerId)
    }

    /**
     * Switches to IO because the helper downloads through the shared OkHttpClient. Only the colour
     * value of the tint model is passed on.
     */
    suspend fun downloadStickerToGallery(imageUrl: String, tintColor: ElementColorModel?): Boolean =
        withContext(Dispatchers.IO) {
            MediaUtils.downloadImageAndSaveToGallery(
                getApplication<Application>().applicationContext,
                okhttp,
                imageUrl,
                tintColor?.color
            )
        }

    suspend fun copyStickerToClipboard(imageUrl: String, tintColor: ElementColorModel?): Boolean =
        withContext(Dispatchers.IO) {
            MediaUtils.downloadImageAndCopy(
                getApplication<Application>().applicationContext,
                okhttp,
                imageUrl,
                tintColor?.color
            )
        }

    /**
     * Takes one snapshot of the map rather than following later changes.
     */
    suspend fun getTintForCategory(id: Int): GradientColor =
        tintColors.first()[id] ?: GradientColor.noColor

    /**
     * Copies the current map, sets one entry and saves the whole map as JSON, so entries for other
     * categories are kept.
     */
    fun setCachedTintColor(color: GradientColor, stickersCategoryId: Int) {
        viewModelScope.launch {
            val tmp = HashMap(tintColors.first())
            tmp[stickersCategoryId] = color
            getApplication<Application>().applicationContext.setCachedTintColor(tmp)
        }
    }

    fun setNewSortOrder(sortType: SortType) {
        viewModelScope.launch {
            save(getApplication<Application>().applicationContext, sortOrderKey, sortType.ordinal)
        }
    }

    fun search(query: String) {
        // A StateFlow accepts tryEmit without suspending. A query equal to the current one is not
        // emitted again.
        searchQuery.tryEmit(query)
    }

}

private const val cachedTintColorKey = "cachedTintColorKey"

/**
 * An empty stored string or JSON that fails to parse both give an empty map, so callers fall back
 * to noColor.
 */
fun Context.getCachedTintColor(): Flow<Map<Int, GradientColor>> {
    return getValue(this, stringPreferencesKey(cachedTintColorKey), "").map {
        if (it.isNullOrEmpty()) mapOf()
        else kotlin.runCatching {
            Gson().fromJson<Map<Int, GradientColor>>(it, object : TypeToken<Map<Int, GradientColor>>(){}.type)
        }.getOrNull() ?: mapOf()
    }
}

suspend fun Context.setCachedTintColor(map: Map<Int, GradientColor>) {
    save(this, stringPreferencesKey(cachedTintColorKey), Gson().toJson(map))
}

/**
 * POPULAR sorts by ascending position and NEW by descending createdAt. The int is the ordinal
 * stored in preferences.
 */
fun sortComparator(sortOrderType: Int): Comparator<StickerCategoryEntity> {
    return when (SortType.value(sortOrderType)) {
        SortType.POPULAR -> compareBy { it.position }
        SortType.NEW -> compareByDescending { it.createdAt }
    }
}
