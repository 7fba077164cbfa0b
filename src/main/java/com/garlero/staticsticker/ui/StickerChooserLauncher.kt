/*
 * Starts the sticker-picking flow by storing the caller's callback in the shared view model and
 * then opening the categories route.
 */
package com.garlero.staticsticker.ui

import androidx.navigation.NavController
import com.garlero.engine.scene.ElementColorModel

/**
 * Opens the sticker chooser; the picked sticker's id and tint (null when untinted) go to
 * onStickerReady.
 */
class StickerChooser(
    private val vm: SelectStickerVM,
    private val navController: NavController
) {
    fun chooseSticker(onStickerReady: (stickerId: Int, tintColor: ElementColorModel?) -> Unit) {
        // Stored before navigating and replacing any earlier callback, so the opened screens reach
        // this one.
        vm.onStickerReady = onStickerReady
        navController.navigate("select_sticker.categories")
    }
}
