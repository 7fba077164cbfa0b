/*
 * Supplies ProjectNumberProvider with the application context. It has no scope, so each injection
 * gets a new provider.
 */
package com.ixnerex.commonandroid.di

import android.content.Context
import com.ixnerex.commonandroid.content.ProjectNumberProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
class CommonModule {
    @Provides
    fun getProjectCounterProvider(@ApplicationContext context: Context): ProjectNumberProvider {
        return ProjectNumberProvider(context)
    }
}
