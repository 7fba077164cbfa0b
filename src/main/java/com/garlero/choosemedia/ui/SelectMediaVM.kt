/*
 * Holds a single pending selection request: options and callbacks written by ChooserMedia and read
 * by the chooser destination. The defaults apply until a request is made.
 */
package com.garlero.choosemedia.ui

import androidx.lifecycle.ViewModel
import com.garlero.choosemedia.gallery.SelectGalleryMediaMode
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SelectMediaVM @Inject constructor() : ViewModel() {
    /**
     * The no-op defaults make invoking a callback before any request harmless.
     */
    internal var onResourceReady: (mediaResource: MediaResource) -> Unit = {}
    internal var onCancel: () -> Unit = {}
    internal var strictCount = false
    internal var galleryOnly = false
    internal var modes = listOf(SelectGalleryMediaMode.ALL)
    internal var count: Int = 1
    internal var downloadImages = false
    /**
     * This default matches the source list that the flag-based overload builds from its defaults.
     */
    internal var types = listOf(
        ChooseMediaType.GALLERY,
        ChooseMediaType.PEXELS_IMAGE,
        ChooseMediaType.UNSPLASH,
        ChooseMediaType.COLLECTIONS,
    )
}
