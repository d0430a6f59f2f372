package com.jalrevio.core.activities.conta;

/**
 * Hilt component entry point that lets the fragment receive its fields after the framework creates
 * it.
 */
public interface AtualizaDadosFragment_GeneratedInjector {
  /**
   * Hilt_AtualizaDadosFragment.inject calls this once, when the fragment attaches.
   */
  void injectAtualizaDadosFragment(AtualizaDadosFragment atualizaDadosFragment);
}
