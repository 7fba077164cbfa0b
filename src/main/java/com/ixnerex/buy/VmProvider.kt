/*
 * Gets Hilt-built view models for composables from the ViewModelStoreOwner attached to the host
 * Android view. Each helper follows the same pattern, so every call under one owner gets that
 * owner's scoped instance.
 */
package com.ixnerex.buy

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView
import androidx.hilt.navigation.compose.createHiltViewModelFactory
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel

import com.ixnerex.buy.freedownload.FreeDownloadVM

@Composable
internal fun billingVm(): BillingViewModel {
    val viewGroup = LocalView.current

    // checkNotNull throws IllegalStateException if the view tree has no ViewModelStoreOwner, so
    // these helpers need a host that sets one.
    val viewModelStoreOwner = checkNotNull(viewGroup.findViewTreeViewModelStoreOwner())
    // The same owner goes to the factory and to viewModel, so repeated calls return one shared
    // instance per class.
    return viewModel(
        modelClass = BillingViewModel::class.java,
        factory = createHiltViewModelFactory(viewModelStoreOwner),
        viewModelStoreOwner = viewModelStoreOwner
    )
}

@Composable
internal fun freeDownloadVm(): FreeDownloadVM {
    val viewGroup = LocalView.current

    val viewModelStoreOwner = checkNotNull(viewGroup.findViewTreeViewModelStoreOwner())
    return viewModel(
        modelClass = FreeDownloadVM::class.java,
        factory = createHiltViewModelFactory(viewModelStoreOwner),
        viewModelStoreOwner = viewModelStoreOwner
    )
}

@Composable
internal fun rateUsVm(): RateUsVM {
    val viewGroup = LocalView.current

    val viewModelStoreOwner = checkNotNull(viewGroup.findViewTreeViewModelStoreOwner())
    return viewModel(
        modelClass = RateUsVM::class.java,
        factory = createHiltViewModelFactory(viewModelStoreOwner),
        viewModelStoreOwner = viewModelStoreOwner
    )
}

@Composable
internal fun successActionVM(): SuccessActionVM {
    val viewGroup = LocalView.current

    val viewModelStoreOwner = checkNotNull(viewGroup.findViewTreeViewModelStoreOwner())
    // Because the instance is shared, one composable can set an action while another collects the
    // event.
    return viewModel(
        modelClass = SuccessActionVM::class.java,
        factory = createHiltViewModelFactory(viewModelStoreOwner),
        viewModelStoreOwner = viewModelStoreOwner
    )
}
