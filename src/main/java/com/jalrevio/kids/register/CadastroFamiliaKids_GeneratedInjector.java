/*
 * Declares the hook the dependency graph uses to fill the injected fields of CadastroFamiliaKids.
 */
package com.jalrevio.kids.register;

public interface CadastroFamiliaKids_GeneratedInjector {
  void injectCadastroFamiliaKids(CadastroFamiliaKids cadastroFamiliaKids);
}
