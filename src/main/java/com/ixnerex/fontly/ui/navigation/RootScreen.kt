/*
 * Lists the app's navigation destinations. Most are objects inheriting a fixed route string; two
 * are serializable destination types used by type rather than by route. BuyNow and StickersList
 * declare route patterns with placeholders and build concrete routes with their helper functions.
 */
package com.ixnerex.fontly.ui.navigation

import kotlinx.serialization.Serializable

sealed class RootScreen(val route: String) {
    /**
     * Templates and TemplatesCategoryScreen are nested here but do not extend RootScreen, so they
     * carry no route string.
     */
    @Serializable
    object Templates {
        const val ARG_TEMPLATE_TAB_ID = "tab_id"
        const val TAB_ID_MY_FONTS = "my_fonts"
    }

    @Serializable
    data class TemplatesCategoryScreen(val categoryId : String, val categoryTitle : String)

    data object Ai : RootScreen("ai")

    data object TextEditor : RootScreen("textEditor")


    data object Onboarding : RootScreen("onboarding")

    data object PromoBuyNow : RootScreen("buynowpromo")

    data object OneProductBuyNow : RootScreen("oneproductbuynow")

    data object ChooseCollage : RootScreen("chooseCollage")

    data object Result : RootScreen("Result")

    /**
     * navigate() fills {afterOnboarding} with false and navigateBuyNowAfterOnboarding() with true,
     * giving "buynow/true".
     */
    data object BuyNow : RootScreen("buynow/{afterOnboarding}") {

        fun navigate(): String = "buynow/${false}"

        fun navigateBuyNowAfterOnboarding(): String = "buynow/${true}"
    }

    data object ChooseBackground : RootScreen("choosebackground")

    data object ChooseMedia : RootScreen("chooseMedia")

    data object StickersCategoriesList : RootScreen("stickersCategories")

    data object StickersList : RootScreen("stickers/{categoryId}/{showMenu}") {


        /**
         * Arguments fill the two placeholders in order, so the defaults give "stickers/0/false".
         */
        fun navigateToCategory(categoryId: Int = 0, showMenu: Boolean = false): String =
            "stickers/${categoryId}/${showMenu}"

    }

    data object Rendering : RootScreen("Rendering")


    data object Music : RootScreen("music")

}
