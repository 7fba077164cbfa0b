/*
 * Returns the producer's extras, or the host activity's default creation extras when the producer
 * is null or returns null.
 */
package com.ixnerex.fontly

import androidx.fragment.app.Fragment

class MainFragmentCreationExtras2(private val extrasProducer: (() -> androidx.lifecycle.viewmodel.CreationExtras?)?, private val fragment: Fragment) :
    kotlin.jvm.functions.Function0<androidx.lifecycle.viewmodel.CreationExtras> { override fun invoke(): androidx.lifecycle.viewmodel.CreationExtras = extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras }
