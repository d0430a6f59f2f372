/*
 * Builds ManageFamilyRepository objects for Dagger, each wrapping the API_KIDS service that the
 * held provider returns at the moment get is called.
 */
package com.jalrevio.kids.manage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManageFamilyRepository_Factory implements Factory<ManageFamilyRepository> {
  private final Provider<API_KIDS> apiKIDSServiceProvider;

  public ManageFamilyRepository_Factory(Provider<API_KIDS> apiKIDSServiceProvider) {
    this.apiKIDSServiceProvider = apiKIDSServiceProvider;
  }

  @Override
  public ManageFamilyRepository get() {
    // Each call makes a new repository. Any reuse has to come from a scope applied where this
    // factory is used.
    return newInstance(apiKIDSServiceProvider.get());
  }

  public static ManageFamilyRepository_Factory create(
      Provider<API_KIDS> apiKIDSServiceProvider) {
    return new ManageFamilyRepository_Factory(apiKIDSServiceProvider);
  }

  /**
   * Builds the repository straight from a service already in hand, with no provider lookup.
   */
  public static ManageFamilyRepository newInstance(API_KIDS apiKIDSService) {
    return new ManageFamilyRepository(apiKIDSService);
  }
}
