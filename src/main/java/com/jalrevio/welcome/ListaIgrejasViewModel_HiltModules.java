/*
 * Registers ListaIgrejasViewModel with Hilt's view model map. BindsModule binds the instance under
 * its class name, and KeyModule adds the same name to the key set. The two string keys are
 * identical, so the view model's factory entry and its key line up.
 */
package com.jalrevio.welcome;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ListaIgrejasViewModel_HiltModules {
  private ListaIgrejasViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.jalrevio.welcome.ListaIgrejasViewModel")
    public abstract ViewModel binds(ListaIgrejasViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.jalrevio.welcome.ListaIgrejasViewModel";
    }
  }
}
