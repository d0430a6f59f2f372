/*
 * Supplies the API_KIDS binding: get() takes a Retrofit from the stored provider at call time and
 * passes it to provideKidsApi, which delegates to AppModule.INSTANCE.provideKidsApi.
 */
package com.jalrevio.app;

import com.jalrevio.kids.manage.API_KIDS;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideKidsApiFactory implements Factory<API_KIDS> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideKidsApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public API_KIDS get() {
    return provideKidsApi(retrofitProvider.get());
  }

  public static AppModule_ProvideKidsApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideKidsApiFactory(retrofitProvider);
  }

  public static API_KIDS provideKidsApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws instead of returning null, so a null from AppModule fails
    // here rather than later where the API is used.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideKidsApi(retrofit));
  }
}
