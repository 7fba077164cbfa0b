/*
 * Navigates in response to the editor's rendering state, and acts only once rendering has
 * finished.
 */
package com.ixnerex.fontly.ui.navigation

import androidx.compose.material.SnackbarHostState
import androidx.navigation.NavController
import com.garlero.engine.ui.Finished
import com.ixnerex.fontly.ui.editor.FontlyEditorVM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

fun CoroutineScope.collectRenderingState(
    editorVM: FontlyEditorVM,
    navController: NavController,
    snackbarHostState: SnackbarHostState,
    errorMessage: String
) {
    // launchIn starts collection in the receiver scope and returns at once, and collection stops
    // when that scope is cancelled.
    editorVM.renderingState.onEach { state ->

        when (state) {
            is Finished -> {
                if (state.success)
                    navController.navigate(RootScreen.Result.route) {
                        // Without inclusive, popUpTo clears the screens above FontlyEditorScreen
                        // but keeps the editor beneath the result screen.
                        popUpTo<FontlyEditorScreen>()
                    }
                else {
                    // A separate launch lets navigateUp run without waiting for the snackbar to be
                    // dismissed.
                    GlobalScope.launch {
                        snackbarHostState.showSnackbar(
                            errorMessage
                        )
                    }
                    navController.navigateUp()
                }
            }
            else -> {
            }
        }
    }.launchIn(this)
}
