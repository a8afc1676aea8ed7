/*
 * Stand-in for the LLM chat server the app calls (GET /ver, POST /chat), which can't be reached
 * here. It runs on this machine with the JDK's HttpServer and Gson:
 *  - GET /ver answers a ChatsappVersionResponse taken from its settings (stubs/server.properties);
 *  - POST /chat answers a ChatsappChatResponse computed from the messages sent. No language model
 *    can be had, so the reply echoes the last user message's content. A reply longer than
 *    maxTokens words is cut there with finishReason "length"; a request whose context ends with
 *    assistant parts of that reply gets the words after them, ending with "stop".
 */
package chatserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Properties

class ChatServer(val settings: Properties = defaultSettings()) {
    private val gson = Gson()
    private var server: HttpServer? = null

    /** Starts listening on 127.0.0.1 at the port (0: any free one) and returns that port. */
    fun start(port: Int = 0): Int {
        val httpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        httpServer.createContext("/ver") { respond(it, version()) }
        httpServer.createContext("/chat") { exchange ->
            val messages = gson.fromJson(exchange.requestBody.reader(), JsonArray::class.java)
            respond(exchange, chat(messages.map { it.asJsonObject }))
        }
        httpServer.start()
        server = httpServer
        return httpServer.address.port
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun version() = JsonObject().apply {
        for (key in listOf("lastVer", "forceVer", "msgEn", "msgTr", "errorCode", "error")) {
            addProperty(key, settings.getProperty(key, ""))
        }
    }

    private fun chat(messages: List<JsonObject>): JsonObject {
        val lastUser = messages.indexOfLast { it["role"].asString == "user" }
        val reply = if (lastUser < 0) "" else messages[lastUser]["content"].asString
        // Words of the reply already sent: the assistant parts that follow the user message.
        val sent = messages.drop(lastUser + 1).sumOf { words(it["content"].asString).size }
        val replyWords = words(reply)
        val maxTokens = settings.getProperty("maxTokens", "60").toInt()
        val from = replyWords.getOrNull(sent)?.first ?: reply.length
        val end = minOf(sent + maxTokens, replyWords.size)
        val until = if (end > sent) replyWords[end - 1].last + 1 else from
        val text = reply.substring(from, until)
        val promptTokens = messages.sumOf { words(it["content"].asString).size }
        val completionTokens = words(text).size
        return JsonObject().apply {
            addProperty("responseText", text)
            add("usage", JsonObject().apply {
                addProperty("prompt_tokens", promptTokens)
                addProperty("completion_tokens", completionTokens)
                addProperty("total_tokens", promptTokens + completionTokens)
            })
            addProperty("finishReason", if (end < replyWords.size) "length" else "stop")
            addProperty("errorCode", "")
            addProperty("error", "")
        }
    }

    /** The ranges of the words of text; a bare ``` fence is no word, as the app drops it. */
    private fun words(text: String) =
        Regex("\\S+").findAll(text).filter { it.value.trim('`').isNotEmpty() }.map { it.range }.toList()

    private fun respond(exchange: HttpExchange, body: JsonObject) {
        val bytes = gson.toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        /** stubs/server.properties, read from the project's root. */
        fun defaultSettings() = Properties().apply {
            File("stubs/server.properties").reader().use { load(it) }
        }
    }
}
