/*
 * Supplies CadastroFamiliaViewModel objects to Dagger by combining a CadastroRepository and a
 * Prefs value, each fetched from its own provider when get runs. create stores the providers, and
 * newInstance builds the view model when both values are already in hand.
 */
package com.jalrevio.kids.register;

import com.jalrevio.core.utils.Prefs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CadastroFamiliaViewModel_Factory implements Factory<CadastroFamiliaViewModel> {
  private final Provider<CadastroRepository> cadastroRepositoryProvider;

  private final Provider<Prefs> prefsProvider;

  public CadastroFamiliaViewModel_Factory(
      Provider<CadastroRepository> cadastroRepositoryProvider, Provider<Prefs> prefsProvider) {
    this.cadastroRepositoryProvider = cadastroRepositoryProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public CadastroFamiliaViewModel get() {
    // The repository is requested before Prefs, because of left-to-right argument order, and a new
    // view model results from every call.
    return newInstance(cadastroRepositoryProvider.get(), prefsProvider.get());
  }

  public static CadastroFamiliaViewModel_Factory create(
      Provider<CadastroRepository> cadastroRepositoryProvider, Provider<Prefs> prefsProvider) {
    return new CadastroFamiliaViewModel_Factory(cadastroRepositoryProvider, prefsProvider);
  }

  /**
   * Builds the view model directly from supplied dependencies, bypassing providers.
   */
  public static CadastroFamiliaViewModel newInstance(CadastroRepository cadastroRepository,
      Prefs prefs) {
    return new CadastroFamiliaViewModel(cadastroRepository, prefs);
  }
}
