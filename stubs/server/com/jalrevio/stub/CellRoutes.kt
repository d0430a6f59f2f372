// Part of the church platform's server stand-in: the cells of a church, in pages, searched by text.
package com.jalrevio.stub

import com.google.gson.JsonObject

object CellRoutes {

    fun register(server: ChurchServer) = with(server) {
        fun celulas(idIgreja: Int?): List<JsonObject> =
            data.getAsJsonArray("celulas").map { it.asJsonObject }.filter { it["idIgreja"].asInt == idIgreja }

        route("GET", "/api/v1/igreja/{idIgreja}/celulas") { req ->
            if (data.getAsJsonArray("igrejas").none { it.asJsonObject["id"].asInt == req.int("idIgreja") }) {
                return@route error(404, "Igreja não encontrada")
            }
            val busca = req.query["busca"]?.trim() ?: ""
            val page = req.int("page") ?: 1
            val limit = req.int("limit") ?: 10
            val encontradas = celulas(req.int("idIgreja")).filter { celula ->
                listOf("nome", "lider", "endereco").any { celula[it].asString.contains(busca, ignoreCase = true) }
            }
            json(encontradas.drop((page - 1).coerceAtLeast(0) * limit).take(limit))
        }
        route("GET", "/api/v1/igreja/{idIgreja}/celulas/{idCelula}") { req ->
            celulas(req.int("idIgreja")).firstOrNull { it["id"].asInt == req.int("idCelula") }?.let { json(it) }
                ?: error(404, "Célula não encontrada")
        }
    }
}
