/*
 * Supplies ManageFamilyViewModel objects to Dagger by pairing a ManageFamilyRepository with a
 * Prefs value, each taken from its own provider. create stores the two providers once, and every
 * get builds a fresh view model from newly requested values.
 */
package com.jalrevio.kids.manage;

import com.jalrevio.core.utils.Prefs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManageFamilyViewModel_Factory implements Factory<ManageFamilyViewModel> {
  private final Provider<ManageFamilyRepository> manageFamilyRepositoryProvider;

  private final Provider<Prefs> prefsProvider;

  public ManageFamilyViewModel_Factory(
      Provider<ManageFamilyRepository> manageFamilyRepositoryProvider,
      Provider<Prefs> prefsProvider) {
    this.manageFamilyRepositoryProvider = manageFamilyRepositoryProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public ManageFamilyViewModel get() {
    // Java evaluates arguments left to right, so the repository provider runs before the Prefs
    // provider on every call.
    return newInstance(manageFamilyRepositoryProvider.get(), prefsProvider.get());
  }

  public static ManageFamilyViewModel_Factory create(
      Provider<ManageFamilyRepository> manageFamilyRepositoryProvider,
      Provider<Prefs> prefsProvider) {
    return new ManageFamilyViewModel_Factory(manageFamilyRepositoryProvider, prefsProvider);
  }

  /**
   * Lets code that already holds both dependencies build the view model without going through
   * providers.
   */
  public static ManageFamilyViewModel newInstance(ManageFamilyRepository manageFamilyRepository,
      Prefs prefs) {
    return new ManageFamilyViewModel(manageFamilyRepository, prefs);
  }
}
