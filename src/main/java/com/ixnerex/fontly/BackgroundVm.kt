/*
 * Exposes the repository's background categories as a flow, with each emitted list ordered by
 * position.
 */
package com.ixnerex.fontly

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel

import com.ixnerex.fontly.core.entity.BackgroundCategoryEntity
import com.ixnerex.fontly.core.repo.BackgroundContentRepo

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class BackgroundVm @Inject constructor(@ApplicationContext context: Context, val contentRepo: BackgroundContentRepo) : AndroidViewModel(context.applicationContext as Application) {
    /**
     * Each read of the getter builds a new mapped flow; title only breaks ties, so positions 1/B,
     * 1/A, 0/C come out as C, A, B.
     */
    val backgrounds: Flow<List<BackgroundCategoryEntity>>
        get() = contentRepo.backGrounds.map { it.sortedWith(compareBy({ it.position }, { it.title })) }
}
