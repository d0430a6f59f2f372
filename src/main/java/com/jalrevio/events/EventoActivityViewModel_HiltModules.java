package com.jalrevio.events;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Registers the view model with Hilt's view model factory under its class name.
 */
public final class EventoActivityViewModel_HiltModules {
  private EventoActivityViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal the string in KeyModule; if they differ the view model cannot be
     * found at runtime.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.jalrevio.events.EventoActivityViewModel")
    public abstract ViewModel binds(EventoActivityViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the class name to the set of keys Hilt may create.
     */
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.jalrevio.events.EventoActivityViewModel";
    }
  }
}
