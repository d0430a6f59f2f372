/*
 * Keeps the app's saved settings and cached objects in one private SharedPreferences file, and
 * exposes each as a property whose getter reads from that file and whose setter writes to it.
 * Plain values map straight onto getBoolean, getInt and getString, each with a fixed default.
 * Object values are stored as JSON text written by a Jackson ObjectMapper, and the cell list as
 * JSON written by Gson. The only shared state is the prefs field, so init must run before any
 * property or method is used. Every write ends with apply, which updates memory at once and writes
 * to disk in the background.
 */
package com.jalrevio.core.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalrevio.core.commom_prefs.Carteirinha
import com.jalrevio.core.commom_prefs.Celula
import com.jalrevio.core.commom_prefs.IgrejaInfo
import com.jalrevio.core.commom_prefs.Usuario
import com.jalrevio.core.commom_prefs.Usuario360
import com.jalrevio.core.commom_prefs.Versiculo

import java.lang.reflect.Type

/**
 * Two of the key constants are Booleans rather than strings, and the code that uses them turns
 * them into the key text "true" or "false".
 */
object Prefs {
    private const val KEY_CARTEIRINHA = "carteirinha_usuario"
    private const val KEY_DEVICE_UUID = "androide_device_id_notification"
    private const val KEY_ENVIOU_TOKEN = "prime_topicos_token"
    /**
     * This is only used inside string templates, so notSeenReunionAnimation is stored under the
     * key "true".
     */
    private const val KEY_FIRST_REUNION_SEEN = true
    private const val KEY_HASH_ASSETS = "hash_assets"
    private const val KEY_ID_LAST_CREDIT_CARD = "LAST_CREDIT_CARD"
    private const val KEY_IGREJA = "id_igreja_360"
    private const val KEY_INFO_IGREJA = "info_igreja"
    private const val KEY_INSCRITO_TOPICOS_ALL = "prime_topicos_default"
    private const val KEY_INSCRITO_TOPICOS_EMAIL_UNSUBSCRIBE = "prime_topicos_email_unsub"
    private const val KEY_INSCRITO_TOPICOS_EVENTOS = "prime_topicos_eventos"
    private const val KEY_INSCRITO_TOPICOS_NOTICIAS = "prime_topicos_noticias"
    private const val KEY_INSCRITO_TOPICOS_VIDEOS = "prime_topicos_videos"
    private const val KEY_LINK = "link_youtube"
    private const val KEY_LISTA_CELULAS = "celulas"
    private const val KEY_MOD_CARTEIRINHA_MEMBRO = "carteirinha_membro"
    private const val KEY_MOSTRAR_VIDEO_MENU = "app_mostrar_video_menu"
    private const val KEY_NOTIFICACOES = "accepted_notification_permission"
    private const val KEY_NOTIFICATION_AOVIVO = "notifications_aovivo"
    private const val KEY_NOTIFICATION_EVENTOS = "notifications_eventos"
    private const val KEY_NOTIFICATION_NOTICIAS = "notifications_noticias"
    private const val KEY_ONCLICK_ID = "onClick_id"
    private const val KEY_REFRESH_TOKEN = "refres_token"
    /**
     * This is converted with toString, so aceitouTermos is stored under the key "false".
     */
    private const val KEY_TERMOS = false
    private const val KEY_TOKEN = "token"
    private const val KEY_USER = "usuario360"
    private const val KEY_USUARIO = "usuario"
    private const val KEY_VELA_ACESA = "vela_acesa"
    private const val KEY_VERSICULO = "verisculo_palavra_dia"

    /**
     * Only init sets this field, and it is lateinit, so reading any property before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var prefs: SharedPreferences

    /**
     * Call this once before first use with any Context; getSharedPreferences returns the same
     * instance for the same name, so calling it again points at the same file.
     */
    fun init(context: Context) {
        prefs = context.getSharedPreferences("IEQJardins", Context.MODE_PRIVATE)
    }

    //armazena o usuário
    var usuario: Usuario?
        get() {
            // A missing key gives the "" default, and the elvis covers a null return, so an absent
            // or cleared user both take the null branch below.
            val usuarioString = prefs.getString(KEY_USUARIO, "") ?: ""
            return if (usuarioString.isNotEmpty()) {
                // Each read builds a fresh mapper and ignores unknown JSON fields, so stored JSON
                // with extra fields still reads back; malformed text makes readValue throw.
                ObjectMapper().registerKotlinModule().disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
                    .readValue(usuarioString, Usuario::class.java)
            } else {
                null
            }
        }
        /**
         * The lint warning is suppressed because each editor below is finished with apply.
         */
        @SuppressLint("CommitPrefEdits")
        set(value) {
            // Null removes the key instead of storing text, so the getter's empty-string check is
            // the only sign that no user is stored.
            if (value != null) {
                val json = ObjectMapper().registerKotlinModule().writeValueAsString(value)
                prefs.edit().putString(KEY_USUARIO, json).apply()
            } else {
                prefs.edit().remove(KEY_USUARIO).apply()
            }
        }

