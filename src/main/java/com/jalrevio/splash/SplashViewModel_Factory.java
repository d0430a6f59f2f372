package com.jalrevio.splash;

import com.jalrevio.core.activities.eventos.EventosRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a SplashViewModel from two providers. get() asks both providers again and calls the
 * constructor each time, so every call returns a new view model.
 */
public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<SplashRepository> listaIgrejasRepositoryProvider;

  private final Provider<EventosRepository> eventosRepositoryProvider;

  public SplashViewModel_Factory(
      Provider<SplashRepository> listaIgrejasRepositoryProvider,
      Provider<EventosRepository> eventosRepositoryProvider) {
    this.listaIgrejasRepositoryProvider = listaIgrejasRepositoryProvider;
    this.eventosRepositoryProvider = eventosRepositoryProvider;
  }

  @Override
  public SplashViewModel get() {
    return newInstance(listaIgrejasRepositoryProvider.get(), eventosRepositoryProvider.get());
  }

  /**
   * Only wraps the providers and resolves no dependency yet. That happens lazily in get().
   */
  public static SplashViewModel_Factory create(
      Provider<SplashRepository> listaIgrejasRepositoryProvider,
      Provider<EventosRepository> eventosRepositoryProvider) {
    return new SplashViewModel_Factory(listaIgrejasRepositoryProvider, eventosRepositoryProvider);
  }

  /**
   * Lets a caller build the view model from instances it already has, without going through
   * providers.
   */
  public static SplashViewModel newInstance(SplashRepository listaIgrejasRepository,
      EventosRepository eventosRepository) {
    return new SplashViewModel(listaIgrejasRepository, eventosRepository);
  }
}
