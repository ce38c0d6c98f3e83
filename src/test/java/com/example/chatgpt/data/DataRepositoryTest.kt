/*
 * Exercises DataRepository against a local JDK HttpServer. setUp serves a music list and a failing
 * video route, then points ConfigStore's current_domain at the server. Each test builds a fresh
 * repository over RemoteData, LocalData and the IO dispatcher. The tests read the first emission
 * of each flow and check success data, HTTP error codes, the offline code, a multipart upload and
 * a cache file round trip.
 */
package com.example.chatgpt.data

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.media.NetworkStatus
import com.example.chatgpt.data.local.LocalData
import com.example.chatgpt.data.remote.RemoteData
import com.example.chatgpt.data.remote.ServiceGenerator
import com.orhanobut.hawk.Hawk
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import network.NetworkStatusImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import storage.ConfigStore

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, sdk = [35])
class DataRepositoryTest {
    private lateinit var server: HttpServer
    private val context: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Port 0 lets the OS pick a free port, which is read back later from server.address.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/music") { exchange ->
            val body = """{"data":[{"id":"m1","name":"Jingle","url":"http://127.0.0.1/m1.mp3"}]}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.createContext("/video") { exchange ->
            exchange.sendResponseHeaders(500, -1)
            exchange.close()
        }
        server.start()
        ConfigStore.init(context).build()
        // Sets the repository's base URL to this server's randomly chosen port.
        ConfigStore.put("current_domain", "http://127.0.0.1:${server.address.port}/")
    }

    @After
    fun tearDown() {
        server.stop(0)
        // The upload test sets this property, and clearing it here keeps it from leaking into
        // later tests.
        System.clearProperty("app.server.url")
    }

    /**
     * Builds a fresh repository on each call; a NetworkStatus can be passed in to fake being
     * offline.
     */
    private fun repository(network: NetworkStatus = NetworkStatusImpl(context)) =
        DataRepository(RemoteData(ServiceGenerator(), network), LocalData(context), Dispatchers.IO)

    @Test
    fun musicListArrivesFromTheServer() = runBlocking {
        val result = repository().fetchMusic().first()
        assertTrue(result is Resource.Success)
        assertEquals("Jingle", result.data!!.data.single().name)
    }

    @Test
    fun serverErrorGivesItsHttpCode() = runBlocking {
        // A 500 reply becomes an error whose errorCode is the HTTP status.
        assertEquals(500, repository().fetchVideo("V_21").first().errorCode)
    }

    @Test
    fun offlineGivesMinusOneWithoutACall() = runBlocking {
        val offline = object : NetworkStatus {
            override fun isConnected() = false
        }
        // -1 is the code for no connection.
        assertEquals(-1, repository(offline).fetchMusic().first().errorCode)
    }

    @Test
    fun removingAFavouriteGivesOneResult() = runBlocking {
        // The flow emits exactly one item, whose data is true, with no other emission before or
        // after it.
        assertEquals(listOf(true), repository().removeFromFavourite("v1").toList().map { it.data })
    }

    @Test
    fun anUploadCarriesOnlyItsMultipartContentType() = runBlocking {
        var types: List<String> = emptyList()
        // This route is added inside the test and records every Content-Type header value, so any
        // duplicate header would show up.
        server.createContext("/v2.0/transfer") { exchange ->
            types = exchange.requestHeaders["Content-Type"].orEmpty()
            exchange.requestBody.readBytes()
            val body = """{"content":{"url":"http://127.0.0.1/r1.jpg"}}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        // The upload is addressed through this property, which tearDown clears.
        System.setProperty("app.server.url", "http://127.0.0.1:${server.address.port}/")
        val file = File(context.filesDir, "image1.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val result = repository().uploadFile("token", "v2.0", file, "christmas_santa", false).first()
        assertEquals("http://127.0.0.1/r1.jpg", result.data!!.content!!.url)
        // There must be exactly one Content-Type header, and it must be the multipart one.
        assertEquals(1, types.size)
        assertTrue(types.single(), types.single().startsWith("multipart/form-data"))
    }

    @Test
    fun videoListCacheFileRoundTrips() = runBlocking {
        val file = File(context.filesDir, "video_cache.json")
        val repository = repository()
        // Writes the raw JSON to the cache file, which fetchVideoLocal then parses, including the
        // nested videoType and music objects.
        repository.writeTemplateCache(
            file,
            """{"data":[{"id":"v1","name":"Santa","url":"http://127.0.0.1/v1.mp4","like":12,"videoType":{"value":3,"name":"Elf","premium":true},"music":{"id":"m1"}}]}"""
        )
        val video = repository.fetchVideoLocal(file).data!!.data.single()
        assertEquals("Santa", video.name)
        assertEquals(12L, video.like)
        assertEquals(3, video.videoType.value)
        assertTrue(video.videoType.premium)
        assertEquals("m1", video.music.id)
        // Stores written through ConfigStore are the ones Hawk reads.
        assertEquals(ConfigStore.get("current_domain", ""), Hawk.get<String>("current_domain"))
    }
}
