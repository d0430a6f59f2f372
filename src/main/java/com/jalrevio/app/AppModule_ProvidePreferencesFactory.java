package com.jalrevio.app;

import com.jalrevio.core.utils.Prefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the Prefs by delegating to AppModule; it needs no dependency, so one instance serves.
 */
public final class AppModule_ProvidePreferencesFactory implements Factory<Prefs> {
  @Override
  public Prefs get() {
    return providePreferences();
  }

  public static AppModule_ProvidePreferencesFactory create() {
    // Every call hands back the one shared instance, since the factory keeps no state.
    return InstanceHolder.INSTANCE;
  }

  public static Prefs providePreferences() {
    // This throws if AppModule returns null, so a null Prefs is never injected.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePreferences());
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvidePreferencesFactory INSTANCE = new AppModule_ProvidePreferencesFactory();
  }
}
