/*
 * On each call, picks with even odds either a random preset gradient color or a random image path
 * from state as the editor background.
 */
package com.ixnerex.fontly.ui.main

import androidx.compose.runtime.State

import com.garlero.engine.model.GradientColor

import kotlin.random.Random

internal class RandomBackgroundAction(
    private val vm: MainEditorVM,
    private val bgImagesState: State<List<String>>
) : () -> Unit {
    override fun invoke() {
        if (Random.nextBoolean()) {
            vm.setBackgroundColor(GradientColor.colors.random())
        } else {
            // The image list must be non-empty here, because random() throws on an empty list.
            vm.setBackgroundImg(bgImagesState.value.random(), false)
        }
    }
}
