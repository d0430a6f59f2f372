package com.jalrevio.events;

/**
 * Hilt component entry point that lets the activity receive its fields after the framework creates
 * it.
 */
public interface EventoPagamentoActivity_GeneratedInjector {
  void injectEventoPagamentoActivity(EventoPagamentoActivity eventoPagamentoActivity);
}
