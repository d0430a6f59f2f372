// Stand-in for the church platform's events service: events in pages, detail, registrations with
// their tickets, holder names, cancelling and exclusive content, all over ChurchServer's state.
package com.jalrevio.stub

import com.google.gson.JsonArray
import com.google.gson.JsonObject

object EventRoutes {
    private fun eventos(s: ChurchServer) = s.data.getAsJsonArray("eventos").map { it.asJsonObject }
    private fun inscricoes(s: ChurchServer) = s.data.getAsJsonArray("inscricoes").map { it.asJsonObject }
    private fun evento(s: ChurchServer, id: Int?) = eventos(s).firstOrNull { it["id"].asInt == id }

    /** The event as the app reads it: without exclusive content, with the user's ticket count. */
    private fun publico(s: ChurchServer, evento: JsonObject, idUsuario: Int?): JsonObject = evento.deepCopy().apply {
        remove("conteudoExclusivo")
        addProperty("qntIngresosComprados", ingressosDoUsuario(s, idUsuario, evento["id"].asInt).size())
    }

    /** The tickets of the user's paid (or free) registrations of the event. */
    private fun ingressosDoUsuario(s: ChurchServer, idUsuario: Int?, idEvento: Int) = JsonArray().apply {
        inscricoes(s).filter { it["idUsuario"].asInt == idUsuario && it["idEvento"].asInt == idEvento && it["pago"].asBoolean }
            .forEach { addAll(it.getAsJsonArray("ingressos")) }
    }

    private fun proximoId(itens: List<JsonObject>) = (itens.maxOfOrNull { it["id"].asInt } ?: 0) + 1

