/*
 * Builds ContaViewModel objects for Dagger from two providers held in final fields. Each get()
 * asks both providers for a UserRepository and an EventosRepository at that moment, not when the
 * factory is made, and hands them to newInstance, which only calls the constructor. create is a
 * static shorthand for the constructor, and newInstance also serves callers that already hold both
 * repositories.
 */
package com.jalrevio.account;

import com.jalrevio.core.activities.conta.cadastro.UserRepository;
import com.jalrevio.core.activities.eventos.EventosRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContaViewModel_Factory implements Factory<ContaViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<EventosRepository> eventosRepositoryProvider;

  public ContaViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<EventosRepository> eventosRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.eventosRepositoryProvider = eventosRepositoryProvider;
  }

  @Override
  public ContaViewModel get() {
    return newInstance(userRepositoryProvider.get(), eventosRepositoryProvider.get());
  }

  public static ContaViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<EventosRepository> eventosRepositoryProvider) {
    return new ContaViewModel_Factory(userRepositoryProvider, eventosRepositoryProvider);
  }

  public static ContaViewModel newInstance(UserRepository userRepository,
      EventosRepository eventosRepository) {
    return new ContaViewModel(userRepository, eventosRepository);
  }
}
