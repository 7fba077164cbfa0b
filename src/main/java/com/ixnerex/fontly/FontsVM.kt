/*
 * Derives all font screen state from one repository flow. Fonts whose file URL equals the
 * repository's fake-font constant count as custom and are kept out of the catalogue. Catalogue
 * lists are split by hasColors and ordered either by the mutable sort order or by position alone.
 * The "new" placeholder titles combine a sorted list, the sort order and a timestamp kept in
 * preferences. User actions run repository calls in viewModelScope, so they are cancelled with the
 * view model.
 */
package com.ixnerex.fontly

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.lifecycle.viewModelScope
import com.ixnerex.commonandroid.utils.enums.SortType
import com.ixnerex.commonandroid.utils.getValue
import com.ixnerex.commonandroid.utils.save
import com.ixnerex.fontly.core.entity.CacheStatus
import com.ixnerex.fontly.core.entity.FontEntity
import com.ixnerex.fontly.core.repo.FontsContentRepo
import com.ixnerex.fontly.data.db.model.fonts.FontType
import com.ixnerex.fontly.data.repo.FontsContentRepoImpl
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * A fixed entity at position 0, marked available offline, with zero timestamps and no premium,
 * star or colors.
 */
val defaultFontEntity = FontEntity(
    id = 82,
    title = "SourceSans",
    imageUrl = "https://assets.example/blobs/1/Fantasy.png",
    fileUrl = "https://assets.example/blobs/2/Fantasy%20-%20SourceSansPro-SemiBold.ttf",
    backgroundUrl = "https://assets.example/blobs/3/Fantasy.png",
    miniImageUrl = "https://assets.example/blobs/4/Fantasy.png",
    storyImageUrl = "https://assets.example/blobs/5/Fantasy.png",
    storyBackgroundImageUrl = "https://assets.example/blobs/6/Fantasy%20background%20(2).jpg",
    position = 0,
    cacheStatus = CacheStatus.AvailableOffline,
    fontType = FontType.TTF,
    premium = false,
    starred = false,
    hasColors = false,
    updatedAt = 0,
    createdAt = 0,
)

/**
 * The fonts catalogue for the screens: the server's fonts split into color and calligraphy fonts
 * (sorted by the chosen SortType, or by their server position for the "SortedByDefault" lists), the
 * fonts the user added and the starred ones.
 */
