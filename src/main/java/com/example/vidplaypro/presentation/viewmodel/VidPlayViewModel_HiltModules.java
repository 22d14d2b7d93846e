/*
 * Declares two Dagger modules that register VidPlayViewModel in maps keyed by its class.
 * BindsModule maps that key to the view model as a ViewModel, and KeyModule maps the same key to
 * true.
 */
package com.example.vidplaypro.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class VidPlayViewModel_HiltModules {
  private VidPlayViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(VidPlayViewModel.class)
    public abstract ViewModel binds(VidPlayViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(VidPlayViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
