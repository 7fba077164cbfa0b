/*
 * Turns the search text, kept in SavedStateHandle so it survives process recreation, and the
 * chosen chip into the GPHContent the grid shows, recomputing on every change with typed text
 * winning over the chip. Picks arrive through callBack; FilesManager fetches the GIF in
 * viewModelScope, and a pick with no original gif url, or a download giving null, posts nothing.
 */
package com.garlero.choosesticker

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.core.models.enums.MediaType
import com.giphy.sdk.ui.pagination.GPHContent
import com.giphy.sdk.ui.views.GPHGridCallback
import com.ixnerex.fontly.data.FilesManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The GIF sticker picker: the grid shows the search text's results, or the chosen category's when
 * there is no text, the trending stickers when neither. A picked sticker is downloaded and its file path sent on stickerSelectedEvents.
 */
@HiltViewModel
class StickerChooseViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val fileMan: FilesManager,
) : ViewModel() {

    /** Chip labels; each one is searched for when chosen. */
    val categories = listOf(
        R.string.gif_category_love,
        R.string.gif_category_happy,
        R.string.gif_category_party,
        R.string.gif_category_cool,
    )

    /**
     * Restored from the saved query, so the first content matches it too.
     */
    var textFieldValue by mutableStateOf(TextFieldValue(savedStateHandle.get<String>(QUERY_KEY) ?: ""))
        private set

    /** The label of the chosen chip, as shown; null until one is chosen. */
    var selectedChip by mutableStateOf<String?>(null)
        private set

    /**
     * Declared after textFieldValue and selectedChip, which contentFor reads; placed above them it
     * would read them before they are set.
     */
    private val _content = MutableStateFlow(contentFor(textFieldValue.text))
    val content: Flow<GPHContent> = _content

    private val _stickerSelectedEvents = MutableLiveData<String>()
    val stickerSelectedEvents: LiveData<String> = _stickerSelectedEvents

    val callBack = object : GPHGridCallback {
        override fun contentDidUpdate(resultCount: Int) {}

        override fun didSelectMedia(media: Media) {
            val url = media.images.original?.gifUrl ?: return
            // Setting value needs the main thread, which viewModelScope's dispatcher uses.
            viewModelScope.launch {
                fileMan.downloadGif(media.id, url)?.let { _stickerSelectedEvents.value = it.absolutePath }
            }
        }
    }

    fun defaultQuery(): GPHContent = GPHContent.trendingStickers

    fun setNewSearchText(value: TextFieldValue) {
        textFieldValue = value
        savedStateHandle[QUERY_KEY] = value.text
        // The chip stays chosen, so clearing the text returns to the chip's results, not trending.
        _content.value = contentFor(value.text)
    }

    fun selectChip(label: String) {
        selectedChip = label
        // Clears the typed text so the chip's label becomes the query.
        textFieldValue = TextFieldValue("")
        savedStateHandle[QUERY_KEY] = ""
        _content.value = contentFor("")
    }

    private fun contentFor(text: String): GPHContent {
        // Text is trimmed, so spaces alone fall back to the chip, e.g. "  " with chip party
        // searches party and with no chip gives trending.
        val query = text.trim().ifEmpty { selectedChip ?: "" }
        return if (query.isEmpty()) defaultQuery() else GPHContent.searchQuery(query, MediaType.sticker)
    }

    private companion object {
        const val QUERY_KEY = "giphy_query"
    }
}