@HiltViewModel
class FontsVM @Inject constructor(
    @ApplicationContext private val context: Context,
    private val contentRepo: FontsContentRepo
) : ViewModel() {

    // Every list below maps this one flow, so each list reflects the same repository data.
    private val fonts: Flow<List<FontEntity>> = contentRepo.getFonts()

    // Only the catalogue drops custom fonts; favouriteFonts filters the unfiltered flow, so a
    // starred custom font appears in both customFonts and favouriteFonts.
    private val catalogueFonts = fonts.map { list -> list.filterNot { it.isCustom() } }

    // Holds a SortType ordinal, starting at POPULAR; each change re-sorts colorsFonts and
    // calligraphyFonts and recomputes both placeholder titles.
    private val sortOrder = MutableStateFlow(SortType.POPULAR.ordinal)

    val sortOrderType: StateFlow<Int> = sortOrder

    // combine re-emits when either the fonts or the order changes, so switching the sort needs no
    // new repository query.
    val colorsFonts: Flow<List<FontEntity>> =
        catalogueFonts.combine(sortOrder) { list, order -> list.filter { it.hasColors }.sortedBy(order) }

    val calligraphyFonts: Flow<List<FontEntity>> =
        catalogueFonts.combine(sortOrder) { list, order -> list.filterNot { it.hasColors }.sortedBy(order) }

    // These lists ignore sortOrder, so they stay in ascending position whatever the user picked.
    val colorFontsSortedByDefault: Flow<List<FontEntity>> =
        catalogueFonts.map { list -> list.filter { it.hasColors }.sortedBy { it.position } }

    val calligraphyFontsSortedByDefault: Flow<List<FontEntity>> =
        catalogueFonts.map { list -> list.filterNot { it.hasColors }.sortedBy { it.position } }

    val customFonts: Flow<List<FontEntity>> = fonts.map { list -> list.filter { it.isCustom() } }

    val favouriteFonts: Flow<List<FontEntity>> = fonts.map { list -> list.filter { it.starred } }

    // Each key stores the createdAt of the newest font in its grid at the last placeholder tap;
    // until one is saved the default 0 applies.
    private val newColorFontPlaceholderLastDate = longPreferencesKey("newColorFontPlaceholderLastDate")
    private val newCalligraphyFontPlaceholderLastDate = longPreferencesKey("newCalligraphyFontPlaceholderLastDate")

    /**
     * The title of the newest colour (or calligraphy) font, shown as a "new" placeholder above its
     * grid while the sort isn't NEW and that font is newer than the one seen at the last tap on
     * it; else "".
     */
    val newestFontItemTitle: StateFlow<String> = newestTitle(colorsFonts, newColorFontPlaceholderLastDate)
    val newestCaligraphyFontItemTitle: StateFlow<String> =
        newestTitle(calligraphyFonts, newCalligraphyFontPlaceholderLastDate)

    // For example, createdAt values 100 and 250, POPULAR order and a stored 200 give the 250
    // font's title; after a tap stores 250 the result is "". SharingStarted.Lazily starts on the
    // first subscriber and keeps running, with "" until then.
    private fun newestTitle(list: Flow<List<FontEntity>>, lastDateKey: Preferences.Key<Long>): StateFlow<String> =
        combine(list, sortOrder, getValue(context, lastDateKey, 0L)) { fonts, order, lastDate ->
            val newest = fonts.maxByOrNull { it.createdAt }
            // An empty list gives a null newest and so "", as does the NEW order, where the newest
            // font already leads the grid.
            if (newest != null && order != SortType.NEW.ordinal && newest.createdAt > lastDate) newest.title else ""
        }.stateIn(viewModelScope, SharingStarted.Lazily, "")

    // Fonts with an empty story background URL are dropped rather than yielding blank entries.
    val bgImages: Flow<List<String>> =
        catalogueFonts.map { list -> list.map { it.storyBackgroundImageUrl }.filter { it.isNotEmpty() } }

    fun sortFonts(sortOrderType: Int) {
        sortOrder.value = sortOrderType
    }

    fun defaultFont(): Flow<FontEntity> = contentRepo.getFontById(contentRepo.getDefaultFontId())

    fun observeFonts(fontId: Int): Flow<List<FontEntity>> = fonts.map { list -> list.filter { it.id == fontId } }

    // Returns null when the repository knows no id for the path, or when that id is not in the
    // current font list; only the first emission is read.
    suspend fun getFontEntityByPath(path: String): FontEntity? {
        val fontId = contentRepo.getFontIdByFilePath(path) ?: return null
        return fonts.first().find { it.id == fontId }
    }

    suspend fun getFontFile(fontId: Int): File? = contentRepo.getFontFile(fontId)

    /**
     * Fetches the font's file (downloading it if needed), counts the font as used and hands the
     * file on with whether the font has colors.
     */
    suspend fun onFontSelected(font: FontEntity, onFontDownloaded: (File, Boolean) -> Unit) {
        // When no file is obtained the font is not counted as used and the callback never runs.
        val file = contentRepo.getFontFile(font.id) ?: return
        contentRepo.fontUsed(font.id)
        onFontDownloaded(file, font.hasColors)
    }

    /** Downloads the font's file if it is not cached yet. */
    suspend fun downloadFont(fontId: Int): File? = contentRepo.getFontFile(fontId)

    // Fire-and-forget: the file is discarded, and the download stops if the view model is cleared.
    fun downloadFontAsync(fontId: Int) {
        viewModelScope.launch { contentRepo.getFontFile(fontId) }
    }

    /** Sorts the fonts by NEW and hides the colour (true) or calligraphy fonts' placeholder until a newer font comes. */
    fun onNewPlaceHolderClick(colorFonts: Boolean) {
        // The order is set synchronously, so both title flows see NEW at once; the saved date
        // keeps the placeholder hidden after the sort changes back.
        sortOrder.value = SortType.NEW.ordinal
        viewModelScope.launch {
            // Reads the current list once; an empty list saves 0.
            val fonts = (if (colorFonts) colorsFonts else calligraphyFonts).first()
            val key = if (colorFonts) newColorFontPlaceholderLastDate else newCalligraphyFontPlaceholderLastDate
            save(context, key, fonts.maxOfOrNull { it.createdAt } ?: 0L)
        }
    }

    fun fontUsed(fontId: Int) {
        contentRepo.fontUsed(fontId)
    }

    fun changeStarredState(fontId: Int, starred: Boolean) {
        viewModelScope.launch {
            // starred chooses between adding and removing the favourite.
            if (starred) contentRepo.addFontToFavourites(fontId) else contentRepo.removeFontToFavourites(fontId)
        }
    }

    fun addCustomFont(uri: Uri, displayName: String) {
        viewModelScope.launch { contentRepo.addLocalFontFile(uri, displayName) }
    }

    fun removeCustomFont(fontId: Int) {
        viewModelScope.launch { contentRepo.removeFontById(fontId) }
    }

    private fun FontEntity.isCustom() = fileUrl == FontsContentRepoImpl.FAKE_FONT_URL

    // The stored ordinal is mapped back through SortType.value; NEW puts the latest createdAt
    // first and POPULAR uses ascending position.
    private fun List<FontEntity>.sortedBy(order: Int): List<FontEntity> = when (SortType.value(order)) {
        SortType.NEW -> sortedByDescending { it.createdAt }
        SortType.POPULAR -> sortedBy { it.position }
    }
}
