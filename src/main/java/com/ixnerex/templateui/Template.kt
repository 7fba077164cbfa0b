/*
 * Draws one template card in Compose. TemplateItem owns a rounded, clickable Box and picks a body
 * from data.type: a sticker (background image plus a center image or tinted icon), a font preview
 * image, or a custom-font title with a remove menu. Over that body it can add a download button, a
 * star toggle and a full-card progress overlay. Every helper is a BoxScope extension, so it can
 * align itself inside that single Box. Images load through Coil from URLs. The custom font file
 * comes from the suspending getFontFile callback, keyed by data.id.
 */
package com.ixnerex.templateui

import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Scale
import coil.size.Size
import com.ixnerex.commonandroid.ui.components.TemplateItemButton
import com.ixnerex.fontly.core.entity.CacheStatus
import com.ixnerex.fontly.ui.templates.TemplateItemType
import com.ixnerex.fontly.ui.templates.TemplateItemUIData
import java.io.File

/**
 * contentModifier, size and contentScale reach only the sticker and font bodies.
 * backgroundModifier and backgroundScale reach only the sticker background. The custom-font body
 * uses onRemoveClick and getFontFile instead. onDownloadClick receives data.id when the download
 * button is tapped.
 */
@Composable
fun TemplateItem(
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    size: Size? = null,
    contentScale: ContentScale = ContentScale.None,
    backgroundModifier: Modifier = Modifier,
    backgroundScale: ContentScale = ContentScale.None,
    data: TemplateItemUIData,
    onClick: () -> Unit,
    onRemoveClick: () -> Unit = {},
    changeStarredState: (TemplateItemUIData) -> Unit,
    showStatusIcon: Boolean = true,
    showStarButton: Boolean = true,
    getFontFile: suspend (Int) -> File? = { null },
    showDownloadProgress: Boolean = false,
    onDownloadClick: (Int) -> Unit = {}
) {
    // clip comes before clickable and background, so both the touch ripple and the surface color
    // follow the 20dp rounded corners.
    Box(
        modifier = modifier
            .fillMaxSize()
            .clip(
                RoundedCornerShape(20.dp)
            )
            .clickable { onClick() }
            .background(
                color = MaterialTheme.colors.surface
            )
    ) {
        when (data.type) {
            TemplateItemType.STICKER -> {
                StickersTemplate(data, contentModifier, size, contentScale, backgroundModifier, backgroundScale)
            }

            TemplateItemType.FONT -> {
                FontTemplate(contentModifier, size, contentScale, data)
            }
            TemplateItemType.CUSTOMFONT -> {
                CustomFontTemplate(data, onRemoveClick = onRemoveClick, getFontFile = getFontFile)
            }

        }
        // Box children draw in declaration order, so the status icon and star sit above the body.
        // The progress overlay comes last and covers everything, including the star.
        if (showStatusIcon) {
            TemplateStatusIcon(data = data, onClick = onDownloadClick)
        }

        // The star icon reflects data.starred. The callback passes the same data back, so the
        // caller decides the new starred state.
        if (showStarButton) {
            TemplateItemButton(
                modifier = Modifier
                    .padding(8.dp)
                    .align(Alignment.TopEnd), icon = if (data.starred) {
                    R.drawable.ic_template_fav_active
                } else {
                    R.drawable.ic_template_fav_inactive
                }, onClick = {
                    changeStarredState(data)
                }
            )
        }
        // The overlay fills the whole card in primary color at 0.9 alpha, with the spinner and an
        // optional percentage centered in a row.
        if (showDownloadProgress) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        MaterialTheme.colors.primary.copy(alpha = .9f)
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center

            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(32.dp), color = MaterialTheme.colors.onPrimary
                )
                Spacer(modifier = Modifier.width(10.dp))
                // The percentage appears only while the status is Downloading with a non-zero
                // progress. For example, progress 0 shows the spinner alone, and progress 42 shows
                // the spinner followed by "42%". Any other status shows only the spinner.
                when (val downloadStatus = data.offlineStatus) {
                    is CacheStatus.Downloading -> {
                        if ((downloadStatus as? CacheStatus.Downloading)?.progress != 0) {
                            Text(
                                text = "${(downloadStatus as? CacheStatus.Downloading)?.progress}%",
                                fontWeight = FontWeight.Bold,
                                fontSize = 15.sp,
                                color = MaterialTheme.colors.onPrimary
                            )
                        }
                    }
                    else -> Unit
                }
            }

        }
    }
}

/**
 * The background image fills the width on a surface-colored backing and is scaled with
 * backgroundScale. The center image and title are then placed on top.
 */
@Composable
private fun BoxScope.StickersTemplate(
    data: TemplateItemUIData,
    modifier: Modifier = Modifier,
    size: Size? = null,
    scale: ContentScale = ContentScale.None,
    backgroundModifier: Modifier = Modifier,
    backgroundScale: ContentScale = ContentScale.None
) {
    Image(
        modifier = Modifier
            .then(backgroundModifier)
            .fillMaxWidth()
            .background(MaterialTheme.colors.surface),
        painter = rememberAsyncImagePainter(
            model = ImageRequest.Builder(LocalContext.current).data(data.bgUrl).crossfade(true)
                .build()
        ),
        contentDescription = "template background",
        contentScale = backgroundScale
    )

    // With no tint color, the center image uses the caller's modifier, decode size and scale. The
    // tinted branch ignores those and always draws a full-width square.
    if (data.centerImgTintColor.isNoColor()) {
        TemplateCenterImage(centerImageUrl = data.centerImgUrl, modifier = modifier, size = size, scale = scale)
    } else {
        // Tinted center image is drawn as an icon so the tint color applies
        Icon(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f),
            painter = rememberAsyncImagePainter(
                model = ImageRequest.Builder(LocalContext.current).data(data.centerImgUrl).crossfade(true)
                    .build()
            ),
            contentDescription = "template image",
            tint = Color(data.centerImgTintColor.color)
        )
    }

    // Sticker titles never show the new badge, because isNew keeps its default of false here.
    TemplateTitle(
        title = data.title,
    )
}

