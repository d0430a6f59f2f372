package com.jalrevio.app;

/**
 * Singleton component entry point that injects the application.
 */
public interface IgrejaApplication_GeneratedInjector {
  /**
   * hiltInternalInject calls this once, with the application cast to IgrejaApplication.
   */
  void injectIgrejaApplication(IgrejaApplication igrejaApplication);
}