    //armazena o usuário 360
    var user: Usuario360?
        get() {
            // This follows the same pattern as usuario but uses its own key, so the two objects
            // are stored and cleared separately.
            val userString = prefs.getString(KEY_USER, "") ?: ""
            return if (userString.isNotEmpty()) {
                ObjectMapper().registerKotlinModule().disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
                    .readValue(userString, Usuario360::class.java)
            } else {
                null
            }
        }
        @SuppressLint("CommitPrefEdits")
        set(value) {
            if (value != null) {
                val json = ObjectMapper().registerKotlinModule().writeValueAsString(value)
                prefs.edit().putString(KEY_USER, json).apply()
            } else {
                prefs.edit().remove(KEY_USER).apply()
            }
        }

    //armazena o aceite ou não dos termos
    var aceitouTermos: Boolean
        get() {
            // The key is the text "false", and the default of false means the terms count as not
            // accepted until something sets them.
            return prefs.getBoolean(KEY_TERMOS.toString(), false)
        }
        @SuppressLint("CommitPrefEdits")
        set(value) {
            prefs.edit().putBoolean(KEY_TERMOS.toString(), value).apply()
        }

    var notSeenReunionAnimation: Boolean
        get() {
            // The default is true, so this reports the animation as not seen until something
            // writes false.
            return prefs.getBoolean("$KEY_FIRST_REUNION_SEEN", true)
        }
        set(value) {
            prefs.edit().putBoolean("$KEY_FIRST_REUNION_SEEN", value).apply()
        }

    //armazena o token
    var token: String?
        get() {
            // When the token was never set this returns "", not null, so callers must check for
            // empty text as well as null.
            return prefs.getString(KEY_TOKEN, "")
        }
        set(value) {
            // Android treats putString with a null value like remove, so setting null brings the
            // getter back to "".
            prefs.edit().putString(KEY_TOKEN, value).apply()
        }

    //armazena o refreshToken
    var refreshToken: String?
        get() {
            return prefs.getString(KEY_REFRESH_TOKEN, "")
        }
        set(value) {
            prefs.edit().putString(KEY_REFRESH_TOKEN, value).apply()
        }

    //armazena a url youtube
    var youtube: String?
        get() {
            // Unlike token, this default is null, so an absent link reads as null.
            return prefs.getString(KEY_LINK, null)
        }
        set(value) {
            prefs.edit().putString(KEY_LINK, value).apply()
        }

    //armazena ID do click
    var onClickID: Int
        get() {
            // Zero doubles as "not set", so a stored 0 looks the same as a missing key.
            return prefs.getInt(KEY_ONCLICK_ID, 0)
        }
        set(value) {
            prefs.edit().putInt(KEY_ONCLICK_ID, value).apply()
        }

    //armazena preferências de notificação ao vivo
    var notificacaoAoVivo: Boolean
        get() {
            // Each notification category defaults to enabled until the user turns it off.
            return prefs.getBoolean(KEY_NOTIFICATION_AOVIVO, true)
        }
        set(value) {
            prefs.edit().putBoolean(KEY_NOTIFICATION_AOVIVO, value).apply()
        }

    //armazena preferências de notificação eventos
    var notificacaoEventos: Boolean
        get() {
            return prefs.getBoolean(KEY_NOTIFICATION_EVENTOS, true)
        }
        set(value) {
            prefs.edit().putBoolean(KEY_NOTIFICATION_EVENTOS, value).apply()
        }

    //armazena preferências de notificação noticias
    var notificacaoNoticias: Boolean
        get() {
            return prefs.getBoolean(KEY_NOTIFICATION_NOTICIAS, true)
        }
        set(value) {
            prefs.edit().putBoolean(KEY_NOTIFICATION_NOTICIAS, value).apply()
        }

