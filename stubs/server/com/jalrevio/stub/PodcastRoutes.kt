// Stand-in for the church platform's podcasts: each church's podcasts (filtered by anchor) and their audio,
// a short silent clip (stubs/server/data/podcast.wav) served for every podcast in the state.
package com.jalrevio.stub

import com.google.gson.JsonObject
import java.io.File

object PodcastRoutes {
    fun register(server: ChurchServer) {
        server.route("GET", "/api/v1/igrejas/{igrejaId}/podcasts") { req ->
            val anchor = req.query["anchor"]
            server.json(podcasts(server).filter {
                it["igreja"].asInt == req.int("igrejaId") && (anchor == null || it["anchor"].asString == anchor)
            }.map { podcast ->
                podcast.deepCopy().apply { addProperty("audioFile", "${server.url}/media/podcasts/${podcast["id"].asInt}.wav") }
            })
        }
        server.route("GET", "/media/podcasts/{id}.wav") { req ->
            if (podcasts(server).none { it["id"].asInt == req.int("id") }) server.error(404, "Podcast não encontrado")
            else Response(200, File("stubs/server/data/podcast.wav").readBytes(), "audio/wav")
        }
    }

    private fun podcasts(server: ChurchServer): List<JsonObject> = server.data.getAsJsonArray("podcasts").map { it.asJsonObject }
}
