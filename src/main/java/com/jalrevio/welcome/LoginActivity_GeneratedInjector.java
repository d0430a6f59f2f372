/*
 * Declares one method, injectLoginActivity, which takes the LoginActivity to inject.
 */
package com.jalrevio.welcome;

public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
