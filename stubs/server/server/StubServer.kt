/*
 * Stand-in for the remote hosts the app reads (the channels JSON file and the two store developer
 * pages with their app pages): a small local HTTP server on 127.0.0.1 that serves the sample files
 * made for this project under stubs/server/www. A request's query, when there is one, names a file
 * in the folder of its path ("/a/b?id=x" is www/a/b/id=x). Outside img/, "$BASE" in a file is
 * replaced by this server's address, so the links in the samples lead back here.
 */
package server

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress

class StubServer(private val root: File = File("stubs/server/www")) : AutoCloseable {
    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val base: String get() = "http://127.0.0.1:${http.address.port}"

    init {
        http.createContext("/") { exchange ->
            val uri = exchange.requestURI
            val file = File(root, uri.path + (uri.rawQuery?.let { "/$it" } ?: ""))
            if (!file.isFile) {
                exchange.sendResponseHeaders(404, -1)
            } else {
                val image = file.parentFile.name == "img"
                val body = if (image) file.readBytes()
                else file.readText().replace("\$BASE", base).toByteArray()
                exchange.responseHeaders.add("Content-Type", when {
                    image -> "image/png"
                    file.name.endsWith(".json") -> "application/json; charset=utf-8"
                    else -> "text/html; charset=utf-8"
                })
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            exchange.close()
        }
        http.start()
    }

    /** Points the app's address settings at this server. */
    fun configure(): StubServer {
        System.setProperty("channels.url", "$base/channels.json")
        System.setProperty("store.page1", "$base/store/apps/developer?id=Example+Developer")
        System.setProperty("store.page2", "$base/store/apps/dev?id=0000000000000000000")
        return this
    }

    override fun close() = http.stop(0)
}
