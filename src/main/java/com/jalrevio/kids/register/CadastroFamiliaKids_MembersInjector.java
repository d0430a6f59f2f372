/*
 * Injects Prefs and BuildConfigInfo into CadastroFamiliaKids. injectMembers asks each held
 * provider for a value and passes it to a static setter that writes the matching field. The two
 * fields are set one after the other, in a fixed order.
 */
package com.jalrevio.kids.register;

import com.jalrevio.core.common.BuildConfigInfo;
import com.jalrevio.core.utils.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CadastroFamiliaKids_MembersInjector implements MembersInjector<CadastroFamiliaKids> {
  private final Provider<Prefs> prefsProvider;

  private final Provider<BuildConfigInfo> buildConfigInfoProvider;

  public CadastroFamiliaKids_MembersInjector(Provider<Prefs> prefsProvider,
      Provider<BuildConfigInfo> buildConfigInfoProvider) {
    this.prefsProvider = prefsProvider;
    this.buildConfigInfoProvider = buildConfigInfoProvider;
  }

  public static MembersInjector<CadastroFamiliaKids> create(Provider<Prefs> prefsProvider,
      Provider<BuildConfigInfo> buildConfigInfoProvider) {
    return new CadastroFamiliaKids_MembersInjector(prefsProvider, buildConfigInfoProvider);
  }

  @Override
  public void injectMembers(CadastroFamiliaKids instance) {
    // prefs is always written before buildConfigInfo, so the Prefs provider runs first on each
    // injection, and both providers are asked anew every time.
    injectPrefs(instance, prefsProvider.get());
    injectBuildConfigInfo(instance, buildConfigInfoProvider.get());
  }

  /**
   * Static, so a Prefs already in hand can be set without a provider. It replaces whatever the
   * field held.
   */
  public static void injectPrefs(CadastroFamiliaKids instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  /**
   * Writes the field directly, so the field must be reachable from this package.
   */
  public static void injectBuildConfigInfo(CadastroFamiliaKids instance,
      BuildConfigInfo buildConfigInfo) {
    instance.buildConfigInfo = buildConfigInfo;
  }
}