@Composable
private fun BoxScope.FontTemplate(
    modifier: Modifier = Modifier,
    size: Size? = null,
    scale: ContentScale = ContentScale.None,
    data: TemplateItemUIData,
) {
    // Font previews are plain centered images; only the title adds the new badge when data.isNew
    // is true.
    TemplateCenterImage(centerImageUrl = data.centerImgUrl, modifier = modifier, size = size, scale = scale)

    TemplateTitle(
        title = data.title, isNew = data.isNew,
    )
}

@Composable
private fun BoxScope.TemplateTitle(
    title: String,
    isNew: Boolean = false,
) {
    // The title sits at the bottom-left. The outer 8dp padding sets the margin, and the inner 8dp
    // by 2dp padding sits inside the translucent pill, because padding before background lies
    // outside it.
    Row(
        modifier = Modifier
            .align(Alignment.BottomStart),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier
                .padding(8.dp)
                .background(
                    MaterialTheme.colors.surface.copy(alpha = .6f), shape = RoundedCornerShape(16.dp)
                )
                .padding(8.dp, 2.dp),
            text = title,
            style = MaterialTheme.typography.body1.copy(
                fontWeight = FontWeight.Bold
            )
        )

        // The spacer comes before the badge icon so the icon follows the title, with 10dp kept
        // clear at the end.
        if (isNew) {
            Spacer(modifier = Modifier.weight(1f))
            Icon(
                modifier = Modifier.padding(end = 10.dp).size(20.dp),
                painter = painterResource(com.garlero.resources.R.drawable.ic_sort_new),
                contentDescription = "sorting type icon"
            )
        }
    }
}

/**
 * When size is non-null, it caps the decode size, and Scale.FIT keeps the aspect ratio within that
 * size. also returns the same builder, so the size call changes the request being built. A null
 * size leaves Coil to choose the decode size.
 */
@Composable
fun BoxScope.TemplateCenterImage(
    centerImageUrl: String,
    modifier: Modifier = Modifier,
    size: Size? = null,
    scale: ContentScale = ContentScale.None
) {
    Image(
        modifier = modifier
            .align(Alignment.Center),
        contentScale = scale,
        painter = rememberAsyncImagePainter(
            model = ImageRequest.Builder(LocalContext.current)
                .data(centerImageUrl)
                .crossfade(true)
                .also { size?.let { size -> it.size(size) } }
                .scale(Scale.FIT)
                .build()
        ),
        contentDescription = "template image"
    )
}

@Composable
private fun BoxScope.CustomFontTemplate(
    data: TemplateItemUIData,
    onRemoveClick: () -> Unit = {},
    getFontFile: suspend (Int) -> File? = { null },
) {
    // fontFile starts as null and receives whatever getFontFile returns. With no keys, the loader
    // runs once while this composable stays in composition, so a new data.id at the same position
    // does not start a new load.
    val fontFile by produceState<File?>(initialValue = null) {
        value = getFontFile(data.id)
    }
    // Until a file arrives, or if the loader returns null, the title uses the default font family
    // at 32sp. Once the file exists, each recomposition builds a FontFamily from it with
    // Typeface.createFromFile.
    var textStyle = TextStyle(
        fontSize = 32.sp,
        fontWeight = FontWeight.Normal
    )
    fontFile?.let {
        textStyle = textStyle.copy(fontFamily = FontFamily(Typeface.createFromFile(it)))
    }

    // The title is centered with 8dp side padding and is cut to two lines so long names stay
    // inside the card.
    Text(
        modifier = Modifier
            .padding(horizontal = 8.dp)
            .align(Alignment.Center),
        text = data.title,
        style = textStyle,
        textAlign = TextAlign.Center,
        maxLines = 2
    )

    // The menu's open flag is local to this card and survives recomposition through remember.
    var isMenuOpen by remember { mutableStateOf(false) }
    Box(
        modifier = Modifier
            .align(Alignment.BottomEnd), content = {
            TemplateItemButton(
                modifier = Modifier
                    .padding(8.dp)
                    .align(Alignment.BottomEnd),
                icon = R.drawable.ic_threedots,
                onClick = {
                    isMenuOpen = true
                },
            )

            DropdownMenu(
                modifier = Modifier.align(Alignment.BottomEnd),
                expanded = isMenuOpen, onDismissRequest = { isMenuOpen = false }) {
                // The menu is closed before onRemoveClick runs, so it is already dismissed when
                // the caller removes the item.
                DropdownMenuItem(onClick = {
                    isMenuOpen = false
                    onRemoveClick()
                }) {
                    Text("Remove")
                }
            }
        })
}

/**
 * Only the None status shows the download button, which reports data.id. AvailableOffline and
 * Downloading draw nothing here; download progress is shown by TemplateItem's overlay when
 * showDownloadProgress is true.
 */
@Composable
private fun BoxScope.TemplateStatusIcon(
    data: TemplateItemUIData,
    alignment: Alignment = Alignment.TopStart,
    onClick: (Int) -> Unit,
) {
    when (data.offlineStatus) {
        is CacheStatus.None -> {
            TemplateItemButton(
                modifier = Modifier
                    .padding(8.dp)
                    .align(alignment),
                icon = R.drawable.ic_template_font_download,
                onClick = {
                    onClick(data.id)
                },
            )
        }

        is CacheStatus.AvailableOffline,
        is CacheStatus.Downloading,
        -> {

        }
    }
}
