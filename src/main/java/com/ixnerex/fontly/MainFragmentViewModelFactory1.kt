/*
 * Returns the host activity's default ViewModel factory; requireActivity throws if the fragment is
 * not attached.
 */
package com.ixnerex.fontly

import androidx.fragment.app.Fragment

class MainFragmentViewModelFactory1(private val fragment: Fragment) :
    kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelProvider.Factory> { override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory }
