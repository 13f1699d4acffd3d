/*
 * Client for the backend's authentication endpoints. Each public suspend call switches to
 * Dispatchers.IO, builds a JSON body and returns a Result instead of throwing. Calls that issue a
 * token go through requestAuth, which sends the request via postJson and then parses a token and a
 * user. Both postJson and me open connections with openConnection and read the response with
 * readBody. Non-2xx responses become an AuthApiException that carries the server's "error" text,
 * or a per-call fallback, along with the HTTP status.
 */
package com.ralrotec.app.auth

import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class AuthApi {
    /**
     * A getter reads BackendSettings on every access, so each request uses the current base URL
     * rather than a value fixed at construction.
     */
    val baseUrl get() = com.ralrotec.app.BackendSettings.apiBaseUrl

    suspend fun login(email: String, password: String): Result<AuthResult> =
        withContext(Dispatchers.IO) {
            // Only the email is trimmed. The password is sent exactly as typed, so leading or
            // trailing spaces count as part of it.
            requestAuth(
                path = "/auth/login",
                body = JSONObject()
                    .put("email", email.trim())
                    .put("password", password),
            )
        }

    suspend fun register(email: String, password: String, displayName: String): Result<AuthResult> =
        withContext(Dispatchers.IO) {
            requestAuth(
                path = "/auth/register",
                body = JSONObject()
                    .put("email", email.trim())
                    .put("password", password)
                    .put("displayName", displayName.trim()),
            )
        }

    suspend fun me(token: String): Result<AuthUser> =
        withContext(Dispatchers.IO) {
            runCatching {
                // This is a GET with no body, so it bypasses postJson and reads the response
                // itself. The token travels only in a Bearer header.
                val connection = openConnection("/auth/me", "GET")
                connection.setRequestProperty("Authorization", "Bearer $token")

                val code = connection.responseCode
                val body = readBody(connection, code)
                if (code !in 200..299) {
                    // parseError supplies the text, so a missing or non-JSON error body still
                    // produces the fallback message together with the status code.
                    throw AuthApiException(parseError(body, "Сессия недействительна"), code)
                }

                parseUser(JSONObject(body))
            }
        }

    suspend fun requestPasswordReset(email: String): Result<String> =
        withContext(Dispatchers.IO) {
            runCatching {
                val body = JSONObject().put("email", email.trim())
                val responseText = postJson(
                    path = "/auth/password-reset/request",
                    token = null,
                    body = body,
                    errorMessage = "Не удалось отправить код",
                    method = "POST",
                )
                val json = JSONObject(responseText)
                // Uses the server's message when it is present and non-blank, otherwise a fixed
                // fallback text.
                json.optString("message").ifBlank { "Код отправлен на почту" }
            }
        }

    suspend fun confirmPasswordReset(email: String, code: String, newPassword: String): Result<AuthResult> =
        withContext(Dispatchers.IO) {
            requestAuth(
                path = "/auth/password-reset/confirm",
                body = JSONObject()
                    .put("email", email.trim())
                    .put("code", code.trim())
                    .put("newPassword", newPassword),
                errorMessage = "Не удалось сменить пароль",
            )
        }

    suspend fun changePassword(token: String, currentPassword: String, newPassword: String): Result<AuthResult> =
        withContext(Dispatchers.IO) {
            requestAuth(
                path = "/auth/change-password",
                token = token,
                body = JSONObject()
                    .put("currentPassword", currentPassword)
                    .put("newPassword", newPassword),
                errorMessage = "Не удалось сменить пароль",
            )
        }

    suspend fun deleteAccount(token: String, password: String): Result<Unit> =
        withContext(Dispatchers.IO) {
            // The explicit Unit type discards the response text that postJson returns, so only
            // success or failure matters. The request uses DELETE but still carries a JSON body.
            runCatching<Unit> {
                postJson(
                    path = "/auth/delete-account",
                    token = token,
                    body = JSONObject().put("password", password),
                    errorMessage = "Не удалось удалить аккаунт",
                    method = "DELETE",
                )
            }
        }

    /**
     * Performs blocking network I/O without switching threads, so it must run off the main thread.
     * Every suspend caller wraps it in Dispatchers.IO. Success requires a 2xx response whose JSON
     * has a string "token" and a "user" object.
     */
    fun requestAuth(
        path: String,
        body: JSONObject,
        errorMessage: String = "Ошибка авторизации",
        token: String? = null,
    ): Result<AuthResult> {
        return runCatching {
            val responseText = postJson(path, token, errorMessage, "POST", body)
            val json = JSONObject(responseText)
            AuthResult(
                token = json.getString("token"),
                user = parseUser(json.getJSONObject("user")),
            )
        }
    }

    fun postJson(
        path: String,
        token: String?,
        errorMessage: String,
        method: String,
        body: JSONObject,
    ): String {
        val connection = openConnection(path, method)
        // Must be set before outputStream is used, otherwise the connection will not provide an
        // output stream for the body.
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
        // A null or blank token sends no Authorization header, which is how the unauthenticated
        // reset request uses this method.
        if (!token.isNullOrBlank()) {
            connection.setRequestProperty("Authorization", "Bearer $token")
        }

        connection.outputStream.use { output ->
            output.write(body.toString().toByteArray(Charsets.UTF_8))
        }

        // Reading responseCode sends the request and blocks until the status line arrives.
        val code = connection.responseCode
        val responseText = readBody(connection, code)
        if (code in 200..299) return responseText

        // Example: a 401 with body {"error":"Wrong password"} throws with that text and 401. A 500
        // with an HTML page fails JSON parsing and falls back to errorMessage.
        val message = runCatching { JSONObject(responseText).optString("error") }
            .getOrNull()
            .orEmpty()
            .ifBlank { errorMessage }
        throw AuthApiException(message, code)
    }

    fun openConnection(path: String, method: String): HttpURLConnection {
        val url = URL("$baseUrl$path")
        return (url.openConnection() as HttpURLConnection).apply {
            requestMethod = method
            // Both timeouts are in milliseconds. A connect or read that stalls for 7 seconds
            // throws an IOException, which the caller's runCatching turns into a failed Result.
            connectTimeout = 7000
            readTimeout = 7000
            useCaches = false
        }
    }

    fun readBody(connection: HttpURLConnection, code: Int): String {
        // For non-2xx statuses the body is available only through errorStream, which may be null.
        // A missing stream yields an empty string.
        val stream = if (code in 200..299) connection.inputStream else connection.errorStream
        return stream?.bufferedReader(Charsets.UTF_8)?.use { it.readText() }.orEmpty()
    }

    // Server error text from the "error" field, or the fallback when it is missing, blank or unparsable.
    fun parseError(body: String, fallback: String): String =
        runCatching { JSONObject(body).optString("error").ifBlank { null } }
            .getOrNull() ?: fallback

    /**
     * All three fields are required. getString throws a JSONException if any is absent, and the
     * callers' runCatching reports that as a failure.
     */
    fun parseUser(json: JSONObject): AuthUser =
        AuthUser(
            id = json.getString("id"),
            email = json.getString("email"),
            displayName = json.getString("displayName"),
        )
}
