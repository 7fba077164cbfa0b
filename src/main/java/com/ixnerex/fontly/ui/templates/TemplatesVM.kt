/*
 * Holds a single content choice for the editor to open with (a sticker, background, text template,
 * song, GIF, project or collage) and packs it into a FontlyEditorScreen in getParams. Each setter
 * stores its own value and resets some of the others to null or -1, so the most recent call
 * decides which values remain. Only setCollageParams changes collageParams, and no setter touches
 * linkTemplateParams, so both carry into every later getParams call.
 */
package com.ixnerex.fontly.ui.templates

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.garlero.engine.model.CollageParams
import com.garlero.engine.scene.ElementColorModel
import com.garlero.music.core.entity.SongEntity
import com.ixnerex.fontly.ui.navigation.FontlyEditorScreen
import kotlinx.serialization.Serializable
import javax.inject.Inject

class TemplatesVM @Inject constructor(private val state: SavedStateHandle) : ViewModel() {

    /**
     * Marked for kotlinx.serialization; every field defaults to null, so only the fields the
     * caller fills are set.
     */
    @Serializable
    data class BackWrapper(
        val color: Int? = null,
        val toColor: Int? = null,
        val imgUrl: String? = null,
        val imgUri: String? = null,
        val videoUri: String? = null,
        val paid: Boolean? = null
    )

    /**
     * This map is public and mutable, and no setter clears it, so its entries appear in every
     * screen built afterwards.
     */
    var linkTemplateParams: HashMap<String, String> = hashMapOf()

    var templateID = -1
        private set

    var stickerTint: ElementColorModel? = null
        private set

    var text: List<String>? = null
        private set
    var backWrapper: BackWrapper? = null
        private set

    fun getStickerId(): Int {
        return stickerId
    }

    fun getCollageParams(): CollageParams? {
        return collageParams
    }

    fun getCurrentSong(): SongEntity? {
        return currentSong
    }

    fun getGifPath(): String? {
        return gifPath
    }

    fun getProjID(): String? {
        return projID
    }

    // Resetting the sticker (-1) also drops its tint.
    private var stickerId: Int = -1
        private set(value) {
            if (value == -1) stickerTint = null
            field = value
        }
    private var gifPath: String? = null
    private var projID: String? = null
    private var currentSong: SongEntity? = null
    private var collageParams: CollageParams? = null
    fun setStickerId(id: Int, tint: ElementColorModel? = null) {
        // The stickerId setter runs before the tint is written, so setStickerId(-1, tint) still
        // ends with that tint stored.
        stickerId = id
        stickerTint = tint
        text = null
        projID = null
        backWrapper = null
        templateID = -1
        gifPath = null
        currentSong = null

    }

    fun setBackground(wrapper: BackWrapper) {
        backWrapper = wrapper
        // Assigning -1 here goes through the stickerId setter, which also clears stickerTint.
        stickerId = -1
        text = null
        templateID = -1
        gifPath = null
        projID = null
        currentSong = null
    }

    fun setText(text: List<String>, templateId: Int) {
        backWrapper = null
        stickerId = -1
        this.text = text
        templateID = templateId
        gifPath = null
        projID = null
        currentSong = null
    }

    /**
     * Sticker, text, background and template ID stay unchanged; only the GIF, song and project are
     * cleared, so the first four are sent along with the collage.
     */
    fun setCollageParams(params: CollageParams) {
        collageParams = params
        gifPath = null
        currentSong = null
        projID = null
    }

    /**
     * This setter resets nothing else, so the project ID is sent with whatever choice was already
     * made.
     */
    fun setProjectID(id: String) {
        projID = id
    }

    /**
     * Sticker, text, background and template ID are left in place.
     */
    fun setGifPath(gifFilePath: String) {
        gifPath = gifFilePath
        projID = null
        currentSong = null
    }

    fun setCurrentSong(song: SongEntity) {
        currentSong = song
        stickerId = -1
        text = null
        backWrapper = null
        templateID = -1
        gifPath = null
        projID = null
    }

    /**
     * templateID -1 means no template.
     */
    fun getParams(): FontlyEditorScreen {
        // The fields are read when this is called, so any setter called afterwards is not
        // reflected in the returned screen.
        return FontlyEditorScreen(
            projID = projID,
            text = text,
            gifPath = gifPath,
            stickerId = stickerId,
            stickerTint = stickerTint,
            templateID = templateID,
            linkTemplateParams = linkTemplateParams,
            currentSong = currentSong,
            backWrapper = backWrapper,
            collageParams =  collageParams
        )
    }

}
