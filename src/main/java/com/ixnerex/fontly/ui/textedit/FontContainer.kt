/*
 * A font picker panel with three tabs, each showing a horizontal strip of two-slot columns of font
 * previews. FontContainer collects three font lists from FontsVM and the premium flag from
 * BillingViewModel, then picks one list by the selected tab. Picking a font either calls
 * onNeedPremium, or highlights the font and loads its file in a coroutine before passing it to
 * onNewFont. FontItem draws one preview card with a star toggle. GridColumn stacks a chunk of
 * items into equal-height slots.
 */
package com.ixnerex.fontly.ui.textedit

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.rememberImagePainter
import coil.size.Scale
import com.ixnerex.fontly.BuildConfig
import com.ixnerex.fontly.FontsVM
import com.ixnerex.fontly.R
import com.ixnerex.fontly.core.entity.FontEntity
import com.ixnerex.fontly.ui.buy.BillingViewModel
import com.ixnerex.fontly.ui.components.FontlyTabRow
import com.ixnerex.fontly.ui.components.ScrolledTab
import com.ixnerex.fontly.ui.templates.TemplateItemButton
import com.ixnerex.fontly.ui.templates.TemplateItemUIData
import com.ixnerex.fontly.ui.templates.templateStatusIcon
import com.ixnerex.fontly.ui.templates.toTemplateItemUIData
import java.io.File
import kotlinx.coroutines.launch

@Composable
fun FontContainer(
    currentFontEntity: FontEntity,
    onNeedPremium: () -> Unit = {},
    onNewFont: (File, Boolean) -> Unit = { _, _ -> },
) {
    val vm = hiltViewModel<FontsVM>()
    val colorFonts by vm.colorsFonts.collectAsState(initial = emptyList())
    val calligraphyFonts by vm.calligraphyFonts.collectAsState(initial = emptyList())
    val starredFonts by vm.favouriteFonts.collectAsState(initial = emptyList())
    val coroutineScope = rememberCoroutineScope()

    val changeFontStarredState: (Int, Boolean) -> Unit = { fontId, newState ->
        vm.changeStarredState(fontId, newState)
    }

    // Seeded once from the argument: remember has no key, so a later different currentFontEntity
    // does not reset it, and only onFontSelected changes it.
    var currentFont by remember { mutableStateOf(currentFontEntity) }

    val billingVm = hiltViewModel<BillingViewModel>()
    val isUserPremium by billingVm.userPremium().observeAsState(initial = false)

    // The premium prompt is shown only when all three hold: the user is not premium, the font is
    // premium, and the build flag is set. Otherwise the highlight moves at once, before the file
    // is loaded. If getFontFile returns null, onNewFont is not called but the new highlight stays.
    val onFontSelected: (FontEntity) -> Unit = { template ->
        if (!isUserPremium && template.premium && BuildConfig.buy_now_on_adding_premium_content) {
            onNeedPremium()
        } else {
            currentFont = template
            // The coroutine belongs to this composition's scope, so leaving the composition
            // cancels a pending file load.
            coroutineScope.launch {
                vm.getFontFile(template.id)?.let { file ->
                    onNewFont(file, template.premium)
                }
            }
        }
    }

    // The initial tab follows the current font: ART when it has colors, otherwise CALIGRAPHY.
    // rememberSaveable keeps the user's later choice across recreation.
    var selectedTab by rememberSaveable {
        mutableStateOf(
            if (currentFont.hasColors) {
                FontTab.ART
            } else {
                FontTab.CALIGRAPHY
            }
        )
    }

    // This is the position of selectedTab in FontTab's declaration order. FontlyTabRow receives it
    // while the tabs below are emitted as Art, Calligraphy, Recent.
    val selectedTabIndex by derivedStateOf {
        FontTab.values().indexOf(selectedTab)
    }

    Column(modifier = Modifier.fillMaxWidth()) {
        FontlyTabRow(selectedTabIndex = selectedTabIndex) {
            ScrolledTab(
                selected = selectedTab == FontTab.ART,
                onClick = { selectedTab = FontTab.ART }
            ) {
                Text(
                    text = "Art",
                    style = MaterialTheme.typography.button
                )
            }
            ScrolledTab(
                selected = selectedTab == FontTab.CALIGRAPHY,
                onClick = { selectedTab = FontTab.CALIGRAPHY }
            ) {
                Text(
                    text = "Calligraphy",
                    style = MaterialTheme.typography.button
                )
            }
            ScrolledTab(
                selected = selectedTab == FontTab.STARRED,
                onClick = { selectedTab = FontTab.STARRED }
            ) {
                Text(
                    text = "Recent",
                    style = MaterialTheme.typography.button
                )
            }
        }
        Spacer(Modifier.height(8.dp))
        LazyRow(
            modifier = Modifier
                .height(164.dp)
                .fillMaxWidth(),
            contentPadding = PaddingValues(start = 8.dp, end = 8.dp),
        ) {
            // The tab labelled Recent shows the favouriteFonts list. The when covers all three
            // tabs, so every selection yields a list.
            val list = when (selectedTab) {
                FontTab.ART -> colorFonts
                FontTab.CALIGRAPHY -> calligraphyFonts
                FontTab.STARRED -> starredFonts
            }

            // Fonts are paired into columns, so 5 fonts give [[a,b],[c,d],[e]] and the last column
            // holds one item over an empty slot. Each key is the chunk's hashCode, computed from
            // the fonts it contains, so a change in grouping produces new keys.
            items(list.chunked(2), key = { it.hashCode() }) { group ->
                GridColumn(list = group) { item, index ->
                    FontItem(
                        data = item.toTemplateItemUIData(),
                        selected = currentFont.id == item.id,
                        onClick = { onFontSelected(item) },
                        isUserPremium = false,
                        changeStarredState = changeFontStarredState
                    )
                }
                // Adds an 8dp gap after every column, including the last, on top of the row's end
                // padding.
                Spacer(Modifier.width(8.dp))
            }
        }
    }
}

