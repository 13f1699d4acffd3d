package com.ralrotec.app

/**
 * Where the app finds its backend. The system property `ralrotec.backend.url` (e.g. the stand-in on
 * this machine, `http://127.0.0.1:8080`) points the API and the photo host at one server; without it
 * the URLs the code names are used. Read on every access, so it can be set before first use.
 */
object BackendSettings {
    private fun configured(): String? = System.getProperty("ralrotec.backend.url")?.trim()?.trimEnd('/')?.ifBlank { null }

    val apiBaseUrl: String get() = configured() ?: "https://backend.example"

    val photoBaseUrl: String get() = configured() ?: "https://photos.example"
}
