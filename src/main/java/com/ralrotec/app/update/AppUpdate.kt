package com.ralrotec.app.update

import android.content.Context
import com.ralrotec.app.ui.OpenUpdateLinkAction

object AppUpdate {

    /**
     * Immutable release details; as a data class, equality compares all five fields.
     */
    data class Release(
        val versionCode: Long,
        val versionName: String,
        val sizeBytes: Long,
        val notes: String,
        val downloadUrl: String,
    )

    /** Hands the release's package to the system to download and install (through its download link). */
    fun downloadAndInstall(context: Context, release: Release) {
        OpenUpdateLinkAction(context, release)()
    }
}

/** Выпуск из ответа GET /app/latest. */
fun String.parse(): AppUpdate.Release {
    val json = org.json.JSONObject(this)
    return AppUpdate.Release(
        versionCode = json.getLong("versionCode"),
        versionName = json.optString("versionName"),
        sizeBytes = json.optLong("sizeBytes"),
        notes = json.optString("notes"),
        downloadUrl = json.optString("downloadUrl"),
    )
}
