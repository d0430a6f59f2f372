/*
 * Hilt_BaseActivity's inject casts its component to this entry point.
 */
package com.jalrevio.core;

public interface BaseActivity_GeneratedInjector {
  void injectBaseActivity(BaseActivity baseActivity);
}
