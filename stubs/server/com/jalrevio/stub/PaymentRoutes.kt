// Stand-in for the church platform's billing, which is not rebuilt: a cart's taxes and instalments computed
// from the church's gateways (church.json) and their fees, the users' personal data and saved cards, plain
// card token services (CardConnect-style, Stripe-style, and an RSA key for card hashes) and the charge of a
// purchase. Charges stay pending (boleto, PicPay and PIX links, cash); a card is "in analysis" unless the
// state's "cobrancaCartao" (set by a test) says PAGO or DESAFIO, and refused when "cartoesRecusados" lists it.
package com.jalrevio.stub

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Base64
import javax.crypto.Cipher
import javax.imageio.ImageIO

object PaymentRoutes {
    /** The key pair whose public half card hashes are made with (gateway 2). */
    private val chaves by lazy { KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.genKeyPair() }

    /** The gateways of every church (the state's "gateways", per church id). */
    private fun gateways(s: ChurchServer, idIgreja: Int? = null) = s.data.getAsJsonObject("gateways").entrySet()
        .filter { idIgreja == null || it.key == idIgreja.toString() }.flatMap { it.value.asJsonArray.map { g -> g.asJsonObject } }
    private fun gateway(s: ChurchServer, metodo: String?) = gateways(s).firstOrNull { it["codigoMetodoPagamento"].asString == metodo }
    private fun usuario(s: ChurchServer, req: Request) = s.userOf(req)?.takeIf { it["id"].asInt == (req.int("idUsuario") ?: req.int("usuario")) }
    private fun arredonda(valor: Double) = Math.round(valor * 100) / 100.0
    private fun numerosTokenizados(s: ChurchServer) = s.data.getAsJsonObject("cartoesTokenizados")

    /** The token a service gives for a card number: derived from it, keeping its last 4 digits. */
    private fun tokeniza(s: ChurchServer, prefixo: String, numero: String): String {
        val hash = MessageDigest.getInstance("SHA-256").digest(numero.toByteArray()).joinToString("") { "%02x".format(it) }
        return (prefixo + hash.take(16) + numero.takeLast(4)).also { numerosTokenizados(s).addProperty(it, numero) }
    }

    /** Taxes of a cart for a method: the gateway's fixed fee plus its percent, none when the church assumes them. */
    private fun taxas(s: ChurchServer, evento: JsonObject, valor: Double, metodo: String?): Double {
        val gateway = gateway(s, metodo) ?: return 0.0
        if (valor <= 0 || evento["flagAssumirTaxasServico"]?.takeIf { !it.isJsonNull }?.asBoolean == true) return 0.0
        return arredonda(gateway["valorTaxaFixaTransacao"].asDouble + valor * gateway["percentualTaxaVariavel"].asDouble / 100)
    }

    /** The user's personal data: phone, birth date and documents. */
    private fun dados(usuario: JsonObject) = JsonObject().apply {
        add("id", usuario["id"])
        listOf("telefone", "dataNascimento", "documentos").forEach { add(it, usuario[it]) }
    }

