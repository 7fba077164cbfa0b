/*
 * Stores every argument of one call to chooseMediaScreenContent11 so that the call can be repeated
 * later as a function of a Composer and an Int. Invoking it passes the stored values in their
 * declared order, followed by both of the invocation's arguments.
 */
package com.garlero.choosemedia.ui

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.garlero.choosemedia.multi.MultiItemsWrapper

/**
 * The three trailing Int fields come after the thirteen screen arguments. They are kept exactly as
 * given and are passed on ahead of the composer. Nothing here reads or changes them.
 */
class ChooseMediaScreenLambda11(private val modifier: Modifier, private val items: List<ChooseMediaType>, private val onSelect: (ChooseMediaType) -> Unit, private val onClose: () -> Unit, private val onDone: () -> Unit, private val showRestrictPhotoVideoAccess: Boolean, private val showSelectMultiple: Boolean, private val currentTabType: List<ChooseMediaType>, private val maxSelectedCount: Int, private val isMultipleMode: Boolean, private val wrapper: MultiItemsWrapper<GalleryMedia>, private val isSharedAllowed: Boolean, private val snackbarHostState: SnackbarHostState, private val changed: Int, private val changed1: Int, private val default: Int) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        chooseMediaScreenContent11(this.modifier, this.items, this.onSelect, this.onClose, this.onDone, this.showRestrictPhotoVideoAccess, this.showSelectMultiple, this.currentTabType, this.maxSelectedCount, this.isMultipleMode, this.wrapper, this.isSharedAllowed, this.snackbarHostState, changed, changed1, default, p1, p2)
    }
}
