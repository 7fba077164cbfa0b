/*
 * Registers AiImageScreenVM in two Dagger multibinding maps, both keyed lazily by its class.
 * KeyModule adds a constant true entry under that key, and BindsModule adds the view model itself,
 * typed as ViewModel, under the same key.
 */
package com.garlero.rolly.image.ui.image;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AiImageScreenVM_HiltModules {
    private AiImageScreenVM_HiltModules() {
    }

    @dagger.Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoMap
        @LazyClassKey(AiImageScreenVM.class)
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
        @LazyClassKey(AiImageScreenVM.class)
        public abstract ViewModel binds(AiImageScreenVM vm);
    }
}
