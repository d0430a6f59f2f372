/*
 * The activity's component is cast to this interface to inject CadastroCartaoActivity.
 */
package com.jalrevio.core.activities.eventos.novocartao;

public interface CadastroCartaoActivity_GeneratedInjector {
  void injectCadastroCartaoActivity(CadastroCartaoActivity cadastroCartaoActivity);
}
