/*
 * Compose dropdown menus for the editor: one for adding layers and content, one for picking an
 * output resolution, and one for saving or sharing. Each wraps a Material DropdownMenu whose
 * visibility comes only from the caller's expanded flag, so the caller has to set that flag back
 * to false inside onDismiss for a menu to close. Every icon item runs its own callback and then
 * onDismiss. The add menu also checks the clipboard while composing, and when it finds an image
 * URI it adds a paste item with a thumbnail decoded from that URI.
 */
package com.ixnerex.fontly.ui.editor

import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garlero.engine.model.Resolution
import com.ixnerex.commonandroid.ui.components.CommonDropdownIconMenuItem
import com.ixnerex.commonandroid.utils.getImageFromClipBoard
import com.ixnerex.fontly.R
import com.ixnerex.localize.R as LocalizeR
import com.garlero.resources.R as ResourcesR

/**
 * Builds the add menu in a fixed order: text, shapes, brush, stickers, GIF, media, logo, link,
 * background, then the optional paste item. Every callback defaults to a no-op, so a caller passes
 * only the handlers it uses. Each icon item runs its action before onDismiss, so the action's
 * handler sees the menu still open.
 */
@Composable
fun DropdownAddMenu(
    modifier: Modifier = Modifier,
    expanded: Boolean = false,
    onDismiss: () -> Unit = {},
    onTextClicked: () -> Unit = {},
    onExtraClicked: () -> Unit = {},
    onMediaClicked: () -> Unit = {},
    onStickerClicked: () -> Unit = {},
    onBackgroundClicked: () -> Unit = {},
    onLogoClicked: () -> Unit = {},
    onLinkClicked: () -> Unit = {},
    onBrushClicked: () -> Unit = {},
    onGifClicked: () -> Unit = {},
    onShapeClicked: () -> Unit = {},
    onPasteClicked: (Uri) -> Unit = {},
) {
    // Tapping outside the menu or pressing back reaches the caller only through onDismiss; nothing
    // here stores whether the menu is open.
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismiss,
        modifier = modifier,
    ) {
        CommonDropdownIconMenuItem(
            label = stringResource(id = R.string.add_text_layer),
            icon = R.drawable.ic_text,
            onClick = {
                onTextClicked()
                onDismiss()
            }
        )

        // The label is a literal rather than a string resource, so it reads the same in every
        // locale.
        CommonDropdownIconMenuItem(
            label = "Shapes",
            icon = R.drawable.ic_tool_shape,
            onClick = {
                onShapeClicked()
                onDismiss()
            }
        )

        CommonDropdownIconMenuItem(
            label = stringResource(id = R.string.btn_brush),
            icon = R.drawable.ic_brush,
            onClick = {
                onBrushClicked()
                onDismiss()
            }
        )

        CommonDropdownIconMenuItem(
            label = stringResource(id = R.string.add_stickers),
            icon = R.drawable.ic_tab_stickers,
            onClick = {
                onStickerClicked()
                onDismiss()
            }
        )

        CommonDropdownIconMenuItem(
            label = stringResource(id = R.string.add_gif),
            icon = R.drawable.ic_menu_stickers,
            onClick = {
                onGifClicked()
                onDismiss()
            }
        )

        CommonDropdownIconMenuItem(
            label = stringResource(id = LocalizeR.string.main_screen_tab_media),
            icon = R.drawable.ic_gallery_add,
            onClick = {
                onMediaClicked()
                onDismiss()
            }
        )

        CommonDropdownIconMenuItem(
            label = stringResource(id = LocalizeR.string.btn_add_logo),
            icon = ResourcesR.drawable.ic_logo,
            onClick = {
                onLogoClicked()
                onDismiss()
            }
        )

        CommonDropdownIconMenuItem(
            label = stringResource(id = R.string.add_link),
            icon = R.drawable.ic_link,
            onClick = {
                onLinkClicked()
                onDismiss()
            }
        )

        // The label comes from background_remove but the click goes to onBackgroundClicked; the
        // text and the callback are set separately.
        CommonDropdownIconMenuItem(
            label = stringResource(id = R.string.background_remove),
            icon = R.drawable.ic_background,
            onClick = {
                onBackgroundClicked()
                onDismiss()
            }
        )

        // Its value is read as a nullable Uri. A null value leaves out the paste item, and a
        // non-null value is passed to onPasteClicked and decoded for the thumbnail.
        val imageFromClipBoard = getImageFromClipBoard()

        // The context supplies the ContentResolver that both decoding branches below use to open
        // the clipboard URI.
        val context = LocalContext.current

        // The paste item is only offered while the clipboard holds an image
        if (imageFromClipBoard.value != null)
            // Unlike the icon items, this click calls only onPasteClicked and not onDismiss, so
            // closing the menu after a paste is left to that callback.
            DropdownMenuItem(onClick = {
                onPasteClicked(imageFromClipBoard.value!!)
            }, content = {
                Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.wrapContentWidth()) {
                    Spacer(modifier = Modifier.width(16.dp))
                    imageFromClipBoard.value!!.let {
                        // Q is API 29, so ImageDecoder is used only on API 30 and newer, and API
                        // 29 and older take the MediaStore branch. Either way, the whole image is
                        // decoded while this item composes and is then scaled down into the 28 dp
                        // box.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                            val source = android.graphics.ImageDecoder.createSource(context.contentResolver,it)
                            val bitmap = android.graphics.ImageDecoder.decodeBitmap(source)
                            Image(
                                bitmap.asImageBitmap(), contentDescription = null, modifier = Modifier.size(28.dp).background(shape = RoundedCornerShape(4.dp),
                                    color = Color.Transparent
                                ))
                        } else {
                            // MediaStore.Images.Media.getBitmap is the older resolver-based
                            // decoder. It returns a platform Bitmap, which asImageBitmap wraps for
                            // Compose in the same way as the other branch.
                            val bitmap = MediaStore.Images.Media.getBitmap(context.contentResolver,it)
                            Image(
                                bitmap.asImageBitmap(), contentDescription = null, modifier = Modifier.size(28.dp).background(shape = RoundedCornerShape(4.dp),
                                    color = Color.Transparent
                                ))
                        }
                    }
                    // The 16 dp leading and 8 dp middle spacers set the gap before the thumbnail
                    // and between the thumbnail and the text.
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(stringResource(LocalizeR.string.main_screen_paste_btn), style = getTextStyle(), color = colorResource(id = R.color.colorOnPrimary))
                }

            })
    }
}

