/*
 * Checks the server's two-step flow end to end over real HTTP calls. A token request gets 401
 * unless its hash is HashHelper.hash of DEFAULT_SECRET followed by the content, and a transfer
 * upload gets 401 with no Authorization header or with an unknown one. With the access_token from
 * the JSON reply as that header, the upload of an 8×8 JPEG returns JSON whose url serves the
 * restyled image. The restyled image must keep the width and change the pixel at (4,4). JUnit
 * builds a new instance, and so a newly started server, for each test, and stop() ends it
 * afterwards.
 */
package stubserver

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import utils.HashHelper
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

class StubServerTest {
    private val server = StubServer(0).start()
    private val client = OkHttpClient()

    @After
    fun stop() = server.stop()

    private fun post(path: String, body: okhttp3.RequestBody, auth: String? = null) =
        client.newCall(Request.Builder().url(server.baseUrl() + path).post(body)
            .apply { auth?.let { header("Authorization", it) } }.build()).execute()

    private fun tokenRequest(content: String, hash: String) =
        """{"content":"$content","hash":"$hash"}""".toRequestBody("application/json".toMediaType())

    @Test
    fun tokenNeedsTheAppHashAndTransferNeedsTheToken() {
        val time = System.currentTimeMillis().toString()
        assertEquals(401, post("v2.0/token", tokenRequest(time, HashHelper.hash("wrong$time"))).code)
        val tokenReply = post("v2.0/token", tokenRequest(time, HashHelper.hash(StubServer.DEFAULT_SECRET + time)))
        assertEquals(200, tokenReply.code)
        val token = Regex("\"access_token\":\"([^\"]+)\"").find(tokenReply.body!!.string())!!.groupValues[1]

        val image = BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB).apply { setRGB(0, 0, 0xFFFFFF) }
        val jpeg = ByteArrayOutputStream().also { ImageIO.write(image, "jpg", it) }.toByteArray()
        // Builds a new multipart body for each of the three posts below.
        fun upload() = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", "image1.jpg", jpeg.toRequestBody("multipart/form-data".toMediaType())).build()
        val query = "v2.0/transfer?style=christmas_santa&use_b64=false&use_auth=true"
        assertEquals(401, post(query, upload()).code)
        assertEquals(401, post(query, upload(), "unknown").code)
        val reply = post(query, upload(), token)
        assertEquals(200, reply.code)
        val url = Regex("\"url\":\"([^\"]+)\"").find(reply.body!!.string())!!.groupValues[1]

        val result = client.newCall(Request.Builder().url(url).build()).execute()
        assertEquals(200, result.code)
        val restyled = ImageIO.read(result.body!!.byteStream())
        assertEquals(8, restyled.width)
        // Only (0,0) was set white, so (4,4) is black in the upload, and the restyled image must
        // differ there.
        assertNotEquals(image.getRGB(4, 4), restyled.getRGB(4, 4))
    }
}
