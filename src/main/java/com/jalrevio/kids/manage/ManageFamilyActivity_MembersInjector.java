/*
 * Fills the injected buildConfigInfo field of ManageFamilyActivity. injectMembers asks the held
 * Provider for a value and passes it to a static setter that writes the field directly.
 */
package com.jalrevio.kids.manage;

import com.jalrevio.core.common.BuildConfigInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManageFamilyActivity_MembersInjector implements MembersInjector<ManageFamilyActivity> {
  private final Provider<BuildConfigInfo> buildConfigInfoProvider;

  public ManageFamilyActivity_MembersInjector(Provider<BuildConfigInfo> buildConfigInfoProvider) {
    this.buildConfigInfoProvider = buildConfigInfoProvider;
  }

  public static MembersInjector<ManageFamilyActivity> create(
      Provider<BuildConfigInfo> buildConfigInfoProvider) {
    return new ManageFamilyActivity_MembersInjector(buildConfigInfoProvider);
  }

  @Override
  public void injectMembers(ManageFamilyActivity instance) {
    // The provider is asked again on every injection, so whether activities share one
    // BuildConfigInfo depends on how that binding is scoped.
    injectBuildConfigInfo(instance, buildConfigInfoProvider.get());
  }

  /**
   * Static, so code that already holds a BuildConfigInfo can set it without a provider. Any
   * earlier value in the field is overwritten.
   */
  public static void injectBuildConfigInfo(ManageFamilyActivity instance,
      BuildConfigInfo buildConfigInfo) {
    instance.buildConfigInfo = buildConfigInfo;
  }
}
