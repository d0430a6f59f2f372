/*
 * Declares the injection entry point for CartoesActivity, which Hilt_CartoesActivity calls through
 * the activity component.
 */
package com.jalrevio.core.activities.eventos.cartoes;

public interface CartoesActivity_GeneratedInjector {
  void injectCartoesActivity(CartoesActivity cartoesActivity);
}
