/*
 * Stores the photo callback on the shared view-model before navigating to the chooser destination.
 */
package com.ixnerex.fontly.ui.navigation

import android.net.Uri
import androidx.navigation.NavController

class ChooserMedia(private val vm: SelectMediaVM) {
    fun selectPhoto(navController: NavController, onPhotoReady: (Uri) -> Unit) {
        vm.onPhotoReady = onPhotoReady
        // This literal must match SELECT_ROUTE.
        navController.navigate("RootScreen.ChooseMedia.route")
    }
}
