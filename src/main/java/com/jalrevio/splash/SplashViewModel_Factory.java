/*
 * Supplies SplashViewModel instances to Dagger from two providers, one for SplashRepository and
 * one for EventosRepository. get resolves both providers on every call and passes the results to
 * newInstance, so each call builds a new view model from whatever those providers return. create
 * only wraps the providers, while newInstance builds directly from repositories that are already
 * resolved.
 */
package com.jalrevio.splash;

import com.jalrevio.core.activities.eventos.EventosRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<SplashRepository> splashRepositoryProvider;

  private final Provider<EventosRepository> eventosRepositoryProvider;

  public SplashViewModel_Factory(
      Provider<SplashRepository> splashRepositoryProvider,
      Provider<EventosRepository> eventosRepositoryProvider) {
    this.splashRepositoryProvider = splashRepositoryProvider;
    this.eventosRepositoryProvider = eventosRepositoryProvider;
  }

  @Override
  public SplashViewModel get() {
    return newInstance(splashRepositoryProvider.get(), eventosRepositoryProvider.get());
  }

  public static SplashViewModel_Factory create(
      Provider<SplashRepository> splashRepositoryProvider,
      Provider<EventosRepository> eventosRepositoryProvider) {
    return new SplashViewModel_Factory(splashRepositoryProvider, eventosRepositoryProvider);
  }

  public static SplashViewModel newInstance(SplashRepository splashRepository,
      EventosRepository eventosRepository) {
    return new SplashViewModel(splashRepository, eventosRepository);
  }
}
