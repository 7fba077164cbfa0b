/*
 * Collects the view model's current message flow, passing each emitted entity to a
 * MessageStatusCollector built from the given navigation and snackbar arguments.
 */
package com.garlero.rolly.image.ui

internal suspend fun collectGenerationMessages(
    vm: com.garlero.stableai.SDCreateImageVm,
    navController: androidx.navigation.NavHostController,
    onShowSnackbar: suspend (String, String) -> Unit,
    snackbarTitle: String,
    snackbarMessage: String,
    mainRoute: String
) {
    // collect returns only when the flow completes or the calling coroutine is cancelled, so code
    // after this call waits until then.
    vm.currentMessage.collect(
        MessageStatusCollector(
            navController = navController,
            onShowSnackbar = onShowSnackbar,
            snackbarTitle = snackbarTitle,
            snackbarMessage = snackbarMessage,
            mainRoute = mainRoute
        )
    )
}
