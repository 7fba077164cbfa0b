/*
 * Callback that takes a sticker category id and navigates to the StickersList route built from
 * that id, always passing false as the second argument.
 */
package com.ixnerex.fontly

import androidx.navigation.NavHostController
import com.ixnerex.fontly.ui.navigation.RootScreen

private class NavigateToStickersCategory(private val navController: NavHostController,
    ) : (Int) -> Unit {
    override fun invoke(categoryId: Int) {
        navController.navigate(RootScreen.StickersList.navigateToCategory(categoryId, false))
    }
}
