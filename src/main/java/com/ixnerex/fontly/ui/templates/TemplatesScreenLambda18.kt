/*
 * Stores a fixed set of arguments and exposes them as a function of a Composer and an Int. Each
 * call runs templatesScreenContent with the same captured values plus the two call-time arguments.
 */
package com.ixnerex.fontly.ui.templates

import androidx.compose.runtime.Composer

import com.ixnerex.fontly.ui.ReceivedImageVM
import com.ixnerex.fontly.ui.ReceivedTextVM

/**
 * Re-invokes the templates screen content with the captured arguments.
 */
class TemplatesScreenLambda18(
    private val text: String,
    private val content: Function2<*, *, *>,
    private val onSelect: Function1<*, *>,
    private val onDone: (String) -> Unit,
    private val onFailure: (String) -> Unit,
    private val content2: Function2<*, *, *>,
    private val onAction: Function1<*, *>,
    private val onBack: () -> Unit,
    private val onClose: () -> Unit,
    private val onSave: (Boolean) -> Unit,
    private val onChange: (String) -> Unit,
    private val onPick: (String) -> Unit,
    private val vm: ReceivedTextVM,
    private val imageVm: ReceivedImageVM,
    private val onRetry: () -> Unit,
    private val mask: Int,
    private val mask1: Int,
    private val mask2: Int
) : Function2<Composer?, Int?, Unit> {
    override operator fun invoke(composer: Composer?, changed: Int?) {
        // Every stored field is passed in constructor order, with mask, mask1 and mask2 forwarded
        // untouched. The nullable composer and changed follow last, with no null checks here.
        templatesScreenContent(
            text,
            content,
            onSelect,
            onDone,
            onFailure,
            content2,
            onAction,
            onBack,
            onClose,
            onSave,
            onChange,
            onPick,
            vm,
            imageVm,
            onRetry,
            mask,
            mask1,
            mask2,
            composer,
            changed
        )
    }
}
