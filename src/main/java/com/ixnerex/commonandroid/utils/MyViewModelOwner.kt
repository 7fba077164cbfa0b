/*
 * A ViewModelStoreOwner tied to no lifecycle: view models kept in its store live until that store
 * is cleared.
 */
package com.ixnerex.commonandroid.utils

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Holds view models that outlive any single screen.
 */
class MyViewModelOwner : ViewModelStoreOwner {
    override val viewModelStore: ViewModelStore = ViewModelStore()
}
