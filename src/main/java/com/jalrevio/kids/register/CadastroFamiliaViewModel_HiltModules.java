/*
 * Registers CadastroFamiliaViewModel for Hilt's view model lookup. BindsModule contributes the
 * instance to a map under the class name, and KeyModule contributes that name to the matching key
 * set.
 */
package com.jalrevio.kids.register;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CadastroFamiliaViewModel_HiltModules {
  private CadastroFamiliaViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must equal the string from KeyModule.provide, or Hilt's map and key set no longer
     * agree.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.jalrevio.kids.register.CadastroFamiliaViewModel")
    public abstract ViewModel binds(CadastroFamiliaViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns the fully qualified class name used as the map key in BindsModule.
     */
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.jalrevio.kids.register.CadastroFamiliaViewModel";
    }
  }
}
