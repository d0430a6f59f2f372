/*
 * Declares the method through which the activity component injects ListaIgrejasActivity.
 */
package com.jalrevio.welcome;

public interface ListaIgrejasActivity_GeneratedInjector {
  void injectListaIgrejasActivity(ListaIgrejasActivity listaIgrejasActivity);
}
