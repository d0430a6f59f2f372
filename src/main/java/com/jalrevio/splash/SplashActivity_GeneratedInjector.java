/*
 * Declares the method through which the activity component injects SplashActivity.
 */
package com.jalrevio.splash;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
