/*
 * Holds one pending background callback, a no-op until a chooser assigns one.
 */
package com.ixnerex.fontly.ui.navigation

import androidx.lifecycle.ViewModel
import com.garlero.engine.model.SelectedBackGround
import javax.inject.Inject

class SelectBackGroundVM @Inject constructor()  : ViewModel() {
    internal var onPhotoReady: (SelectedBackGround) -> Unit = {}

}
