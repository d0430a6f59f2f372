package com.jalrevio.app;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the Retrofit by delegating to AppModule; it needs no dependency, so one instance serves.
 */
public final class AppModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  @Override
  public Retrofit get() {
    return provideRetrofit();
  }

  public static AppModule_ProvideRetrofitFactory create() {
    // Every call hands back the one shared instance, since the factory keeps no state.
    return InstanceHolder.INSTANCE;
  }

  public static Retrofit provideRetrofit() {
    // This throws if AppModule returns null, so a null Retrofit is never injected.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRetrofit());
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvideRetrofitFactory INSTANCE = new AppModule_ProvideRetrofitFactory();
  }
}
