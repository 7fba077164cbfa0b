/*
 * Holds a complete argument set for chooseMediaScreenContent3 and repeats that call each time it
 * is invoked with a Composer and an Int. Unlike the items-based variant, it carries a
 * SelectGalleryMediaMode instead of a list of media types.
 */
package com.garlero.choosemedia.ui

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.garlero.choosemedia.gallery.SelectGalleryMediaMode
import com.garlero.choosemedia.multi.MultiItemsWrapper

class ChooseMediaScreenLambda3(private val modifier: Modifier, private val mode: SelectGalleryMediaMode, private val onSelect: (ChooseMediaType) -> Unit, private val onClose: () -> Unit, private val onDone: () -> Unit, private val showRestrictPhotoVideoAccess: Boolean, private val showSelectMultiple: Boolean, private val currentTabType: List<ChooseMediaType>, private val maxSelectedCount: Int, private val isMultipleMode: Boolean, private val wrapper: MultiItemsWrapper<GalleryMedia>, private val isSharedAllowed: Boolean, private val snackbarHostState: SnackbarHostState, private val changed: Int, private val changed1: Int, private val default: Int) : Function2<Composer?, Int, Unit> {
    /**
     * Each invocation makes a fresh call with the same captured values, so repeated invocations
     * differ only in the composer and the Int passed in.
     */
    override fun invoke(p1: Composer?, p2: Int) {
        chooseMediaScreenContent3(this.modifier, this.mode, this.onSelect, this.onClose, this.onDone, this.showRestrictPhotoVideoAccess, this.showSelectMultiple, this.currentTabType, this.maxSelectedCount, this.isMultipleMode, this.wrapper, this.isSharedAllowed, this.snackbarHostState, changed, changed1, default, p1, p2)
    }
}
