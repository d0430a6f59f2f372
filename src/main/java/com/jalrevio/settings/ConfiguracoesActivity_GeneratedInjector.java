/*
 * Declares the method through which the activity component injects ConfiguracoesActivity.
 */
package com.jalrevio.settings;

public interface ConfiguracoesActivity_GeneratedInjector {
  void injectConfiguracoesActivity(ConfiguracoesActivity configuracoesActivity);
}
