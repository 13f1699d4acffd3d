package com.ralrotec.app.update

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
}
