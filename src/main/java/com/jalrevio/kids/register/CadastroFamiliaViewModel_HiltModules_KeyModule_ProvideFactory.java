/*
 * Wraps KeyModule.provide as a Dagger Factory of String, served through one shared factory
 * instance.
 */
package com.jalrevio.kids.register;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CadastroFamiliaViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CadastroFamiliaViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws when the module yields null, keeping null out of the key
    // set.
    return Preconditions.checkNotNullFromProvides(CadastroFamiliaViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Class initialization of this holder runs only on first access, so the single factory is
   * created lazily and exactly once.
   */
  private static final class InstanceHolder {
    private static final CadastroFamiliaViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CadastroFamiliaViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
