// Part of the church platform's server stand-in: account deletion.
package com.jalrevio.stub

object AccountRoutes {

    fun register(server: ChurchServer) = with(server) {
        // Only the user's own token may delete the account; the user and all its tokens are removed.
        route("DELETE", "/api/v1/igrejas/{igreja}/usuarios/{usuario}") { req ->
            val usuario = userOf(req)?.takeIf { it["id"].asInt == req.int("usuario") } ?: return@route error(401, "Não autorizado")
            if (usuario["idIgreja"]?.asInt != req.int("igreja")) return@route error(404, "Usuário não encontrado nesta igreja")
            data.getAsJsonArray("usuarios").remove(usuario)
            listOf("tokens", "refreshTokens").forEach { key ->
                val sessoes = data.getAsJsonObject(key)
                sessoes.entrySet().filter { it.value.asInt == usuario["id"].asInt }.map { it.key }.forEach { sessoes.remove(it) }
            }
            Response(204, ByteArray(0), "application/json")
        }
    }
}
