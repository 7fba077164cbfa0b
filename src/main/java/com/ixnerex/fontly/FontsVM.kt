package com.ixnerex.fontly

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixnerex.commonandroid.utils.enums.SortType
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
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * A fixed font entity built without any repository lookup. Its status, availability and size are
 * constants here, not read from cache.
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

    private val fonts: Flow<List<FontEntity>> = contentRepo.getFonts()

    private val catalogueFonts = fonts.map { list -> list.filterNot { it.isCustom() } }

    private val sortOrder = MutableStateFlow(SortType.POPULAR.ordinal)

    val sortOrderType: StateFlow<Int> = sortOrder

    val colorsFonts: Flow<List<FontEntity>> =
        catalogueFonts.combine(sortOrder) { list, order -> list.filter { it.hasColors }.sortedBy(order) }

    val calligraphyFonts: Flow<List<FontEntity>> =
        catalogueFonts.combine(sortOrder) { list, order -> list.filterNot { it.hasColors }.sortedBy(order) }

    val colorFontsSortedByDefault: Flow<List<FontEntity>> =
        catalogueFonts.map { list -> list.filter { it.hasColors }.sortedBy { it.position } }

    val calligraphyFontsSortedByDefault: Flow<List<FontEntity>> =
        catalogueFonts.map { list -> list.filterNot { it.hasColors }.sortedBy { it.position } }

    val customFonts: Flow<List<FontEntity>> = fonts.map { list -> list.filter { it.isCustom() } }

    val favouriteFonts: Flow<List<FontEntity>> = fonts.map { list -> list.filter { it.starred } }

    val bgImages: Flow<List<String>> =
        catalogueFonts.map { list -> list.map { it.storyBackgroundImageUrl }.filter { it.isNotEmpty() } }

    fun sortFonts(sortOrderType: Int) {
        sortOrder.value = sortOrderType
    }

    fun defaultFont(): Flow<FontEntity> = contentRepo.getFontById(contentRepo.getDefaultFontId())

    fun observeFonts(fontId: Int): Flow<List<FontEntity>> = fonts.map { list -> list.filter { it.id == fontId } }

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
        val file = contentRepo.getFontFile(font.id) ?: return
        contentRepo.fontUsed(font.id)
        onFontDownloaded(file, font.hasColors)
    }

    fun fontUsed(fontId: Int) {
        contentRepo.fontUsed(fontId)
    }

    fun changeStarredState(fontId: Int, starred: Boolean) {
        viewModelScope.launch {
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

    private fun List<FontEntity>.sortedBy(order: Int): List<FontEntity> = when (SortType.value(order)) {
        SortType.NEW -> sortedByDescending { it.createdAt }
        SortType.POPULAR -> sortedBy { it.position }
    }
}
