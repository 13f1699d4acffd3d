/*
 * Copies up to eight photo sources into a private share directory and returns FileProvider content
 * Uris for them. prepare trims the list, empties the directory, then copies each source in
 * parallel on the IO dispatcher. Each result goes into a slot indexed by position, so the output
 * keeps the input order. copyToShareDir picks the stream: the content resolver, a local file, the
 * image loader's disk cache or an HTTP download. The whole batch shares one eight-second limit.
 */
package com.ralrotec.app.market

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import coil.imageLoader
import java.io.File
import java.io.FileInputStream
import java.io.FilterInputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Prepares attachment photos for the system share sheet by copying them into a private
 * directory served through the app's FileProvider.
 */
object SharePhotos {

    /**
     * Suffixes kept as-is in the copied file name; any other suffix falls back to jpg.
     */
    private val extensions = setOf("jpg", "jpeg", "png", "webp")

    /**
     * @param localImageUris one string per photo: `content://`, `file://`, HTTP(S), or a server-relative path
     * @return content Uris of the copied files; sources that fail are skipped
     */
    suspend fun prepare(context: Context, localImageUris: List<String>): List<Uri> {
        // Blank entries are dropped before the cap, so ten inputs with two blanks yield eight
        // sources.
        val urls = localImageUris.map { it.trim() }.filter { it.isNotBlank() }.take(8)
        if (urls.isEmpty()) return emptyList()

        val shareDir = File(context.filesDir, "market_share").apply {
            if (!exists()) mkdirs()
        }
        // Clear files left over from earlier shares.
        withContext(Dispatchers.IO) { shareDir.listFiles()?.forEach { it.delete() } }

        // One timestamp plus the index keeps names distinct within a batch, e.g.
        // market_share_<stamp>_2.png.
        val stamp = System.currentTimeMillis()
        val results = arrayOfNulls<Uri>(urls.size)

        // On timeout the scope is cancelled, but slots already filled are kept, so a partial list
        // comes back.
        withTimeoutOrNull(8_000L) {
            coroutineScope {
                urls.mapIndexed { index, source ->
                    async(Dispatchers.IO) {
                        // A failure for one source, including the HTTP error thrown below, becomes
                        // null and does not cancel the other copies.
                        results[index] = runCatching {
                            copyToShareDir(
                                context = context,
                                shareDir = shareDir,
                                source = source,
                                baseName = "market_share_${stamp}_$index",
                            )
                        }.getOrNull()
                    }
                }.forEach { it.await() }
            }
        }

        return results.filterNotNull()
    }

    private fun copyToShareDir(
        context: Context,
        shareDir: File,
        source: String,
        baseName: String,
    ): Uri? {
        // The query is stripped only to find the extension; the full source is still opened. A
        // path with no dot gives an empty extension, hence jpg.
        val clean = source.substringBefore('?')
        val rawExt = clean.substringAfterLast('.', "").lowercase()
        val ext = if (rawExt in extensions) rawExt else "jpg"
        val outFile = File(shareDir, "$baseName.$ext")

        val input: InputStream? = when {
            source.startsWith("content://") ->
                context.contentResolver.openInputStream(Uri.parse(source))

            source.startsWith("file://") ->
                File(requireNotNull(Uri.parse(source).path)).inputStream()

            else -> {
                val remoteUrl = when {
                    source.startsWith("https://") || source.startsWith("http://") -> source
                    // Relative paths are joined to photoBaseUrl, with a slash added only when the
                    // path lacks one.
                    source.startsWith("/") -> "${com.ralrotec.app.BackendSettings.photoBaseUrl}$source"
                    else -> "${com.ralrotec.app.BackendSettings.photoBaseUrl}/$source"
                }

                // Prefer the image loader's disk cache over a new download.
                val snapshot = runCatching {
                    // Cache lookup failures are swallowed and treated as a miss.
                    context.imageLoader.diskCache?.openSnapshot(remoteUrl)
                }.getOrNull()
                val fromCache: InputStream? = snapshot?.let { cachedSnapshot ->
                    val cachedFile = cachedSnapshot.data.toFile()
                    // A missing or empty cached file counts as a miss, and its snapshot is closed
                    // at once.
                    if (cachedFile.isFile && cachedFile.length() != 0L) {
                        // The snapshot stays open while the file is read; closing this stream also
                        // closes it.
                        object : FilterInputStream(FileInputStream(cachedFile)) {
                            override fun close() {
                                try {
                                    super.close()
                                } finally {
                                    cachedSnapshot.close()
                                }
                            }
                        }
                    } else {
                        cachedSnapshot.close()
                        null
                    }
                }

                fromCache ?: run {
                    val connection = URL(remoteUrl).openConnection() as HttpURLConnection
                    connection.connectTimeout = 5_000
                    connection.readTimeout = 10_000
                    connection.instanceFollowRedirects = true
                    connection.connect()
                    // Non-2xx statuses throw, and prepare turns that into a skipped photo.
                    if (connection.responseCode !in 200..299) {
                        connection.disconnect()
                        error("HTTP ${connection.responseCode} for $remoteUrl")
                    }
                    // Closing this stream also disconnects, so the use block below releases the
                    // connection.
                    object : FilterInputStream(connection.inputStream) {
                        override fun close() {
                            try {
                                super.close()
                            } finally {
                                connection.disconnect()
                            }
                        }
                    }
                }
            }
        }

        // openInputStream may return null; that source is skipped and no file is written.
        if (input == null) return null
        input.use { stream ->
            outFile.outputStream().use { output -> stream.copyTo(output) }
        }

        // getUriForFile throws if the file lies outside the provider's configured paths; prepare's
        // runCatching then skips the photo.
        val authority = "${context.packageName}.fileprovider"
        return FileProvider.getUriForFile(context, authority, outFile)
    }
}
