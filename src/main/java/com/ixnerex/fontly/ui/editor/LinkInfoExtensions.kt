/*
 * Maps a parsed Open Graph link preview onto one of the engine's template stage elements, with one
 * template class for each link-info subtype. The caller supplies three things: a StickerLoader,
 * which every template receives; a Context, used to turn drawable resources into service-icon
 * bitmaps and to fill localized strings; and an optional params map, whose "transparent" key
 * switches between variants of the music and app templates. Most branches only build an element,
 * but the Facebook and Twitter branches first suspend to load their main image into a Bitmap.
 * shortNumber supplies the compact counts shown on the YouTube template.
 */
package com.ixnerex.fontly.ui.editor

import android.content.Context
import android.graphics.Bitmap
import android.icu.text.CompactDecimalFormat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import com.garlero.engine.scene.BasicStageElement
import com.garlero.engine.scene.composition.templates.AppTemplateElement
import com.garlero.engine.scene.composition.templates.BasicWebsiteTemplateElement
import com.garlero.engine.scene.composition.templates.FbTemplateElement
import com.garlero.engine.scene.composition.templates.GoogleMapsTemplateElement
import com.garlero.engine.scene.composition.templates.InstaTemplateElement
import com.garlero.engine.scene.composition.templates.MusicTemplateElement
import com.garlero.engine.scene.composition.templates.NetflixTemplateElement
import com.garlero.engine.scene.composition.templates.NewMusicTemplateElement
import com.garlero.engine.scene.composition.templates.PinterestTemplateElement
import com.garlero.engine.scene.composition.templates.TwitterTemplateElement
import com.garlero.engine.scene.composition.templates.YoutubeTemplateElement
import com.garlero.engine.scene.sticker.StickerLoader
import com.ixnerex.fontly.R
import com.ixnerex.linkpreview.opengraph.parser.AppStoreLinkInfo
import com.ixnerex.linkpreview.opengraph.parser.AppleMusicLinkInfo
import com.ixnerex.linkpreview.opengraph.parser.ApplePodcastLinkInfo
import com.ixnerex.linkpreview.opengraph.parser.BasicOpenGraphLinkInfo
import com.ixnerex.linkpreview.opengraph.parser.FbLinkInfo
import com.ixnerex.linkpreview.opengraph.parser.GoogleMapsLinkInfo
import com.ixnerex.linkpreview.opengraph.parser.GooglePlayLinkInfo
import com.ixnerex.linkpreview.opengraph.parser.InstagramLinkInfo
import com.ixnerex.linkpreview.opengraph.parser.NetflixLinkInfo
import com.ixnerex.linkpreview.opengraph.parser.OpenGraphLinkInfo
import com.ixnerex.linkpreview.opengraph.parser.PinterestLinkInfo
import com.ixnerex.linkpreview.opengraph.parser.SoundCloudLinkInfo
import com.ixnerex.linkpreview.opengraph.parser.SpotifyLinkInfo
import com.ixnerex.linkpreview.opengraph.parser.TwitterLinkInfo
import com.ixnerex.linkpreview.opengraph.parser.YoutubeLinkInfo
import java.util.Locale
import kotlin.coroutines.suspendCoroutine

/**
 * Chooses a template by the runtime subtype of the receiver and copies its fields into that
 * template's constructor. The function only really suspends in the Facebook and Twitter branches,
 * and every other branch returns without waiting. Service icons are rasterised with toBitmap at
 * their drawable's intrinsic size on every call, so nothing is cached between conversions.
 */
