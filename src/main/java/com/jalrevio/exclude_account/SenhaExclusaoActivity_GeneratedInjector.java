/*
 * Injector interface whose one method fills the fields of a SenhaExclusaoActivity.
 */
package com.jalrevio.exclude_account;

public interface SenhaExclusaoActivity_GeneratedInjector {
  void injectSenhaExclusaoActivity(SenhaExclusaoActivity senhaExclusaoActivity);
}
