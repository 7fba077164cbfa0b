/*
 * Wraps a Ktor HttpClient so that requests made through it either yield a result or throw one of
 * this library's exception types. Both perform overloads run the caller's request block and pass
 * any caught Exception to handleException. That method maps cancellation, HTTP status failures,
 * timeouts and IO errors to matching types. For 4xx responses, openAIAPIException reads an
 * OpenAIError from the response body and picks a type by status code. close shuts the wrapped
 * client, so the transport must not be used afterwards.
 */
package com.brinevia.openai.client.internal.http

import com.brinevia.openai.api.exception.AuthenticationException
import com.brinevia.openai.api.exception.GenericIOException
import com.brinevia.openai.api.exception.InvalidRequestException
import com.brinevia.openai.api.exception.OpenAIAPIException
import com.brinevia.openai.api.exception.OpenAIError
import com.brinevia.openai.api.exception.OpenAIHttpException
import com.brinevia.openai.api.exception.OpenAIServerException
import com.brinevia.openai.api.exception.OpenAITimeoutException
import com.brinevia.openai.api.exception.PermissionException
import com.brinevia.openai.api.exception.RateLimitException
import com.brinevia.openai.api.exception.UnknownAPIException

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.util.reflect.TypeInfo

import java.io.IOException
import java.util.concurrent.CancellationException

/**
 * HTTP transport backed by [HttpClient].
 * @property httpClient the underlying [HttpClient]
 */
internal class HttpTransport(private val httpClient: HttpClient) : HttpRequester {

    /**
     * Runs the caller's request on the shared client and decodes the body through info, which
     * carries the full type of T. A failure while decoding goes through the same mapping as a
     * failed request.
     */
    override suspend fun <T : Any> perform(info: TypeInfo, block: suspend (client: HttpClient) -> HttpResponse): T {
        return try {
            val response = block(httpClient)
            response.body(info)
        } catch (exception: Exception) {
            throw handleException(exception)
        }
    }

    /**
     * Streaming form: HttpStatement.execute keeps the response open only while block runs, so
     * block must consume the body there. The value block returns is discarded.
     */
    override suspend fun <T> perform(builder: HttpRequestBuilder, block: suspend (response: HttpResponse) -> T) {
        try {
            HttpStatement(builder, httpClient).execute(block)
        } catch (exception: Exception) {
            throw handleException(exception)
        }
    }

    override fun close() {
        httpClient.close()
    }

    /**
     * Order matters: cancellation is rethrown unchanged so coroutine cancellation is not reported
     * as an API error. The timeout types are tested before IOException so that timeouts that
     * subclass it keep their own type.
     */
    private suspend fun handleException(exception: Throwable): RuntimeException {
        return when (exception) {
            is CancellationException -> exception
            is ClientRequestException -> openAIAPIException(exception)
            is ServerResponseException -> OpenAIServerException(exception)
            is HttpRequestTimeoutException, is SocketTimeoutException, is ConnectTimeoutException ->
                OpenAITimeoutException(exception)
            is IOException -> GenericIOException(exception)
            else -> OpenAIHttpException(exception)
        }
    }

    /**
     * Only called for ClientRequestException, that is 4xx responses, so the body is expected to
     * hold an OpenAIError.
     */
    private suspend fun openAIAPIException(exception: ClientRequestException): OpenAIAPIException {
        val response = exception.response
        val status = response.status.value
        val error: OpenAIError = response.call.body()

        // For example, 409 maps to InvalidRequestException like 400 does, while 422 falls through
        // to UnknownAPIException.
        return when (status) {
            400 -> InvalidRequestException(status, error, exception)
            401 -> AuthenticationException(status, error, exception)
            403 -> PermissionException(status, error, exception)
            in listOf(404, 409, 415) -> InvalidRequestException(status, error, exception)
            429 -> RateLimitException(status, error, exception)
            else -> UnknownAPIException(status, error, exception)
        }
    }
}
