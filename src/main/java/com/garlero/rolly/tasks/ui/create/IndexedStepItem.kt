/*
 * Renders one row of a lazy list of task steps. The item at the given index is cast to
 * CreateUserTaskStep, and a prompt or input step is wrapped in StepWrapper with content, actions,
 * expand and move callbacks, plus a title-click callback for input steps, followed by an 8 dp
 * spacer. Each callback is remembered per row and rebuilt only when the step or the function it
 * captures changes, so StepWrapper gets the same lambda instances across recompositions. Every
 * action goes out through onUIAction except the title click, which calls showEditorForStep.
 */
package com.garlero.rolly.tasks.ui.create

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskStep

/**
 * Holds the step list and the two outgoing callbacks; invoke is called once per index with that
 * row's LazyItemScope.
 */
internal class IndexedStepItem(
    private val items: List<Any?>,
    private val onUIAction: (CreateTaskUIAction) -> Unit,
    private val showEditorForStep: (CreateUserTaskStep) -> Unit
) :
    Function4<LazyItemScope, Int, Composer, Int, Unit> {
    /**
     * The suppression covers the casts of remembered values back to () -> Unit, which cannot be
     * checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(item: LazyItemScope, index: Int, composer: Composer, changed1: Int) {
        // A local copy lets the flags for item and index be added without changing the parameter.
        var changed1 = changed1
        // Attaches the source-information string to the current group for tooling.
        sourceInformation(composer, "C214@10657L26:LazyDsl.kt#428nma")
        // Infix and binds tighter than ==, so this tests the masked bits; only when those bits are
        // unset is the composer asked whether item changed.
        if (changed1 and 0x6 == 0) {
            changed1 =
                changed1 or if (composer.changed(item)) 0x4 else 0x2
        }
        // Same pattern for index: composer.changed(index) is queried only if the caller left those
        // bits unset.
        if (changed1 and 0x30 == 0) {
            changed1 =
                changed1 or if (composer.changed(index)) 0x20 else 0x10
        }
        // When the composer says this call may be skipped, the whole body is bypassed through
        // skipToGroupEnd in the else branch.
        if (composer.shouldExecute((changed1 and 0x93) != 0x92, changed1 and 0x1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1091073711,
                    changed1,
                    -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)"
                )
            }
            // The index must be in range and the element must be a CreateUserTaskStep, otherwise
            // this throws before any group is opened.
            val step: CreateUserTaskStep = items[index] as CreateUserTaskStep
            // This outer group is closed at the end of the body, after the spacer; every start
            // must be matched by an end on every pass.
            composer.startReplaceGroup(-942426413)
            // This group wraps the prompt branch and is closed after it whether or not the step is
            // a Prompt, so the nesting stays the same for both step kinds.
            composer.startReplaceGroup(108145436)
            // A step that is neither a Prompt nor an InputStep emits only the spacer.
            if (step is CreateUserTaskStep.Prompt) {
                // animateItem needs the LazyItemScope receiver, so the modifier is built inside
                // with(item); rows then animate when a move action reorders the list.
                val modifier = with(item) {
                    Modifier
                        .animateItem()
                }
                // Each remembered callback sits in its own group because rememberedValue reads
                // slots by position within the current group.
                composer.startReplaceGroup(108149752)
                // or is used instead of || so both changed calls always run; each call records its
                // value in the slot table, and skipping one would shift later comparisons.
                val expandInvalid = composer.changed(step) or composer.changed(onUIAction)
                var cachedExpand = composer.rememberedValue()
                // Composer.Empty means nothing has been remembered here yet, as on the first
                // composition of this row.
                if (expandInvalid || cachedExpand === Composer.Empty) {
                    // The lambda captures step, so it must be rebuilt whenever step changes or it
                    // would send an action for an old step.
                    cachedExpand = {
                        onUIAction(
                            CreateTaskUIAction.ChangePromptStepExpanded(
                                step
                            )
                        )
                    }
                    composer.updateRememberedValue(cachedExpand)
                }
                val onExpand = cachedExpand as () -> Unit
                composer.endReplaceGroup()
                composer.startReplaceGroup(108157651)
                // Move actions carry only step.id, while the expand action carries the whole step.
                val moveUpInvalid = composer.changed(onUIAction) or composer.changed(step)
                var cachedMoveUp = composer.rememberedValue()
                if (moveUpInvalid || cachedMoveUp === Composer.Empty) {
                    cachedMoveUp = {
                        onUIAction(
                            CreateTaskUIAction.MoveStepUp(step.id)
                        )
                    }
                    composer.updateRememberedValue(cachedMoveUp)
                }
                val onMoveStepUp = cachedMoveUp as () -> Unit
                composer.endReplaceGroup()
                composer.startReplaceGroup(108160501)
                val moveDownInvalid = composer.changed(onUIAction) or composer.changed(step)
                var cachedMoveDown = composer.rememberedValue()
                if (moveDownInvalid || cachedMoveDown === Composer.Empty) {
                    cachedMoveDown = {
                        onUIAction(
                            CreateTaskUIAction.MoveStepDown(step.id)
                        )
                    }
                    composer.updateRememberedValue(cachedMoveDown)
                }
                val onMoveStepDown = cachedMoveDown as () -> Unit
                // Prompt steps pass null for the title click, so only input steps open the editor
                // from the title.
                composer.endReplaceGroup()
                // The title click is left to its default for prompt steps.
                StepWrapper(
                    modifier,
                    onExpand,
                    null,
                    onMoveStepUp,
                    onMoveStepDown,
                    rememberComposableLambda(
                        -1112080947,
                        true,
                        { composer1: Composer, changed: Int ->
                            if (composer1.shouldExecute((changed and 0x3) != 0x2, changed and 0x1)) {
                                // The content slot shows the prompt step itself; the slot is
                                // skipped when its flags allow.
                                PromptStep(
                                    step,
                                    composer1,
                                    0
                                )
                            } else {
                                composer1.skipToGroupEnd()
                            }
                        },
                        composer,
                        54
                    ),
                    rememberComposableLambda(
                        1117806286,
                        true,
                        { composer1: Composer, changed: Int ->
                            if (composer1.shouldExecute((changed and 0x3) != 0x2, changed and 0x1)) {
                                // Prompt actions receive onUIAction directly, unlike input step
                                // actions, which get only the step.
                                PromptStepActions(
                                    step,
                                    onUIAction,
                                    composer1,
                                    0
                                )
                            } else {
                                composer1.skipToGroupEnd()
                            }
                        },
                        composer,
                        54
                    ),
                    composer,
                    1769472,
                    4
                )
            }
            // Closes the prompt-branch group.
            composer.endReplaceGroup()
            // This group wraps the input branch and is closed after it whether or not the step is
            // an InputStep.
            composer.startReplaceGroup(108186599)
            if (step is CreateUserTaskStep.InputStep) {
                val modifier = with(item) {
                    Modifier
                        .animateItem()
                }
                composer.startReplaceGroup(108191325)
                val expandInvalid = composer.changed(step) or composer.changed(onUIAction)
                var cachedExpand = composer.rememberedValue()
                if (expandInvalid || cachedExpand === Composer.Empty) {
                    cachedExpand = {
                        onUIAction(
                            CreateTaskUIAction.ChangeInputStepExpanded(
                                step
                            )
                        )
                    }
                    composer.updateRememberedValue(cachedExpand)
                }
                val onExpand = cachedExpand as () -> Unit
                composer.endReplaceGroup()
                composer.startReplaceGroup(108199584)
                // The title-click callback depends on showEditorForStep rather than onUIAction, so
                // it is rebuilt only when that function or the step changes.
                val titleClickInvalid = composer.changed(step) or composer.changed(showEditorForStep)
                var cachedTitleClick = composer.rememberedValue()
                if (titleClickInvalid || cachedTitleClick === Composer.Empty) {
                    cachedTitleClick = {
                        showEditorForStep(
                            step
                        )
                    }
                    composer.updateRememberedValue(cachedTitleClick)
                }
                val onTitleClick = cachedTitleClick as () -> Unit
                composer.endReplaceGroup()
                composer.startReplaceGroup(108206739)
                val moveUpInvalid = composer.changed(onUIAction) or composer.changed(step)
                var cachedMoveUp = composer.rememberedValue()
                if (moveUpInvalid || cachedMoveUp === Composer.Empty) {
                    cachedMoveUp = {
                        onUIAction(
                            CreateTaskUIAction.MoveStepUp(step.id)
                        )
                    }
                    composer.updateRememberedValue(cachedMoveUp)
                }
                val onMoveStepUp = cachedMoveUp as () -> Unit
                composer.endReplaceGroup()
                composer.startReplaceGroup(108209589)
                val moveDownInvalid = composer.changed(onUIAction) or composer.changed(step)
                var cachedMoveDown = composer.rememberedValue()
                if (moveDownInvalid || cachedMoveDown === Composer.Empty) {
                    // MoveStepDownCallback sends the same MoveStepDown(step.id) action as the
                    // prompt branch's inline lambda.
                    cachedMoveDown = MoveStepDownCallback(onUIAction, step)
                    composer.updateRememberedValue(cachedMoveDown)
                }
                val onMoveStepDown = cachedMoveDown as () -> Unit
                composer.endReplaceGroup()
                // Unlike the prompt branch, the third argument here is onTitleClick instead of
                // null.
                StepWrapper(
                    modifier,
                    onExpand,
                    onTitleClick,
                    onMoveStepUp,
                    onMoveStepDown,
                    rememberComposableLambda(
                        -1617804746,
                        true,
                        { composer1: Composer, changed: Int ->
                            if (composer1.shouldExecute((changed and 0x3) != 0x2, changed and 0x1)) {
                                InputStep(
                                    step,
                                    composer1,
                                    0
                                )
                            } else {
                                composer1.skipToGroupEnd()
                            }
                        },
                        composer,
                        54
                    ),
                    rememberComposableLambda(
                        -1884854537,
                        true,
                        { composer1: Composer, changed: Int ->
                            if (composer1.shouldExecute((changed and 0x3) != 0x2, changed and 0x1)) {
                                // InputStepActions is given only the step, so it produces no
                                // onUIAction calls through this row.
                                InputStepActions(
                                    step,
                                    composer1,
                                    0
                                )
                            } else {
                                composer1.skipToGroupEnd()
                            }
                        },
                        composer,
                        54
                    ),
                    composer,
                    1769472,
                    0
                )
            }
            // Closes the input-branch group.
            composer.endReplaceGroup()
            // Every executed row ends with an 8 dp spacer, including rows whose step is of neither
            // handled type.
            Spacer(
                Modifier.height(8.dp),
                composer,
                0x6
            )
            // Closes the outer group opened before the type checks.
            composer.endReplaceGroup()
            // Ends the trace section only when tracing is active, matching the traceEventStart
            // above.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // The skipped path emits nothing new; the previous composition of this row is kept as
            // it was.
            composer.skipToGroupEnd()
        }
    }
}