@Composable
fun FontItem(
    data: TemplateItemUIData,
    selected: Boolean = false,
    onClick: () -> Unit = {},
    isUserPremium: Boolean = false,
    changeStarredState: (Int, Boolean) -> Unit
) {
    // The border is drawn only when selected. It uses the same 10dp shape as the clip, so the
    // outline follows the rounded corners.
    val modifier = Modifier
        .size(180.dp, 80.dp)
        .clip(RoundedCornerShape(10.dp))
        .let { if (selected) it.border(BorderStroke(2.dp, color = MaterialTheme.colors.primary), RoundedCornerShape(10.dp)) else it }
    // Both colors are transparent, so the Button supplies only the click handling and shape, and
    // the images provide all the visuals.
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = Color.Transparent,
        contentColor = Color.Transparent
    )
    Button(
        onClick = onClick,
        modifier = modifier,
        elevation = null,
        colors = colors,
        contentPadding = PaddingValues(0.dp),
    ) {
        // Box stacks its children in order, so the center image sits over the background, and the
        // icons sit over both.
        Box(modifier = Modifier.fillMaxSize()) {
            // Coil loads the background URL with fit scaling and a crossfade; the painter is
            // remembered across recompositions.
            val painter = rememberImagePainter(
                data = data.bgUrl,
                builder = {
                    scale(Scale.FIT)
                    crossfade(true)
                }
            )
            Image(
                painter = painter,
                contentDescription = "mediaUrl",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillWidth,
            )

            val centerImagePainter = rememberImagePainter(
                data = data.centerImgUrl,
                builder = {
                    scale(Scale.FIT)
                    crossfade(true)
                }
            )
            Image(
                painter = centerImagePainter,
                contentDescription = "mediaUrl",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillWidth
            )

            // The status icon sits in the top-end corner and triggers the same onClick as the card
            // itself.
            templateStatusIcon(
                data = data,
                isUserPremium = isUserPremium,
                alignment = Alignment.TopEnd,
                onClick = onClick,
            )

            // The icon reflects data.starred exactly as given, so it only changes when the caller
            // supplies updated data after changeStarredState runs.
            val favImageId =
                if (data.starred) R.drawable.ic_template_fav_active else R.drawable.ic_template_fav_inactive
            // Tapping passes the font id and the inverse of its current starred flag.
            TemplateItemButton(
                modifier = Modifier
                    .padding(8.dp)
                    .align(Alignment.BottomEnd),
                imageId = favImageId,
            ) { changeStarredState(data.id, !data.starred) }
        }
    }
}

@Composable
fun <T> GridColumn(
    modifier: Modifier = Modifier,
    list: List<T>,
    size: Int = 2,
    getView: @Composable (item: T, index: Int) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Always emits exactly size slots, and items past size are ignored. A missing item becomes
        // a weighted Spacer, so with size 2 and one item the item takes the top half and the
        // bottom half stays empty. A short last column therefore lines up with full ones.
        for (i in 0 until size) {
            if (i < list.size) {
                Box(Modifier.weight(1f, true)) {
                    getView(item = list[i], index = i)
                }
            } else {
                Spacer(Modifier.weight(1f, true))
            }
        }
    }
}
