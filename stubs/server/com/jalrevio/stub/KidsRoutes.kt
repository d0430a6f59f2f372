// Stand-in for the church platform's family API (the kids area): a user's family in a church, its name and photo.
package com.jalrevio.stub

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.Base64

object KidsRoutes {
    fun register(server: ChurchServer) = with(server) {
        // The user's family in the church of the "church" query; none yet answers 404.
        route("GET", "/api/v1/family") { req ->
            val user = userOf(req) ?: return@route error(401, "Não autenticado")
            familyOf(user["id"].asInt, req.int("church"))?.let { json(it) } ?: error(404, "Família não encontrada")
        }
        // Creates the family from the multipart "name" and "image".
        route("POST", "/api/v1/family") { req ->
            val user = userOf(req) ?: return@route error(401, "Não autenticado")
            val church = req.int("church") ?: return@route error(422, "Igreja não informada")
            if (familyOf(user["id"].asInt, church) != null) return@route error(422, "Família já cadastrada")
            val parts = req.parts()
            val name = parts["name"]?.toString(Charsets.UTF_8)?.trim().orEmpty()
            if (name.isEmpty()) return@route error(422, "Nome obrigatório")
            val families = data.getAsJsonArray("families")
            val family = JsonObject().apply {
                addProperty("id", (families.maxOfOrNull { it.asJsonObject["id"].asInt } ?: 0) + 1)
                addProperty("church", church)
                addProperty("user", user["id"].asInt)
                addProperty("name", name)
                add("image", JsonObject().apply { add("url", null) })
                add("kids", JsonArray())
            }
            parts["image"]?.let { storeImage(family, it) }
            families.add(family)
            json(family, 201)
        }
        // Updates ("_method" PUT) the name and, when sent, the image of the user's family.
        route("POST", "/api/v1/family/{family}") { req ->
            val user = userOf(req) ?: return@route error(401, "Não autenticado")
            val parts = req.parts()
            if (parts["_method"]?.toString(Charsets.UTF_8) != "PUT") return@route error(405, "Método não permitido")
            val family = data.getAsJsonArray("families").map { it.asJsonObject }
                .firstOrNull { it["id"].asInt == req.int("family") && it["user"].asInt == user["id"].asInt }
                ?: return@route error(404, "Família não encontrada")
            parts["name"]?.toString(Charsets.UTF_8)?.trim()?.takeIf { it.isNotEmpty() }?.let { family.addProperty("name", it) }
            parts["image"]?.let { storeImage(family, it) }
            json(family)
        }
        // The family photos sent with the requests above.
        route("GET", "/storage/family/{file}") { req ->
            val file = req.pathParams["file"]!!
            data.getAsJsonObject("family_images")[file.substringBefore("-")]?.takeIf { it.asJsonObject["file"].asString == file }
                ?.let { Response(200, Base64.getDecoder().decode(it.asJsonObject["bytes"].asString), "image/jpeg") }
                ?: error(404, "Imagem não encontrada")
        }
    }

    private fun ChurchServer.familyOf(userId: Int, church: Int?): JsonObject? =
        data.getAsJsonArray("families").map { it.asJsonObject }.firstOrNull { it["user"].asInt == userId && it["church"].asInt == church }

    /** Keeps the photo under a new file name, so each upload gets its own URL. */
    private fun ChurchServer.storeImage(family: JsonObject, bytes: ByteArray) {
        val images = data.getAsJsonObject("family_images")
        val id = family["id"].asString
        val version = (images[id]?.asJsonObject?.get("version")?.asInt ?: 0) + 1
        val file = "$id-$version.jpg"
        images.add(id, JsonObject().apply {
            addProperty("version", version)
            addProperty("file", file)
            addProperty("bytes", Base64.getEncoder().encodeToString(bytes))
        })
        family.getAsJsonObject("image").addProperty("url", "$url/storage/family/$file")
    }
}
