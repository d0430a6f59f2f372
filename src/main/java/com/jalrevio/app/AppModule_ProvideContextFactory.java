/*
 * Turns the Application from its provider into the Context that AppModule derives from it, and
 * throws instead of returning a null Context.
 */
package com.jalrevio.app;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the Context by delegating to AppModule.
 */
public final class AppModule_ProvideContextFactory implements Factory<Context> {
  /**
   * Read again on every get(), so this factory keeps no Application of its own.
   */
  private final Provider<Application> appProvider;

  public AppModule_ProvideContextFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public Context get() {
    return provideContext(appProvider.get());
  }

  /**
   * Each call makes a new factory, because each one wraps the provider it is given.
   */
  public static AppModule_ProvideContextFactory create(Provider<Application> appProvider) {
    return new AppModule_ProvideContextFactory(appProvider);
  }

  public static Context provideContext(Application app) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideContext(app));
  }
}
