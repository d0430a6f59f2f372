package com.jalrevio.core.activities.projetos

/**
 * Dados de projeto social para ministério
 */
data class ProjetoSocial(val id: Int, val nome: String, val detalhes: String?, val imagens: List<ImagemProjeto>?) {
  /**
   * Both fields may be null; a null name is shown as an empty image source.
   */
  data class ImagemProjeto(val imageName: String?, val descricao: String?)
}
