package com.garlero.rolly.image.ui

import androidx.navigation.NavHostController

object AiImageScreenNavigation {
    /**
     * Throws IllegalArgumentException if no NavHost destination has route "image_generation".
     */
    fun navigateToGeneration(navController: NavHostController) {
        navController.navigate("image_generation")
    }
}