    fun register(server: ChurchServer) = with(server) {
        route("GET", "/api/v1/igreja/{idIgreja}/eventos") { req ->
            val limit = req.int("limit") ?: 10
            val page = (req.int("page") ?: 1).coerceAtLeast(1)
            val idUsuario = userOf(req)?.get("id")?.asInt
            val pagina = eventos(this).drop((page - 1) * limit).take(limit).map { publico(this, it, idUsuario) }
            json(mapOf("data" to pagina))
        }
        route("GET", "/api/v1/igreja/{idIgreja}/eventos/{idEvento}") { req ->
            val evento = evento(this, req.int("idEvento")) ?: return@route error(404, "Evento não encontrado")
            json(publico(this, evento, userOf(req)?.get("id")?.asInt))
        }
        route("GET", "/api/v1/usuario/{idUsuario}/eventos") { req ->
            val id = userOf(req)?.get("id")?.asInt?.takeIf { it == req.int("idUsuario") }
                ?: return@route error(401, "Faça login para continuar")
            val ids = inscricoes(this).filter { it["idUsuario"].asInt == id }.map { it["idEvento"].asInt }
            json(mapOf("data" to eventos(this).filter { it["id"].asInt in ids }.map { publico(this, it, id) }))
        }
        route("GET", "/api/v1/usuario/{idUsuario}/eventos/{idEvento}/inscricoes") { req ->
            val id = userOf(req)?.get("id")?.asInt?.takeIf { it == req.int("idUsuario") }
                ?: return@route error(401, "Faça login para continuar")
            json(mapOf("inscricoes" to ingressosDoUsuario(this, id, req.int("idEvento")!!)))
        }
        route("POST", "/api/v1/usuario/{idUsuario}/eventos/{idEvento}/inscricoes") { req ->
            val usuario = userOf(req)?.takeIf { it["id"].asInt == req.int("idUsuario") }
                ?: return@route error(401, "Faça login para se inscrever")
            val evento = evento(this, req.int("idEvento")) ?: return@route error(404, "Evento não encontrado")
            val body = req.json().asJsonObject
            val pedidos = body.getAsJsonArray("inscricoes")?.map { it.asJsonObject["tipoIngresso"].asJsonObject["id"].asInt }
            if (pedidos.isNullOrEmpty()) return@route error(400, "Escolha ao menos um ingresso")
            val tipos = evento.getAsJsonArray("tiposIngresso").map { it.asJsonObject }
            val jaTem = ingressosDoUsuario(this, usuario["id"].asInt, evento["id"].asInt).map { it.asJsonObject["tipoIngresso"].asJsonObject["id"].asInt }
            var total = 0.0
            pedidos.groupingBy { it }.eachCount().forEach { (idTipo, qtd) ->
                val tipo = tipos.firstOrNull { it["id"].asInt == idTipo } ?: return@route error(400, "Ingresso inválido")
                if (qtd > tipo["quantidade"].asInt) return@route error(400, "Ingressos esgotados: ${tipo["descricao"].asString}")
                if (qtd + jaTem.count { it == idTipo } > tipo["limitePorUsuario"].asInt) {
                    return@route error(400, "Limite de ingressos por pessoa atingido: ${tipo["descricao"].asString}")
                }
                total += qtd * (tipo["valor"]?.takeIf { !it.isJsonNull }?.asDouble ?: 0.0)
            }
            val pagamento = body.getAsJsonObject("pagamento")
            if (total > 0 && pagamento == null) return@route error(400, "Escolha a forma de pagamento")
            val idInscricao = proximoId(inscricoes(this))
            // Paid registrations are charged by the billing service, which may refuse them.
            val cobranca = if (total > 0) PaymentRoutes.cobra(this, usuario, idInscricao, pagamento!!) else null
            cobranca?.erro?.let { return@route it }
            var idIngresso = inscricoes(this).flatMap { it.getAsJsonArray("ingressos").map { t -> t.asJsonObject["id"].asInt } }.maxOrNull() ?: 0
            val ingressos = JsonArray()
            pedidos.forEach { idTipo ->
                val tipo = tipos.first { it["id"].asInt == idTipo }
                tipo.addProperty("quantidade", tipo["quantidade"].asInt - 1)
                idIngresso++
                ingressos.add(JsonObject().apply {
                    addProperty("id", idIngresso)
                    addProperty("idInscricao", idInscricao)
                    add("nome", usuario["nome"])
                    addProperty("codigo", "EV${evento["id"].asInt}-${idInscricao}-$idIngresso")
                    add("tipoIngresso", tipo.deepCopy().apply { remove("quantidade") })
                })
            }
            // Free registrations are confirmed at once; paid ones when the billing service says so.
            val pago = cobranca?.pago ?: true
            data.getAsJsonArray("inscricoes").add(JsonObject().apply {
                addProperty("id", idInscricao)
                addProperty("idUsuario", usuario["id"].asInt)
                addProperty("idEvento", evento["id"].asInt)
                addProperty("valorTotal", total)
                addProperty("pago", pago)
                if (pagamento != null) add("pagamento", pagamento)
                add("ingressos", ingressos)
            })
            json(mapOf(
                "inscricoes" to (if (pago) ingressos else JsonArray()),
                "pagamento" to cobranca?.pagamento,
                "desafio" to cobranca?.desafio
            ))
        }
        route("DELETE", "/api/v1/inscricoes/{idInscricao}") { req ->
            val inscricao = inscricoes(this).firstOrNull {
                it["id"].asInt == req.int("idInscricao") && it["idUsuario"].asInt == userOf(req)?.get("id")?.asInt
            } ?: return@route error(404, "Inscrição não encontrada")
            val tipos = evento(this, inscricao["idEvento"].asInt)!!.getAsJsonArray("tiposIngresso").map { it.asJsonObject }
            inscricao.getAsJsonArray("ingressos").forEach { ingresso ->
                tipos.firstOrNull { it["id"].asInt == ingresso.asJsonObject["tipoIngresso"].asJsonObject["id"].asInt }
                    ?.let { it.addProperty("quantidade", it["quantidade"].asInt + 1) }
            }
            data.getAsJsonArray("inscricoes").remove(inscricao)
            json(mapOf<String, Any>())
        }
        route("PUT", "/api/v1/ingressos/{idIngresso}") { req ->
            val nome = req.json().asJsonObject["nome"]?.asString?.trim()
            if (nome.isNullOrEmpty()) return@route error(400, "Informe o nome")
            val ingresso = inscricoes(this).filter { it["idUsuario"].asInt == userOf(req)?.get("id")?.asInt }
                .flatMap { it.getAsJsonArray("ingressos").map { t -> t.asJsonObject } }
                .firstOrNull { it["id"].asInt == req.int("idIngresso") } ?: return@route error(404, "Ingresso não encontrado")
            ingresso.addProperty("nome", nome)
            json(ingresso)
        }
        route("GET", "/api/v1/usuario/{idUsuario}/eventos/{idEvento}/inscricoes/{idInscricao}/conteudo-exclusivo") { req ->
            val inscricao = inscricoes(this).firstOrNull {
                it["id"].asInt == req.int("idInscricao") && it["idEvento"].asInt == req.int("idEvento") &&
                    it["idUsuario"].asInt == req.int("idUsuario") && it["pago"].asBoolean
            }
            if (inscricao == null || userOf(req)?.get("id")?.asInt != req.int("idUsuario")) {
                return@route error(403, "Conteúdo exclusivo para inscritos")
            }
            json(mapOf("data" to evento(this, req.int("idEvento"))!!.getAsJsonArray("conteudoExclusivo")))
        }
    }
}