suspend fun OpenGraphLinkInfo.toTemplateElement(
    loader: StickerLoader,
    context: Context,
    params : Map<String, String> = emptyMap()
): BasicStageElement {
    // Branches are tested from top to bottom, so a subtype listed after one of its supertypes
    // would never be reached. A receiver that matches no branch falls to else, which builds the
    // same generic website card as BasicOpenGraphLinkInfo.
    return when (this) {
        is BasicOpenGraphLinkInfo -> BasicWebsiteTemplateElement(
            imageUrl = image,
            title = title,
            subtitle = description,
            websiteIconUrl = iconUrl,
            websiteName = siteName,
            loader
        )
        is SpotifyLinkInfo -> {
            // isThumb is true unless "transparent" is exactly "false". An empty map or
            // "transparent"="true" gives true, and only "transparent"="false" gives false. The
            // Google Play and App Store branches test differently, by whether the key is present
            // at all, so "false" there still yields transparent = true.
            val isThumb = params["transparent"] != "false"
            NewMusicTemplateElement(
                isThumb,
                imageUrl = image,
                title = title,
                subtitle = description,
                albumYear = albumYear,
                loader = loader,
                audio,
                serviceIcon = context.resources.getDrawable(
                    com.garlero.engine.R.drawable.ic_template_spotify,
                    context.theme
                ).toBitmap(),
                serviceTitle = "Spotify"
            )
        }
        is AppleMusicLinkInfo -> {
            // Uses the same transparent rule as the Spotify branch; only the icon resource and the
            // service title differ.
            val isThumb = params["transparent"] != "false"
            NewMusicTemplateElement(
                isThumb,
                imageUrl = image,
                title = title,
                subtitle = description,
                albumYear = albumYear,
                loader = loader,
                audio,
                serviceIcon = context.resources.getDrawable(
                    com.garlero.engine.R.drawable.ic_template_applemusic,
                    context.theme
                ).toBitmap(),
                serviceTitle = "AppleMusic"
            )
        }
        is ApplePodcastLinkInfo -> {
            // Podcasts have no album year, so the episode date fills the albumYear slot of the
            // shared music template.
            val isThumb = params["transparent"] != "false"
            NewMusicTemplateElement(
                isThumb,
                imageUrl = image,
                title = title,
                subtitle = description,
                albumYear = date,
                loader = loader,
                audio,
                serviceIcon = context.resources.getDrawable(
                    com.garlero.engine.R.drawable.ic_template_applepodcast,
                    context.theme
                ).toBitmap(),
                serviceTitle = "Apple Podcast"
            )
        }
        is SoundCloudLinkInfo -> MusicTemplateElement(
            image = image,
            trackName = trackName,
            artistName = authorName,
            artistIconUrl = "",
            loader = loader,
            platformLogoBitmap = context.resources.getDrawable(
                com.garlero.engine.R.drawable.ic_template_soundcloud,
                context.theme
            ).toBitmap(),
            "SoundCloud"
        )
        is PinterestLinkInfo -> PinterestTemplateElement(
            imageUrl = image,
            loader = loader,
            serviceIcon = context.resources.getDrawable(
                com.garlero.engine.R.drawable.ic_template_pinterest,
                context.theme
            ).toBitmap()
        )
        is NetflixLinkInfo -> NetflixTemplateElement(
            imageUrl = image,
            title = title,
            subtitle = description,
            loader,
            serviceIcon = context.resources.getDrawable(
                com.garlero.engine.R.drawable.ic_template_netflix,
                context.theme
            ).toBitmap(),

            )
        is GoogleMapsLinkInfo -> {
            // The maps card receives only the image, title, loader and icon, so the description of
            // the link is dropped here.
            GoogleMapsTemplateElement(
                imageUrl = image,
                title = title,
                loader,
                serviceIcon = context.resources.getDrawable(
                    com.garlero.engine.R.drawable.ic_template_googlemaps,
                    context.theme
                ).toBitmap(),
            )
        }
        is GooglePlayLinkInfo -> AppTemplateElement(
            transparent = params["transparent"] != null,
            imageUrl = image,
            title = title,
            subtitle = description,
            loader = loader
        )
        is AppStoreLinkInfo -> AppTemplateElement(
            transparent = params["transparent"] != null,
            imageUrl = image,
            title = title,
            subtitle = description,
            rateCount = rateCount,
            appRate = appRate,
            loader = loader,
            fullRateIcon = ResourcesCompat.getDrawable(
                context.resources,
                R.drawable.ic_rating_full,
                context.theme
            )?.toBitmap(),
            emptyRateIcon = ResourcesCompat.getDrawable(
                context.resources,
                R.drawable.ic_rating_empty,
                context.theme
            )?.toBitmap(),
            halfRateIcon = ResourcesCompat.getDrawable(
                context.resources,
                R.drawable.ic_rating_half,
                context.theme
            )?.toBitmap(),

        )
        is FbLinkInfo -> {
            // A failed load yields a null bitmap
            val imageBitmap = suspendCoroutine<Bitmap?> { cont ->
                loader.load(image, onError = {
                    cont.resumeWith(Result.success(null))
                }, onLoaded = { bitmap ->
                    cont.resumeWith(Result.success(bitmap))
                })
            }
            // imageBitmap may be null at this point, and the element still receives the loader
            // alongside the pre-loaded bitmap.
            FbTemplateElement(
                text = description,
                image = imageBitmap,
                loader = loader,
                serviceIcon = context.resources.getDrawable(
                    R.drawable.ic_template_fb,
                    context.theme
                ).toBitmap()
            )
        }
        is InstagramLinkInfo -> {
            // The arguments are positional, so this order (description, image, userName,
            // userAvatarUrl, loader, icon) is exactly what the constructor receives; reordering
            // them would silently swap values of the same type.
            InstaTemplateElement(
                description,
                image,
                userName,
                userAvatarUrl,
                loader,
                context.resources.getDrawable(
                    com.garlero.engine.R.drawable.ic_template_insta,
                    context.theme
                ).toBitmap()
            )
        }
        is TwitterLinkInfo -> {
            // suspendCoroutine needs the loader to invoke exactly one of onError or onLoaded,
            // exactly once. If neither is called, the coroutine stays suspended and cannot be
            // cancelled. If both are called, or one is called twice, the second resumeWith throws
            // IllegalStateException.
            val imageBitmap = suspendCoroutine<Bitmap?> { cont ->
                loader.load(image, onError = {
                    cont.resumeWith(Result.success(null))
                }, onLoaded = { bitmap ->
                    cont.resumeWith(Result.success(bitmap))
                })
            }
            // Unlike the Instagram branch, this one hands the element a ready bitmap (possibly
            // null) instead of the image URL, and it also passes nickName.
            TwitterTemplateElement(
                description,
                imageBitmap,
                userName,
                userAvatarUrl,
                nickName,
                loader,
                context.resources.getDrawable(
                    com.garlero.engine.R.drawable.ic_template_twitter,
                    context.theme
                ).toBitmap()
            )
        }
        is YoutubeLinkInfo -> {
            // The counts arrive as strings. toIntOrNull turns blank, non-numeric or
            // out-of-Int-range text into 0, so "abc" is shown as "0" and "15000" as "15K" inside
            // the views_comments string.
            YoutubeTemplateElement(
                imageUrl = image,
                title = title,
                channelName = description,
                userAvatarUrl = userAvatarUrl,
                viewersCountText = context.getString(
                    com.ixnerex.localize.R.string.views_comments,
                    (viewsCount.toIntOrNull() ?: 0).shortNumber(),
                    (commentsCount.toIntOrNull() ?: 0).shortNumber()
                ),
                serviceIcon = context.resources.getDrawable(
                    com.garlero.engine.R.drawable.ic_template_youtube,
                    context.theme
                ).toBitmap(),
                loader = loader,
            )
        }
        else -> BasicWebsiteTemplateElement(
            imageUrl = image,
            title = title,
            subtitle = description,
            websiteIconUrl = iconUrl,
            websiteName = siteName,
            loader
        )
    }
}

/**
 * Creates a new short-style compact formatter on every call. It is pinned to Locale.US, so
 * suffixes such as "K" stay English even when the surrounding string resource is localized.
 */
fun Int.shortNumber(): String {
    val nf = CompactDecimalFormat.getInstance(Locale.US, CompactDecimalFormat.CompactStyle.SHORT);
    return nf.format(this);
}
