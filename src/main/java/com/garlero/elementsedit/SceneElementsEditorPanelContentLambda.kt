/*
 * Stores every argument of one sceneElementsEditorPanelContent call and replays that call when
 * invoked with a Composer, fitting the (Composer, Int) -> Unit shape Compose uses for restart
 * lambdas. The changed, changed1 and defaults bitmasks are kept from construction and passed
 * through untouched.
 */
package com.garlero.elementsedit

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

import com.garlero.editorvm.BasicStageVM

// Runs the panel content again with the captured arguments for the given composer.
class SceneElementsEditorPanelContentLambda(
    private val modifier: Modifier,
    private val vm: BasicStageVM,
    private val snackbarHostState: SnackbarHostState,
    private val flag: Boolean,
    private val firstCallback: (Any?) -> Unit,
    private val secondCallback: (Any?) -> Unit,
    private val firstAction: () -> Unit,
    private val thirdCallback: (Any?) -> Unit,
    private val fourthCallback: (Any?) -> Unit,
    private val secondAction: () -> Unit,
    private val state: State<*>,
    private val thirdAction: () -> Unit,
    private val fifthCallback: (Any?) -> Unit,
    private val mutableState: MutableState<*>,
    private val slotContent: @Composable (Any?) -> Unit,
    private val content: @Composable () -> Unit,
    private val changed: Int,
    private val changed1: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {
    /**
     * changedFlags is supplied fresh on each invocation, while the captured bitmasks stay fixed;
     * both are forwarded.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        // Argument order must match the callee exactly: several neighbouring parameters share
        // types, so a swap would still compile.
        sceneElementsEditorPanelContent(
            modifier, vm, snackbarHostState, flag, firstCallback, secondCallback, firstAction,
            thirdCallback, fourthCallback, secondAction, state, thirdAction, fifthCallback,
            mutableState, slotContent, content, changed, changed1, defaults, composer, changedFlags
        )
    }
}
