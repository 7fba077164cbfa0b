/*
 * Records a media-selection request in the shared SelectMediaVM and then opens the chooser screen,
 * which reads those values back when it composes. The first overload takes an explicit list of
 * sources. The second builds that list from boolean flags and passes everything to the first.
 * Every field is written before navigate, so the destination sees the new request and not the
 * previous one.
 */
package com.garlero.choosemedia.ui

import androidx.navigation.NavController
import com.garlero.choosemedia.gallery.SelectGalleryMediaMode

class ChooserMedia(
    private val vm: SelectMediaVM,
    private val navController: NavController,
) {
    /*
    Launch select resource screen
    * */
    fun selectResource(
        galleryOnly: Boolean = false,
        count: Int = 1,
        strictCount: Boolean = false,
        galleryMediaMode: SelectGalleryMediaMode = SelectGalleryMediaMode.ALL,
        galleryMediaModes: List<SelectGalleryMediaMode> = listOf(galleryMediaMode),
        downloadImages: Boolean = false,
        sources: List<ChooseMediaType>,
        onCancel: () -> Unit = {},
        onResourceReady: (mediaResource: MediaResource) -> Unit
    ) {
        // Each call replaces the previous callbacks, so the view model holds only one pending
        // request at a time.
        vm.onResourceReady = onResourceReady
        vm.onCancel = onCancel
        vm.galleryOnly = galleryOnly
        vm.count = count
        vm.strictCount = strictCount
        vm.modes = galleryMediaModes
        vm.downloadImages = downloadImages
        // An empty source list falls back to the gallery alone, so the chooser always has at least
        // one source.
        vm.types = sources.ifEmpty { listOf(ChooseMediaType.GALLERY) }
        // This string must equal SELECT_ROUTE, the route registered in
        // addSelectMediaResourceDestination, or navigation finds no destination.
        navController.navigate("Reely.ChooseMedia.route")
    }

    fun selectResource(
        galleryOnly: Boolean = false,
        count: Int = 1,
        strictCount: Boolean = false,
        galleryMediaMode: SelectGalleryMediaMode = SelectGalleryMediaMode.ALL,
        galleryMediaModes: List<SelectGalleryMediaMode> = listOf(galleryMediaMode),
        videos: Boolean = false,
        downloadImages: Boolean = false,
        showCollections: Boolean = true,
        showColors: Boolean = false,
        hideGallery: Boolean = false,
        onCancel: () -> Unit = {},
        onResourceReady: (mediaResource: MediaResource) -> Unit
    ) {
        // With all defaults the list is GALLERY, PEXELS_IMAGE, UNSPLASH, COLLECTIONS, which
        // matches the view model's default types.
        selectResource(
            galleryOnly = galleryOnly,
            count = count,
            strictCount = strictCount,
            galleryMediaMode = galleryMediaMode,
            galleryMediaModes = galleryMediaModes,
            downloadImages = downloadImages,
            sources = buildList {
                // PEXELS_IMAGE and UNSPLASH are always added, so the list is never empty even with
                // hideGallery set, and the gallery fallback in the other overload is never reached
                // from here.
                if (!hideGallery)
                    add(ChooseMediaType.GALLERY)
                add(ChooseMediaType.PEXELS_IMAGE)
                if (videos)
                    add(ChooseMediaType.PEXELS_VIDEO)
                add(ChooseMediaType.UNSPLASH)
                if (showCollections)
                    add(ChooseMediaType.COLLECTIONS)
                if (showColors)
                    add(ChooseMediaType.COLORS)
            },
            onCancel = onCancel,
            onResourceReady = onResourceReady,
        )
    }
}
