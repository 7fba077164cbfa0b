/*
 * Registers EmptyChatScreenViewModel in two Dagger multibinding maps, both keyed lazily by its
 * class. KeyModule puts a constant true entry under that key, and BindsModule puts the view model
 * itself, typed as ViewModel, under the same key.
 */
package com.garlero.rolly.chat.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EmptyChatScreenViewModel_HiltModules {
    private EmptyChatScreenViewModel_HiltModules() {
    }

    @dagger.Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoMap
        @LazyClassKey(EmptyChatScreenViewModel.class)
        public static boolean provide() {
            return true;
        }
    }

    @dagger.Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @Binds
        @IntoMap
        @LazyClassKey(EmptyChatScreenViewModel.class)
        public abstract ViewModel binds(EmptyChatScreenViewModel vm);
    }
}