/**
 * Maps three labelled choices onto engine Resolution constants: the 9:16 label selects FHD_PORT,
 * the 1:1 label selects SQUARE, and the 3:4 label selects R4x3. The chosen value reaches the
 * caller before the menu is dismissed.
 */
@Composable
fun DropdownSettingsMenu(
    modifier: Modifier = Modifier,
    expanded: Boolean = false,
    onDismiss: () -> Unit = {},
    onAspectRatioSelected: (Resolution) -> Unit = {}
) {
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismiss,
        modifier = modifier,
    ) {
        CommonDropdownIconMenuItem(
            label = stringResource(id = LocalizeR.string.main_screen_drop_down_9_16),
            icon = R.drawable.ic_instagram_story,
            onClick = {
                onAspectRatioSelected(Resolution.FHD_PORT)
                onDismiss()
            }
        )

        CommonDropdownIconMenuItem(
            label = stringResource(id = LocalizeR.string.main_screen_drop_down_1_1),
            icon = R.drawable.ic_instagram_post,
            onClick = {
                onAspectRatioSelected(Resolution.SQUARE)
                onDismiss()
            }
        )

        CommonDropdownIconMenuItem(
            label = stringResource(id = LocalizeR.string.main_screen_drop_down_3_4),
            icon = R.drawable.ic_facebook_video,
            onClick = {
                onAspectRatioSelected(Resolution.R4x3)
                onDismiss()
            }
        )

    }
}

/**
 * Share menu with three actions: save to gallery, an Instagram-labelled action, and a general
 * share. Each action calls its handler and then onDismiss.
 */
@Composable
fun DropdownShareMenu(
    modifier: Modifier = Modifier,
    expanded: Boolean = false,
    onDismiss: () -> Unit = {},
    onSaveClicked: () -> Unit = {},
    onInstClicked: () -> Unit = {},
    onShareClicked: () -> Unit = {}
) {


    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismiss,
        modifier = modifier,
    ) {
        CommonDropdownIconMenuItem(
            label = stringResource(id = LocalizeR.string.save_to_gallery),
            icon = R.drawable.ic_toolbar_save,
            onClick = {
                onSaveClicked()
                onDismiss()
            }
        )

        CommonDropdownIconMenuItem(
            label = stringResource(id = R.string.btn_inst),
            icon = R.drawable.ic_instagram,
            onClick = {
                onInstClicked()
                onDismiss()
            }
        )

        CommonDropdownIconMenuItem(
            label = stringResource(id = LocalizeR.string.btn_share),
            icon = R.drawable.ic_toolbar_share,
            onClick = {
                onShareClicked()
                onDismiss()
            },

            )
    }
}
