/*
 * Exposes KeyModule.provide as a Dagger Factory of String, handed out through a single shared
 * factory instance.
 */
package com.jalrevio.kids.manage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManageFamilyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ManageFamilyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so a null key never
    // reaches the key set.
    return Preconditions.checkNotNullFromProvides(ManageFamilyViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder only on first access, so the shared factory is built lazily
   * and only once.
   */
  private static final class InstanceHolder {
    private static final ManageFamilyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ManageFamilyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
