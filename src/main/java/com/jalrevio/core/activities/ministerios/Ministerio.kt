/*
 * Read-only record of one ministry, as the repository's calls return it; its details, contact
 * fields, image name and its event and project lists may each be null.
 */
package com.jalrevio.core.activities.ministerios

import com.jalrevio.core.activities.eventos.Evento
import com.jalrevio.core.activities.projetos.ProjetoSocial
import java.io.Serializable

data class Ministerio (


    val id: Int,
    val nome: String,
    val detalhes: String?,
    val responsavel: String?,
    val email: String?,
    val telefone: String?,
    val active: Boolean,
    val userName: String,
    val imageName: String?,
    val eventos: List<Evento>?,
    val projetosSociais: List<ProjetoSocial>?


) : Serializable
