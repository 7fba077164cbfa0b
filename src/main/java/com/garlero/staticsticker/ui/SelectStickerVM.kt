/*
 * Carries the picking callback that StickerChooser stores, across the chooser's screens.
 */
package com.garlero.staticsticker.ui

import androidx.lifecycle.ViewModel
import com.garlero.engine.scene.ElementColorModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Shared by the sticker chooser and its screens: holds what to do with the sticker picked, its id
 * and the tint chosen for it (null when untinted).
 */
@HiltViewModel
class SelectStickerVM @Inject constructor() : ViewModel() {
    /**
     * Starts as a no-op, so a pick made before any chooseSticker call does nothing.
     */
    internal var onStickerReady: (stickerId: Int, tintColor: ElementColorModel?) -> Unit = { _, _ -> }
}
