/*
 * Holds a callback for a ready collage template, which does nothing until a caller assigns one.
 */
package com.ixnerex.fontly.ui.navigation

import androidx.lifecycle.ViewModel
import com.garlero.engine.model.StoryTemplateDataWrapper
import javax.inject.Inject

class SelectCollageVM @Inject constructor() : ViewModel() {
    internal var onCollageReady: (StoryTemplateDataWrapper) -> Unit = {}
}
