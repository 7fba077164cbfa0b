/*
 * Owns the label being edited and pushes editor changes into it. The label exists only in a
 * one-slot replayed SharedFlow: createLabelAndSetTarget emits a new label, the screen collects
 * targetStageLabel, and every setter reads the current label back from the replay cache. Edits
 * made before the first create therefore do nothing. The font path is saved in private
 * SharedPreferences, while the text waits in memory until the next create.
 */
package com.garlero.textedit

import android.content.Context
import androidx.lifecycle.ViewModel
import com.garlero.engine.scene.ElementColorModel
import com.garlero.engine.scene.sticker.StickerLoader
import com.garlero.engine.scene.text.StageLabel
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

/**
 * The label being edited in the text editor. The last text handed over and the last font used
 * are kept (the font in preferences) for the next label made.
 */
@HiltViewModel
class TextEditVM @Inject constructor(
    @ApplicationContext context: Context,
    private val stickerLoader: StickerLoader,
) : ViewModel() {

    /**
     * The preference file outlives this view model, so a font saved in one editing session is
     * offered in the next.
     */
    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * The watermark icon shown with the label; null for a plain label.
     */
    private val _icon = MutableStateFlow<Int?>(null)
    val icon: StateFlow<Int?> = _icon.asStateFlow()

    /**
     * With replay 1 and DROP_OLDEST, tryEmit always succeeds without suspending; a new label
     * replaces the old one, and late collectors get the newest label.
     */
    private val _targetStageLabel = MutableSharedFlow<StageLabel>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val targetStageLabel: SharedFlow<StageLabel> = _targetStageLabel.asSharedFlow()

    private var lastText = ""

    /**
     * Null until the first label is emitted, since no other field stores the target.
     */
    private val target: StageLabel?
        get() = _targetStageLabel.replayCache.lastOrNull()

    /**
     * Makes a new white label and sets it as the target. It takes the last text handed over (once)
     * and fontFile; when fontFile is only the default font, the last font used wins if it exists.
     */
    fun createLabelAndSetTarget(fontFile: File?, isDefault: Boolean = false) {
        val label = StageLabel(text = lastText, loader = stickerLoader)
        lastText = ""
        label.fillColor = ElementColorModel(-1)
        label.backgroundColor = ElementColorModel(0)
        // A saved path whose file no longer exists is ignored, so a deleted font falls back to
        // fontFile.
        val savedPath = prefs.getString(KEY_TYPEFACE, null)?.takeIf { File(it).exists() }
        // Example: with isDefault true, a saved font A that still exists and a fontFile B, the
        // label gets A; if A has been deleted, it gets B. With isDefault false and a non-null
        // fontFile, fontFile always wins; if both are null, the label keeps its own typeface.
        val path = if (isDefault || fontFile == null) savedPath ?: fontFile?.absolutePath else fontFile.absolutePath
        if (path != null) label.typeFacePath = path
        _targetStageLabel.tryEmit(label)
    }

    fun onTextChanged(text: String) {
        target?.text = text
    }

    fun onConfigChanged(config: TextEditorConfig) {
        target?.apply {
            textSize = config.textSize
            letterSpacing = config.letterSpacing
            lineinterval = config.lineSpacing
            strokeWidth = config.strokeWidth
            // An empty path keeps the label's current font instead of clearing it.
            if (config.typefacePath.isNotEmpty()) typeFacePath = config.typefacePath
        }
    }

    suspend fun onFontSelected(file: File) {
        target?.typeFacePath = file.absolutePath
        // commit blocks until the write is done, so it runs on the IO dispatcher, and the caller
        // suspends until the path has been written.
        withContext(Dispatchers.IO) {
            prefs.edit().putString(KEY_TYPEFACE, file.absolutePath).commit()
        }
    }

    fun saveLastText(text: String) {
        lastText = text
    }

    fun saveTypefacePath(path: String) {
        // Unlike onFontSelected, this only records the path, writing it asynchronously with apply,
        // and leaves the current label's font unchanged.
        prefs.edit().putString(KEY_TYPEFACE, path).apply()
    }

    private companion object {
        const val PREFS_NAME = "text_editor"
        const val KEY_TYPEFACE = "typeface_path"
    }
}
