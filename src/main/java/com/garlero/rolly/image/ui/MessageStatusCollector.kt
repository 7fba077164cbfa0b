/*
 * Turns generation status updates into navigation: each emitted chat message entity is checked by
 * status, DONE moves to the result screen and ERROR leaves the current screen with an error
 * snackbar. Null entities and every other status cause no action, so in-between updates keep the
 * user where they are.
 */
package com.garlero.rolly.image.ui

import android.util.Log

internal class MessageStatusCollector(
    private val navController: androidx.navigation.NavHostController,
    private val onShowSnackbar: suspend (String, String) -> Unit,
    private val snackbarTitle: String,
    private val snackbarMessage: String,
    private val mainRoute: String
) : kotlinx.coroutines.flow.FlowCollector<com.garlero.stableai.db.entity.SDChatMessageEntity?> {
    override suspend fun emit(entity: com.garlero.stableai.db.entity.SDChatMessageEntity?) {
        Log.d("bbb", "imageGenerationScreen: $entity")
        entity?.let {
            when (entity.status.status) {
                com.garlero.stableai.db.entity.SendingStatus.DONE -> {
                    navController.navigate(getResultRouteById(-1)) {
                        // inclusive = false keeps the main route on the back stack, so backing out
                        // of the result screen returns to main rather than the screen shown during
                        // generation.
                        popUpTo(mainRoute) { inclusive = false }
                    }
                }
                com.garlero.stableai.db.entity.SendingStatus.ERROR -> {
                    // The current screen is popped before the snackbar call, so the error snackbar
                    // appears over the previous screen.
                    navController.popBackStack()
                    onShowSnackbar(snackbarTitle, snackbarMessage)
                }
                else -> {
                    // ignore
                }
            }
        }
    }
}
