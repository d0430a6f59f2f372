// Stand-in for the church platform's ministries service: each church's ministries with their events and social
// projects, the projects with their images, and those images, small solid PNGs made from each file's name.
package com.jalrevio.stub

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

object MinistryRoutes {
    private fun lista(s: ChurchServer, chave: String, idIgreja: Int?) =
        s.data.getAsJsonArray(chave).map { it.asJsonObject }.filter { it["igreja"].asInt == idIgreja }

    /** An image file name of the state as its address on this server. */
    private fun url(s: ChurchServer, arquivo: JsonObject, campo: String) = arquivo.apply {
        get(campo)?.takeIf { !it.isJsonNull }?.let { addProperty(campo, "${s.url}/files/ministerios/${it.asString}") }
    }

    private fun projeto(s: ChurchServer, projeto: JsonObject) = projeto.deepCopy().apply {
        getAsJsonArray("imagens").forEach { url(s, it.asJsonObject, "imageName") }
    }

    /** The ministry with its events (without their exclusive content) and social projects in full. */
    private fun ministerio(s: ChurchServer, ministerio: JsonObject) = url(s, ministerio.deepCopy(), "imageName").apply {
        val eventos = getAsJsonArray("eventos").map { it.asInt }
        add("eventos", JsonArray().apply {
            s.data.getAsJsonArray("eventos").map { it.asJsonObject }.filter { it["id"].asInt in eventos }
                .forEach { add(it.deepCopy().apply { remove("conteudoExclusivo") }) }
        })
        val projetos = getAsJsonArray("projetosSociais").map { it.asInt }
        add("projetosSociais", JsonArray().apply {
            lista(s, "projetosSociais", ministerio["igreja"].asInt).filter { it["id"].asInt in projetos }.forEach { add(projeto(s, it)) }
        })
    }

    fun register(server: ChurchServer) = with(server) {
        route("GET", "/api/v1/igreja/{idIgreja}/ministerios") { req ->
            json(lista(this, "ministerios", req.int("idIgreja")).map { ministerio(this, it) })
        }
        route("GET", "/api/v1/igreja/{idIgreja}/ministerios/{idMinisterio}") { req ->
            lista(this, "ministerios", req.int("idIgreja")).firstOrNull { it["id"].asInt == req.int("idMinisterio") }
                ?.let { json(ministerio(this, it)) } ?: error(404, "Ministério não encontrado")
        }
        route("GET", "/api/v1/igreja/{idIgreja}/projetos-sociais/{idProjeto}") { req ->
            lista(this, "projetosSociais", req.int("idIgreja")).firstOrNull { it["id"].asInt == req.int("idProjeto") }
                ?.let { json(projeto(this, it)) } ?: error(404, "Projeto não encontrado")
        }
        route("GET", "/files/ministerios/{arquivo}") { req ->
            val arquivo = req.pathParams["arquivo"]!!
            val nomes = data.getAsJsonArray("ministerios").map { it.asJsonObject["imageName"] } +
                data.getAsJsonArray("projetosSociais").flatMap { p -> p.asJsonObject.getAsJsonArray("imagens").map { it.asJsonObject["imageName"] } }
            if (nomes.none { !it.isJsonNull && it.asString == arquivo }) return@route error(404, "Imagem não encontrada")
            val imagem = BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB)
            val cor = 0x404040 or (arquivo.hashCode() and 0xBFBFBF)
            for (x in 0 until 64) for (y in 0 until 40) imagem.setRGB(x, y, cor)
            Response(200, ByteArrayOutputStream().also { ImageIO.write(imagem, "png", it) }.toByteArray(), "image/png")
        }
    }
}