    //armazena o versiculo do dia em formato JSONString
    var versiculo: Versiculo?
        @Throws(JsonProcessingException::class)
        get() {
            val versiculoString = prefs.getString(KEY_VERSICULO, "") ?: ""
            return if (versiculoString.isNotEmpty()) {
                // Unlike the other Jackson getters, this mapper leaves FAIL_ON_UNKNOWN_PROPERTIES
                // on, so stored JSON with a field that Versiculo lacks throws the
                // JsonProcessingException declared above; the inner return exits the getter with
                // the parsed value.
                return ObjectMapper().registerKotlinModule().readValue(versiculoString, Versiculo::class.java)
            } else null
        }
        @SuppressLint("CommitPrefEdits")
        set(value) {
            if (value != null) {
                val json = ObjectMapper().registerKotlinModule().writeValueAsString(value)
                prefs.edit().putString(KEY_VERSICULO, json).apply()
            } else {
                // Clearing removes the key, so the next read returns null instead of parsing.
                prefs.edit().remove(KEY_VERSICULO).apply()
            }
        }

    //armazena o objeto da igreja
    var infoIgreja: IgrejaInfo?
        get() {
            // Same read pattern as usuario: empty or missing text gives null, and unknown fields
            // are ignored.
            val igrejaString = prefs.getString(KEY_INFO_IGREJA, "") ?: ""
            return if (igrejaString.isNotEmpty()) {
                ObjectMapper().registerKotlinModule().disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
                    .readValue(igrejaString, IgrejaInfo::class.java)
            } else {
                null
            }
        }
        @SuppressLint("CommitPrefEdits")
        set(value) {
            if (value != null) {
                val json = ObjectMapper().registerKotlinModule().writeValueAsString(value)
                prefs.edit().putString(KEY_INFO_IGREJA, json).apply()
            } else {
                prefs.edit().remove(KEY_INFO_IGREJA).apply()
            }
        }

    //-----> AQUI EU GUARDO AS PREFERENCIAS DE PUSH DO IEQ PRIME.
    //preferencia para informar se o token já foi enviado
    var primePushEnviouToken: Boolean
        get() {
            // The push flags default to false, so a fresh install counts as not subscribed and as
            // not having sent its token.
            return prefs.getBoolean(KEY_ENVIOU_TOKEN, false)
        }
        set(value) {
            prefs.edit().putBoolean(KEY_ENVIOU_TOKEN, value).apply()
        }

    //preferencia de inscrição no tópico geral
    var primePushTopicoAll: Boolean
        get() {
            return prefs.getBoolean(KEY_INSCRITO_TOPICOS_ALL, false)
        }
        set(value) {
            prefs.edit().putBoolean(KEY_INSCRITO_TOPICOS_ALL, value).apply()
        }

    //preferencia de inscrição no tópico de vídeos
    var primePushTopicoVideos: Boolean
        get() {
            return prefs.getBoolean(KEY_INSCRITO_TOPICOS_VIDEOS, false)
        }
        set(value) {
            prefs.edit().putBoolean(KEY_INSCRITO_TOPICOS_VIDEOS, value).apply()
        }

    //preferencia de inscrição no tópico de eventos
    var primePushTopicoEventos: Boolean
        get() {
            return prefs.getBoolean(KEY_INSCRITO_TOPICOS_EVENTOS, false)
        }
        set(value) {
            prefs.edit().putBoolean(KEY_INSCRITO_TOPICOS_EVENTOS, value).apply()
        }


    //preferencia de inscrição no tópico de notícias
    var primePushTopicoNoticias: Boolean
        get() {
            return prefs.getBoolean(KEY_INSCRITO_TOPICOS_NOTICIAS, false)
        }
        set(value) {
            prefs.edit().putBoolean(KEY_INSCRITO_TOPICOS_NOTICIAS, value).apply()
        }

    //email a ser desinscrito do tópico de EMAIL
    var primePushEmailToUnsubscribe: String?
        get() {
            // When absent this returns "" rather than null, the same as token.
            return prefs.getString(KEY_INSCRITO_TOPICOS_EMAIL_UNSUBSCRIBE, "")
        }
        set(value) {
            prefs.edit().putString(KEY_INSCRITO_TOPICOS_EMAIL_UNSUBSCRIBE, value).apply()
        }

    //UUID do dispositivo usado nas notificações
    var androidDeviceUUID: String?
        get() {
            // The default is null, so a missing UUID can be told apart from a stored one.
            return prefs.getString(KEY_DEVICE_UUID, null)
        }
        set(value) {
            prefs.edit().putString(KEY_DEVICE_UUID, value).apply()
        }

