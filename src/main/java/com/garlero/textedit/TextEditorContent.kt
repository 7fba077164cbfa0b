/*
 * Wraps caller content in a box and, while the state's visible flag is set, blurs it and overlays
 * TextEditScreen backed by a Hilt view model. Callers open the editor through
 * TextEditorState.show. Dismissing restores and clears the edited label, while selecting a label
 * passes it with the current icon to onElementReady.
 */
package com.garlero.textedit

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.garlero.engine.scene.text.StageLabel

@Composable
fun rememberTextEditorState(): TextEditorState {
    // remember keeps one state across recompositions, so show and hide calls persist.
    return remember { TextEditorState() }
}

@Composable
fun TextEditorContent(
    modifier: Modifier = Modifier,
    onElementReady: (StageLabel, Int?) -> Unit,
    onUriPicked: (Uri) -> Unit = {},
    onDialogRequest: (((() -> Unit)) -> Unit) = {},
    onDismiss: () -> Unit = {},
    content: @Composable (vm: TextEditVM, state: TextEditorState) -> Unit
) {
    val vm: TextEditVM = hiltViewModel()
    val state = rememberTextEditorState()
    // Collected here so onLabelSelected reports the latest icon value, which may be null.
    val icon by vm.icon.collectAsState()
    Box(modifier = modifier) {
        // Blurs only the caller content, not the overlay below.
        Box(modifier = if (state.visibleState.value) Modifier.blur(20.dp) else Modifier) {
            content(vm, state)
        }

        if (state.visibleState.value) {
            TextEditScreen(
                vm = vm,
                onDismiss = {
                    state.editLabel.value?.hidden = false
                    state.setEditLabel(null)
                    state.hide()
                },
                onOptionsAction = onDialogRequest,
                onCloseAction = onDismiss,
                showExtraOptions = false,
                onPickFile = onUriPicked,
                onLabelSelected = {
                    onElementReady(it, icon)
                    state.hide()
                }
            )
        }
    }
}
