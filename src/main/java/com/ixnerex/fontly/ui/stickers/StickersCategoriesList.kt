/*
 * Composable screen that wraps StickersScreen in a Scaffold with an app-name top bar. Category
 * clicks and Giphy selections are forwarded to the caller's callbacks, while template taps are
 * handled here through the sticker view model.
 */
package com.ixnerex.fontly.ui.stickers

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.garlero.apphudbuy.billingVm
import com.garlero.staticsticker.StickerVM
import com.ixnerex.commonandroid.ui.components.SimpleTopAppBar
import com.ixnerex.fontly.R
import com.ixnerex.fontly.ui.templates.stickers.StickersScreen
import com.ixnerex.fontly.ui.templates.TemplateItemUIData

/**
 * All three callbacks default to no-ops, so a caller may omit any of them.
 */
@Composable
fun StickersCategoriesList(
    onStickerCategorySelected: (Int) -> Unit = {},
    onGiphyStickerSelected: (String) -> Unit = {},
    onClose: () -> Unit = {},
) {
    // hiltViewModel reuses one StickerVM per current ViewModelStoreOwner, so recompositions keep
    // the same instance.
    val stickerVM: StickerVM = hiltViewModel()
    val vm = billingVm()

    val userPremium = vm.userPremium.collectAsState()

    Scaffold(
        modifier = Modifier.navigationBarsPadding(),
        topBar = {
            SimpleTopAppBar(
                text = stringResource(id = R.string.app_name),
                onClose = onClose,
            )
        }
    ) { innerPadding ->

        // Tapping a sticker toggles its starred state
        val onStickerSelected: (TemplateItemUIData) -> Unit = { sticker ->
            stickerVM.changeStarredState(sticker.id, !sticker.starred)
        }

        // Content padding is a fixed 16 dp on every side, and the Scaffold's innerPadding is not
        // forwarded.
        StickersScreen(
            PaddingValues(16.dp),
            onTemplateClick = onStickerSelected,
            onStickerCategoryClick = remember(onStickerCategorySelected) {
                {
                    // Keying remember on the callback keeps this lambda stable across
                    // recompositions until the caller supplies a new one, and only the category's
                    // id is passed on.
                    onStickerCategorySelected(it.id)
                }
            },
            onGiphyStickerSelected = onGiphyStickerSelected,
        )
    }
}
