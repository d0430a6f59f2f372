/*
 * Each get() goes through the static provideBuildInfo, which asks the AppModule singleton for the
 * value and throws if it is null; create() always returns the one shared factory.
 */
package com.jalrevio.app;

import com.jalrevio.core.common.BuildConfigInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the BuildConfigInfo by delegating to AppModule; it needs no dependency, so one instance serves.
 */
public final class AppModule_ProvideBuildInfoFactory implements Factory<BuildConfigInfo> {
  @Override
  public BuildConfigInfo get() {
    return provideBuildInfo();
  }

  public static AppModule_ProvideBuildInfoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BuildConfigInfo provideBuildInfo() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideBuildInfo());
  }

  /**
   * The JVM builds INSTANCE only when create() first touches this holder class.
   */
  private static final class InstanceHolder {
    private static final AppModule_ProvideBuildInfoFactory INSTANCE = new AppModule_ProvideBuildInfoFactory();
  }
}
