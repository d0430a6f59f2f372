/*
 * Builds ListaIgrejasViewModel instances for Dagger from three providers, one for each repository
 * the view model takes. get resolves each provider and passes the results to newInstance, which
 * calls the view model constructor. create and the public constructor only store the providers.
 */
package com.jalrevio.welcome;

import com.jalrevio.core.activities.conta.cadastro.UserRepository;
import com.jalrevio.core.activities.eventos.EventosRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListaIgrejasViewModel_Factory implements Factory<ListaIgrejasViewModel> {
  /**
   * Providers are held rather than values, so each dependency is resolved at every get call
   * instead of when the factory is built.
   */
  private final Provider<ListaIgrejaRepository> listaIgrejasRepositoryProvider;

  private final Provider<EventosRepository> eventosRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public ListaIgrejasViewModel_Factory(
      Provider<ListaIgrejaRepository> listaIgrejasRepositoryProvider,
      Provider<EventosRepository> eventosRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.listaIgrejasRepositoryProvider = listaIgrejasRepositoryProvider;
    this.eventosRepositoryProvider = eventosRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ListaIgrejasViewModel get() {
    // Calls every provider on each invocation and builds a new view model each time; whether the
    // repositories are shared depends on how the providers are scoped.
    return newInstance(listaIgrejasRepositoryProvider.get(), eventosRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static ListaIgrejasViewModel_Factory create(
      Provider<ListaIgrejaRepository> listaIgrejasRepositoryProvider,
      Provider<EventosRepository> eventosRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new ListaIgrejasViewModel_Factory(listaIgrejasRepositoryProvider, eventosRepositoryProvider, userRepositoryProvider);
  }

  public static ListaIgrejasViewModel newInstance(ListaIgrejaRepository listaIgrejasRepository,
      EventosRepository eventosRepository, UserRepository userRepository) {
    return new ListaIgrejasViewModel(listaIgrejasRepository, eventosRepository, userRepository);
  }
}
