/*
 * A Hilt-injected view model exposing ColorsRepo's colours as a StateFlow. SharingStarted.Eagerly
 * starts collecting as soon as the view model is created and keeps collecting until viewModelScope
 * ends.
 */
package com.ixnerex.fontly

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.ixnerex.fontly.data.db.colors.model.ColorEntity
import com.ixnerex.fontly.data.repo.ColorsRepo
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * The injected application context is cast to Application for the AndroidViewModel constructor.
 */
@HiltViewModel
class ColorsVM @Inject constructor(
    @ApplicationContext context: Context, private val contentRepo: ColorsRepo
) : AndroidViewModel(context.applicationContext as Application) {

    /** The colours list; empty until the repo emits. */
    val colors: StateFlow<List<ColorEntity>> =
        contentRepo.getColors().stateIn(viewModelScope, SharingStarted.Eagerly, listOf())
}
