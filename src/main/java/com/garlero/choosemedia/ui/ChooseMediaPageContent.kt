/*
 * Renders the body of one pager page of the media chooser, choosing the source by matching the
 * page number against positions in tabs. Every source reports a pick through selectListener as a
 * string key plus a MediaResource. The shared selectedPhotos wrapper decides which tiles look
 * selected and whether the gallery collapses, and itemsCount decides whether several items may be
 * picked. The gallery, Pexels and Unsplash grids all get the same decorator and corner radius.
 */
package com.garlero.choosemedia.ui

import android.net.Uri
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.garlero.choosemedia.gallery.PhotoModelType
import com.garlero.choosemedia.gallery.SelectGalleryMediaMode
import com.garlero.choosemedia.gallery.SelectPhotoScreenExt
import com.garlero.choosemedia.multi.MultiItemsWrapper
import com.garlero.images.ui.PexelsImages
import com.garlero.images.ui.PexelsVideos
import com.garlero.images.ui.UnsplashImages
import com.ixnerex.backgrounds.ui.BackGroundImages
import com.ixnerex.commonandroid.ui.components.ImageAction

@OptIn(ExperimentalFoundationApi::class)
internal class ChooseMediaPageContent(
    private val tabs: List<ChooseMediaType>,
    private val itemsCount: Int,
    private val selectedPhotos: MultiItemsWrapper,
    private val selectListener: (String, MediaResource) -> Unit,
    private val defItemDecorator: @Composable (Uri) -> Unit,
    private val cornerRadius: Dp,
    private val modes: List<SelectGalleryMediaMode>,
    private val onGoToBuyNow: () -> Unit
) {

    @Composable
    operator fun invoke(horizontalPagerScope: PagerScope, page: Int) {
        // Each branch compares page with the position of its type in tabs, and the first match
        // wins. A type missing from tabs gives -1, which a pager page never equals. If a type
        // appears twice, indexOf returns its first position, so the later page renders nothing.
        when (page) {
            tabs.indexOf(ChooseMediaType.GALLERY) -> {
                // Gallery picks are keyed by uri.toString(), the same form that filter looks up in
                // selectedPhotos to mark a tile. collapsed turns true as soon as one item is
                // selected. multiSelect is off when itemsCount is 1 or less; itemsCount 3, for
                // example, allows several picks.
                SelectPhotoScreenExt(
                    onPhotoClick = { uri, mediaType ->
                        val resourceType = when (mediaType) {
                            PhotoModelType.IMAGE -> GalleryResourceType.IMAGE
                            PhotoModelType.VIDEO -> GalleryResourceType.VIDEO
                            PhotoModelType.GIF -> GalleryResourceType.GIF
                        }
                        selectListener(uri.toString(), MediaResource.GalleryResource(uri, resourceType))
                    },
                    onExternalMediaReady = { uri, mediaType ->
                        val resourceType = when (mediaType) {
                            // This uses the same one-to-one type mapping as onPhotoClick; the only
                            // difference is the extra true passed to GalleryResource.
                            PhotoModelType.IMAGE -> GalleryResourceType.IMAGE
                            PhotoModelType.VIDEO -> GalleryResourceType.VIDEO
                            PhotoModelType.GIF -> GalleryResourceType.GIF
                        }
                        selectListener(uri.toString(), MediaResource.GalleryResource(uri, resourceType, true))
                    },
                    overlay = defItemDecorator,
                    filter = { uri ->
                        selectedPhotos.indexOf(uri.toString()) > -1
                    },
                    itemPadding = cornerRadius,
                    collapsed = selectedPhotos.selectedCount > 0,
                    modes = modes,
                    multiSelect = itemsCount > 1
                )
            }
            tabs.indexOf(ChooseMediaType.COLLECTIONS) -> {
                // Collections are keyed by the raw path rather than a URI string, and no selection
                // filter is passed here. Only SELECT reaches selectListener; every other action is
                // dropped.
                BackGroundImages(
                    { action, path, _ ->
                        when (action) {
                            ImageAction.SELECT -> {
                                selectListener(path, MediaResource.WebResource(path))
                            }
                            else -> {
                            }
                        }
                    },
                    onGoToBuyNow = onGoToBuyNow,
                )
            }
            tabs.indexOf(ChooseMediaType.PEXELS_IMAGE) -> {
                // The key is uri.toString(), which matches the filter lookup below, while the
                // resource keeps both path and uri.
                PexelsImages(
                    onAction = { action, path, uri ->
                        when (action) {
                            ImageAction.SELECT -> {
                                selectListener(uri.toString(), MediaResource.WebResource(path, uri))
                            }
                            else -> {
                            }
                        }
                    },
                    spacing = cornerRadius,
                    content = defItemDecorator,
                    filter = { uri ->
                        selectedPhotos.indexOf(uri.toString()) > -1
                    },
                )
            }
            tabs.indexOf(ChooseMediaType.PEXELS_VIDEO) -> {
                // This matches the Pexels image branch except for the true third argument to
                // WebResource.
                PexelsVideos(
                    onAction = { action, path, uri ->
                        when (action) {
                            ImageAction.SELECT -> {
                                selectListener(uri.toString(), MediaResource.WebResource(path, uri, true))
                            }
                            else -> {
                            }
                        }
                    },
                    spacing = cornerRadius,
                    content = defItemDecorator,
                    filter = { uri ->
                        selectedPhotos.indexOf(uri.toString()) > -1
                    },
                )
            }
            tabs.indexOf(ChooseMediaType.UNSPLASH) -> {
                // Only SELECT is forwarded, through an if rather than a when, with the same key
                // and resource shape as the Pexels image branch.
                UnsplashImages(
                    onAction = { action, path, uri ->
                        if (action == ImageAction.SELECT) {
                            selectListener(uri.toString(), MediaResource.WebResource(path, uri))
                        }
                    },
                    spacing = cornerRadius,
                    filter = { uri ->
                        selectedPhotos.indexOf(uri.toString()) > -1
                    },
                    content = defItemDecorator,
                )
            }
            tabs.indexOf(ChooseMediaType.COLORS) -> {
                // No filter or decorator is passed to BackgroundColors. Two entries with equal
                // color and toColor produce the same key.
                BackgroundColors { color ->
                    // key is built from both ends of the gradient
                    selectListener(
                        "color_${color.color}_${color.toColor}",
                        MediaResource.Color(color)
                    )
                }
            }
        }
    }
}
