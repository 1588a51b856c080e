/*
 * Runs UserRemoteImpl over a real Retrofit RestService aimed at a MockWebServer. Each test scripts
 * one HTTP reply and then inspects the request that was actually sent. The envelope's success
 * field decides the result: true emits its data, false yields a DefaultError carrying the numeric
 * code and the message. The token argument arrives as the token header when non-empty, and no
 * header is sent when it is empty.
 */
package app.mobi.getassist.v2.remote

import app.mobi.getassist.v2.remote.user.UserRemoteImpl
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * How a v2 remote turns the ApiResponse envelope into the value or the error the use cases see,
 * and how the session token travels.
 */
class UserRemoteImplTest {

    private val server = MockWebServer()

    private fun remote(): UserRemoteImpl {
        // The base URL ends in /api/, so service paths resolve under it, as the asserted
        // /api/common/updateIsGloballySearchable shows. The RxJava2 adapter lets the service
        // return a Single.
        val service = Retrofit.Builder()
            .baseUrl(server.url("/api/"))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(RestService::class.java)
        return UserRemoteImpl(service)
    }

    @After
    fun tearDown() {
        // JUnit makes a new test instance, and so a new server, for each test; each one is shut
        // down here.
        server.shutdown()
    }

    @Test
    fun successfulEnvelopeEmitsItsDataAndSendsTheToken() {
        server.enqueue(MockResponse().setBody("""{"success":true,"code":"200","message":"ok","data":true}"""))

        val result = remote().updateIsGloballySearchable(hashMapOf("userId" to "42", "isGloballySearchable" to 1), "tok-1")
            .blockingGet()

        assertTrue(result)
        val request = server.takeRequest()
        assertEquals("/api/common/updateIsGloballySearchable", request.path)
        assertEquals("tok-1", request.getHeader("token"))
        // The request map is serialized into the JSON body, so the int flag appears unquoted.
        assertTrue(request.body.readUtf8().contains("\"isGloballySearchable\":1"))
    }

    @Test
    fun failedEnvelopeBecomesADefaultErrorWithItsCodeAndMessage() {
        // The HTTP status is MockResponse's default 200; only the envelope reports failure, with
        // code "401" as a string that surfaces as the int 401.
        server.enqueue(MockResponse().setBody("""{"success":false,"code":"401","message":"Session expired","data":false}"""))

        val error = remote().updateIsGloballySearchable(hashMapOf(), "").blockingGetError()

        assertTrue(error is DefaultError)
        assertEquals(401, (error as DefaultError).code)
        assertEquals("Session expired", error.message)
        // an empty token sends no header at all
        assertNull(server.takeRequest().getHeader("token"))
    }

    /**
     * blockingGet either throws the error itself or wraps it, so this returns a DefaultError found
     * in either place, otherwise what was thrown. The AssertionError for an unexpected success is
     * not a RuntimeException, so it escapes the catch and fails the test.
     */
    private fun <T> io.reactivex.Single<T>.blockingGetError(): Throwable =
        try {
            blockingGet()
            throw AssertionError("no error")
        } catch (e: RuntimeException) {
            (e.cause ?: e).let { if (it is DefaultError) it else e }
        }
}
