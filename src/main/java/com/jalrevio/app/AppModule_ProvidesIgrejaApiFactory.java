/*
 * Builds the app's API from the Retrofit its provider supplies, by way of
 * AppModule.providesIgrejaApi, and throws instead of handing on a null API.
 */
package com.jalrevio.app;

import com.jalrevio.core.api.API;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the API by delegating to AppModule.
 */
public final class AppModule_ProvidesIgrejaApiFactory implements Factory<API> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvidesIgrejaApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public API get() {
    // The Retrofit is fetched on each get(), so any reuse of one instance depends on the provider
    // passed in.
    return providesIgrejaApi(retrofitProvider.get());
  }

  public static AppModule_ProvidesIgrejaApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvidesIgrejaApiFactory(retrofitProvider);
  }

  public static API providesIgrejaApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesIgrejaApi(retrofit));
  }
}