    //carteirinha do usuário
    var carteirinha: Carteirinha?
        get() {
            // Same JSON round trip as the other object properties; null clears the key.
            val carteirinhaString = prefs.getString(KEY_CARTEIRINHA, "") ?: ""
            return if (carteirinhaString.isNotEmpty()) {
                ObjectMapper().registerKotlinModule().disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
                    .readValue(carteirinhaString, Carteirinha::class.java)
            } else {
                null
            }
        }
        @SuppressLint("CommitPrefEdits")
        set(value) {
            if (value != null) {
                val json = ObjectMapper().registerKotlinModule().writeValueAsString(value)
                prefs.edit().putString(KEY_CARTEIRINHA, json).apply()
            } else {
                prefs.edit().remove(KEY_CARTEIRINHA).apply()
            }
        }

    //preferencia de vela acesa do usuário atual
    var velaAcesa: Boolean
        get() {
            // Defaults to false until set.
            return prefs.getBoolean(KEY_VELA_ACESA, false)
        }
        set(value) {
            prefs.edit().putBoolean(KEY_VELA_ACESA, value).apply()
        }

    //preferencia da carteirinha de membro
    var carteirinhaMembro: Boolean
        get() {
            return prefs.getBoolean(KEY_MOD_CARTEIRINHA_MEMBRO, false)
        }
        set(value) {
            prefs.edit().putBoolean(KEY_MOD_CARTEIRINHA_MEMBRO, value).apply()
        }


    //celulas
    var celulas: MutableList<Celula>
        get() {
            // Gson is used here instead of Jackson. Each read builds a new list, so changes to the
            // returned list are kept only after the list is assigned back to this property.
            val gson = Gson()
            val json = prefs.getString(KEY_LISTA_CELULAS, "") ?: ""
            if (json.isNotEmpty()) {
                // A TypeToken subclass keeps the generic element type at runtime, so Gson builds
                // Celula objects instead of generic maps.
                val type: Type = object : TypeToken<ArrayList<Celula>?>() {}.type
                return gson.fromJson<MutableList<Celula>>(json, type)
            }
            // A missing key gives an empty mutable list, never null.
            return mutableListOf()
        }
        @SuppressLint("CommitPrefEdits")
        set(value) {
            val editor = prefs.edit()
            val editorGson = Gson()
            // An empty list becomes "[]", which is non-empty text and reads back as an empty list.
            val json = editorGson.toJson(value)
            editor.putString(KEY_LISTA_CELULAS, json)
            editor.apply()
        }

    //hash da versão de assets de cada igreja
    fun getIgrejaAssetsHashVersion(idIgreja: String) = prefs.getString("$KEY_HASH_ASSETS$idIgreja", null)

    /**
     * The key is the prefix followed by the id, so id "12" is stored under "hash_assets12" and
     * each id keeps its own hash; getIgrejaAssetsHashVersion returns null for an id never stored.
     */
    fun setIgrejaAssetsHashVersion(idIgreja: String, value: String) {
        prefs.edit().putString("$KEY_HASH_ASSETS$idIgreja", value).apply()
    }

    //se deve ou não mostrar o vídeo de fundo
    var igrejaMostrarVideoFundo: Boolean
        get() {
            // Defaults to true, so the video shows until this is turned off.
            return prefs.getBoolean(KEY_MOSTRAR_VIDEO_MENU, true)
        }
        set(value) {
            prefs.edit().putBoolean(KEY_MOSTRAR_VIDEO_MENU, value).apply()
        }

    //id da igreja no sistema 360
    var idIgreja360: Int
        get() {
            // Zero stands for "none stored", the same as in onClickID.
            return prefs.getInt(KEY_IGREJA, 0)
        }
        set(value) {
            prefs.edit().putInt(KEY_IGREJA, value).apply()
        }


    //qual o ultimo cartão escolhido
    var idUltimoCartaoUsado: Int
        get() {
            // Zero means no card has been picked yet, or that id 0 was stored; the two cannot be
            // told apart.
            return prefs.getInt(KEY_ID_LAST_CREDIT_CARD, 0)
        }
        set(value) {
            prefs.edit().putInt(KEY_ID_LAST_CREDIT_CARD, value).apply()
        }

    val isIgreja360: Boolean
        get() = "".isNotEmpty()


    //response to request notification permission
    var answeredNotificationPermission: Boolean
        get() = prefs.getBoolean(KEY_NOTIFICACOES, false)
        set(value) {
            // Stays false until the answer is recorded, so callers can tell whether the permission
            // question was already handled.
            prefs.edit().putBoolean(KEY_NOTIFICACOES, value).apply()
        }


}