    fun register(server: ChurchServer) = with(server) {
        route("GET", "/api/v1/igreja/{idIgreja}/gateways/{idGateway}") { req ->
            val gateway = gateways(this, req.int("idIgreja")).firstOrNull { it["idGatewayPagamento"].asInt == req.int("idGateway") }
                ?: return@route error(404, "Gateway não encontrado")
            json(gateway.deepCopy().apply {
                if (this["idGatewayPagamento"].asInt == 2) {
                    addProperty("chavePublicaGatewayPagamento", Base64.getEncoder().encodeToString(chaves.public.encoded))
                }
            })
        }
        route("GET", "/api/v1/eventos/{idEvento}/taxas") { req ->
            val evento = data.getAsJsonArray("eventos").map { it.asJsonObject }.firstOrNull { it["id"].asInt == req.int("idEvento") }
                ?: return@route error(404, "Evento não encontrado")
            val valor = req.query["valorTotal"]?.toDoubleOrNull() ?: 0.0
            json(mapOf("data" to mapOf("valorTaxas" to taxas(this, evento, valor, req.query["metodoPagamento"]))))
        }
        route("GET", "/api/v1/igreja/{idIgreja}/parcelas") { req ->
            val valor = req.query["valor"]!!.toDouble() +
                if (req.query["assumirTaxas"] == "true") req.query["taxaMetodoPagamento"]!!.toDouble() else 0.0
            val cartao = gateways(this, req.int("idIgreja")).firstOrNull { it["codigoMetodoPagamento"].asString == "CREDIT_CARD" }
                ?: return@route error(404, "Cartão indisponível")
            val juros = cartao["percentualJurosParcela"].asDouble / 100
            // With interest each instalment is the price's fixed payment at the gateway's monthly rate.
            json(mapOf("data" to (1..req.int("qtdParcelasMax")!!.coerceAtLeast(1)).map { n ->
                val comJuros = req.query["possuiJuros"] == "true" && n > 1
                val parcela = if (comJuros) valor * juros / (1 - Math.pow(1 + juros, -n.toDouble())) else valor / n
                mapOf("qtdeParcelas" to n, "valorParcela" to arredonda(parcela), "valorTotal" to arredonda(if (comJuros) parcela * n else valor))
            }))
        }
        route("GET", "/api/v1/usuarios/{usuario}/dados") { req ->
            json(dados(usuario(this, req) ?: return@route error(401, "Faça login para continuar")))
        }
        route("PUT", "/api/v1/usuarios/{usuario}/dados") { req ->
            val usuario = usuario(this, req) ?: return@route error(401, "Faça login para continuar")
            val body = req.json().asJsonObject
            body["telefone"]?.let { usuario.add("telefone", it) }
            body["dataNascimento"]?.let { usuario.add("dataNascimento", it) }
            body["cpf"]?.let { cpf ->
                val documentos = usuario.getAsJsonArray("documentos") ?: JsonArray().also { usuario.add("documentos", it) }
                documentos.add(JsonObject().apply { add("tipo", JsonObject().apply { addProperty("descricao", "CPF") }); add("numero", cpf) })
            }
            json(dados(usuario))
        }
        route("GET", "/api/v1/usuario/{idUsuario}/cartoes") { req ->
            val usuario = usuario(this, req) ?: return@route error(401, "Faça login para continuar")
            json(data.getAsJsonArray("cartoes").map { it.asJsonObject }.filter { it["idUsuario"] == usuario["id"] })
        }
        route("POST", "/api/v1/usuario/{idUsuario}/cartoes") { req ->
            val usuario = usuario(this, req) ?: return@route error(401, "Faça login para continuar")
            val cartao = req.json().asJsonObject
            val token = cartao["token"]?.asString ?: ""
            if (!numerosTokenizados(this).has(token) && decifra(token) == null) return@route error(400, "Cartão não tokenizado")
            val cartoes = data.getAsJsonArray("cartoes")
            cartao.addProperty("id", (cartoes.maxOfOrNull { it.asJsonObject["id"].asInt } ?: 0) + 1)
            cartao.add("idUsuario", usuario["id"])
            cartoes.add(cartao)
            json(cartao)
        }
        // This stub reads only the account field and answers only the token, and it accepts any
        // text as the account. CardConnect's CardSecure tokenize answer also carries the errorcode
        // and message fields.
        route("PUT", "/cardsecure/api/v1/ccn/tokenize") { req ->
            val numero = req.json().asJsonObject["account"]?.asString ?: return@route error(400, "Informe o cartão")
            json(mapOf("token" to tokeniza(this, "9", numero)))
        }
        // This stub takes any text in card[number], checks no digits, expiry or CVC, and answers
        // only an id derived from the number, so a card always gets the same id. Stripe's token
        // endpoint validates the card, answers a whole token object (object, card, created,
        // livemode and more), and gives a new random id on each call.
        route("POST", "/v1/tokens") { req ->
            if (gateways(this).none { it["idGatewayPagamento"].asInt == 5 && req.headers["authorization"] == "Bearer " + it["chavePublicaGatewayPagamento"].asString }) {
                return@route error(401, "Chave inválida")
            }
            val numero = req.parts()["card[number]"]?.let { String(it) } ?: return@route error(400, "Informe o cartão")
            json(mapOf("id" to tokeniza(this, "tok_", numero)))
        }
        route("GET", "/cobranca/{tipo}/{id}") { req ->
            Response(200, "<html><body>Cobrança ${req.pathParams["tipo"]} da inscrição ${req.int("id")}</body></html>".toByteArray(), "text/html")
        }
        route("GET", "/cobranca/pix/{id}/qrcode.png") { req ->
            // A pattern of the charge's key, standing for its QR code.
            val bits = MessageDigest.getInstance("SHA-256").digest(chavePix(req.int("id")!!).toByteArray())
            val imagem = BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB)
            for (i in 0 until 256) imagem.setRGB(i % 16, i / 16, if ((bits[i / 8].toInt() shr (i % 8)) and 1 == 1) 0 else 0xFFFFFF)
            Response(200, ByteArrayOutputStream().also { ImageIO.write(imagem, "png", it) }.toByteArray(), "image/png")
        }
        route("GET", "/desafio/{id}") { req ->
            Response(200, "<html><body><a href=\"/desafio/${req.int("id")}/concluido\">Confirmar</a></body></html>".toByteArray(), "text/html")
        }
        route("GET", "/desafio/{id}/concluido") { _ -> Response(200, "<html><body>OK</body></html>".toByteArray(), "text/html") }
    }

    private fun chavePix(idInscricao: Int) = "00020126580014br.gov.bcb.pix0136ieqjardins-inscricao-$idInscricao"

    /** The charge of a purchase: what the answer carries, whether it is paid, or the refusal. */
    class Cobranca(val erro: Response? = null, val pago: Boolean = false, val pagamento: Any? = null, val desafio: Any? = null)

    fun cobra(s: ChurchServer, usuario: JsonObject, idInscricao: Int, pagamento: JsonObject): Cobranca {
        val metodo = pagamento["metodoPagamento"].asString
        val temCpf = usuario.getAsJsonArray("documentos")?.any { it.asJsonObject["tipo"].asJsonObject["descricao"].asString == "CPF" } == true
        if (metodo in listOf("BOLETO", "PICPAY") && !temCpf) {
            return Cobranca(s.json(mapOf("error" to mapOf("message" to "Complete seus dados pessoais"), "atualizarDadosPessoais" to true), 400))
        }
        if (metodo != "DINHEIRO" && gateway(s, metodo) == null) return Cobranca(s.error(400, "Forma de pagamento indisponível"))
        val link = "${s.url}/cobranca/${metodo.lowercase()}/$idInscricao"
        return when (metodo) {
            "BOLETO", "PICPAY" -> Cobranca(pagamento = mapOf("status" to "PENDENTE", "url" to link))
            "PIX" -> Cobranca(pagamento = mapOf(
                "status" to "PENDENTE", "url" to "$link/qrcode.png", "chavePix" to chavePix(idInscricao),
                "validade" to LocalDateTime.now().plusMinutes(30).format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm"))
            ))
            "CREDIT_CARD" -> {
                val token = pagamento.getAsJsonObject("cartao")["cartao"].asString
                val numero = numerosTokenizados(s)[token]?.asString ?: decifra(token)
                    ?: return Cobranca(s.error(400, "Cartão inválido"))
                if (s.data.getAsJsonArray("cartoesRecusados").any { it.asString == numero }) {
                    return Cobranca(s.json(mapOf("error" to mapOf("message" to "Cartão recusado pela operadora"), "falhaVerificacaoCartao" to true), 402))
                }
                when (s.data["cobrancaCartao"].asString) {
                    "PAGO" -> Cobranca(pago = true, pagamento = mapOf("status" to "PAGO"))
                    "DESAFIO" -> Cobranca(pagamento = mapOf("status" to "PENDENTE"), desafio = mapOf("url" to "${s.url}/desafio/$idInscricao"))
                    else -> Cobranca(pagamento = mapOf("status" to "EM_ANALISE"))
                }
            }
            else -> Cobranca(pagamento = mapOf("status" to "PENDENTE"))
        }
    }

    /** The card number of a hash made with the gateway's public key. */
    private fun decifra(hash: String): String? = try {
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, chaves.private) }
        String(cipher.doFinal(Base64.getDecoder().decode(hash))).substringAfter("number=").substringBefore("&")
    } catch (e: Exception) {
        null
    }
}
