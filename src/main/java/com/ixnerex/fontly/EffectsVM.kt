/*
 * Hands effect data from EffectsRepo to the UI. The full effect list is collected eagerly into a
 * StateFlow that the ViewModel holds, while categories are passed through as a plain Flow that
 * each caller collects on its own.
 */
package com.ixnerex.fontly

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.ixnerex.fontly.data.db.effect.EffectCategoryDbEntity
import com.ixnerex.fontly.data.db.effect.EffectDbEntity
import com.ixnerex.fontly.data.repo.EffectsRepo
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class EffectsVM @Inject constructor(
    @ApplicationContext context: Context, private val effectRepo: EffectsRepo
) : AndroidViewModel(context.applicationContext as Application) {


    /**
     * Collection starts in viewModelScope as soon as the ViewModel is built and runs until it is
     * cleared. Readers see an empty list until the repository first emits, then always the latest
     * list.
     */
    val allEffects: StateFlow<List<EffectDbEntity>> =
        effectRepo.getAllEffects().stateIn(viewModelScope, SharingStarted.Eagerly, listOf())

    /**
     * Not cached or shared through viewModelScope, so how long it is collected depends entirely on
     * the caller.
     */
    fun getAllCategories(): Flow<List<EffectCategoryDbEntity>> {
        return effectRepo.getAllCategories()
    }
}
