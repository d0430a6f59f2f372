// Part of the church platform's server stand-in: churches, their menu and assets, sign-in.
package com.jalrevio.stub

import com.google.gson.JsonObject
import java.io.File

object ChurchRoutes {

    fun register(server: ChurchServer) = with(server) {
        fun igreja(id: Int?): JsonObject? =
            data.getAsJsonArray("igrejas").map { it.asJsonObject }.firstOrNull { it["id"].asInt == id }

        route("GET", "/api/v1/igrejas") { req ->
            val organizacao = req.query["organizacao"] ?: ""
            json(data.getAsJsonArray("igrejas").filter { organizacao.isEmpty() || it.asJsonObject["organizacao"].asString == organizacao })
        }
        route("GET", "/api/v1/igrejas/{igreja}") { req ->
            igreja(req.int("igreja"))?.let { json(it) } ?: error(404, "Igreja não encontrada")
        }
        route("GET", "/api/v1/igrejas/{igreja}/menu") { req ->
            data.getAsJsonObject("menus").get(req.pathParams["igreja"])?.let { json(it) } ?: error(404, "Igreja não encontrada")
        }
        route("GET", "/api/v1/igrejas/{igreja}/assets") { req ->
            val igreja = igreja(req.int("igreja")) ?: return@route error(404, "Igreja não encontrada")
            json(JsonObject().apply {
                addProperty("hash", igreja["assetsHash"].asString)
                addProperty("logoMarcaLogin", "/files/igrejas/${igreja["id"].asInt}/logo.png")
            })
        }
        route("GET", "/api/v1/igreja/{igreja}/metodos-pagamento") { req ->
            val gateways = data.getAsJsonObject("gateways").get(req.pathParams["igreja"]) ?: return@route error(404, "Igreja não encontrada")
            json(JsonObject().apply { add("metodosPagamento", gateways) })
        }
        route("GET", "/files/igrejas/{igreja}/logo.png") { req ->
            val igreja = igreja(req.int("igreja")) ?: return@route error(404, "Igreja não encontrada")
            Response(200, File("stubs/server/files/" + igreja["logo"].asString).readBytes(), "image/png")
        }
        route("POST", "/api/v1/login") { req ->
            val body = req.json().asJsonObject
            val usuario = data.getAsJsonArray("usuarios").map { it.asJsonObject }.firstOrNull {
                it["email"].asString.equals(body["email"]?.asString, ignoreCase = true) && it["senha"].asString == body["senha"]?.asString
            } ?: return@route error(401, "E-mail ou senha incorretos")
            login(usuario)
        }
        route("POST", "/api/v1/refresh-token") { req ->
            val userId = data.getAsJsonObject("refreshTokens").remove(req.json().asJsonObject["refreshToken"]?.asString ?: "")?.asInt
            val usuario = data.getAsJsonArray("usuarios").map { it.asJsonObject }.firstOrNull { it["id"].asInt == userId }
                ?: return@route error(401, "Sessão expirada")
            login(usuario)
        }
        route("PUT", "/api/v1/usuarios/{usuario}/igreja") { req ->
            val usuario = userOf(req)?.takeIf { it["id"].asInt == req.int("usuario") } ?: return@route error(401, "Não autorizado")
            val idIgreja = req.json().asJsonObject["idIgreja"]?.asInt
            if (igreja(idIgreja) == null) return@route error(404, "Igreja não encontrada")
            usuario.addProperty("idIgreja", idIgreja)
            json(usuario)
        }
    }

    /** A new token and refresh token for the user, with the user as the app stores it. */
    private fun ChurchServer.login(usuario: JsonObject): Response {
        val refreshToken = java.util.UUID.randomUUID().toString()
        data.getAsJsonObject("refreshTokens").addProperty(refreshToken, usuario["id"].asInt)
        return json(JsonObject().apply {
            addProperty("token", newToken(usuario["id"].asInt))
            addProperty("refreshToken", refreshToken)
            add("usuario", JsonObject().apply {
                addProperty("id", usuario["id"].asInt)
                addProperty("nome", usuario["nome"].asString)
                addProperty("email", usuario["email"].asString)
            })
        })
    }
}
