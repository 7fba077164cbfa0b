/*
 * Dagger binding that serves UserTasksRepositoryImpl wherever UserTasksRepository is injected.
 */
package com.garlero.rolly.tasks.di

import com.garlero.rolly.tasks.core.UserTasksRepository
import com.garlero.rolly.tasks.data.UserTasksRepositoryImpl
import dagger.Module
import dagger.Provides

@Module
object TasksModule {

    @Provides
    fun provideUserTasksRepository(repo: UserTasksRepositoryImpl): UserTasksRepository = repo
}
