/*
 * Builds CadastroRepository objects for Dagger around an API_KIDS service. API_KIDS is imported
 * from the manage package, so this repository uses the same service type as
 * ManageFamilyRepository.
 */
package com.jalrevio.kids.register;

import com.jalrevio.kids.manage.API_KIDS;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CadastroRepository_Factory implements Factory<CadastroRepository> {
  private final Provider<API_KIDS> apiKIDSServiceProvider;

  public CadastroRepository_Factory(Provider<API_KIDS> apiKIDSServiceProvider) {
    this.apiKIDSServiceProvider = apiKIDSServiceProvider;
  }

  @Override
  public CadastroRepository get() {
    // Fetches the service from the provider and makes a new repository on each call. Sharing
    // depends on the binding's scope.
    return newInstance(apiKIDSServiceProvider.get());
  }

  public static CadastroRepository_Factory create(
      Provider<API_KIDS> apiKIDSServiceProvider) {
    return new CadastroRepository_Factory(apiKIDSServiceProvider);
  }

  /**
   * Creates the repository directly from a service already available, with no provider involved.
   */
  public static CadastroRepository newInstance(API_KIDS apiKIDSService) {
    return new CadastroRepository(apiKIDSService);
  }
}
