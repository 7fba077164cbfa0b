/*
 * Returns the host activity's ViewModelStore; requireActivity throws if the fragment is detached.
 */
package com.ixnerex.fontly

import androidx.fragment.app.Fragment

class MainFragmentActivityViewModelStore3(private val fragment: Fragment) :
    kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelStore> { override fun invoke(): androidx.lifecycle.ViewModelStore = fragment.requireActivity().viewModelStore }
