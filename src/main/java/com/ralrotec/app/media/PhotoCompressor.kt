/*
 * Turns a chosen photo into JPEG bytes for upload. The string overload resolves the address to a
 * Uri. The Uri overload reads the raw bytes, decodes them at a power-of-two sample size, shrinks
 * the bitmap to at most 1280 px on its longer side, and re-encodes it at falling JPEG quality
 * until it fits the byte target. Both bitmaps are recycled once encoding returns or throws.
 */
package com.ralrotec.app.media

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.core.graphics.scale
import androidx.core.net.toUri
import java.io.ByteArrayOutputStream
import java.io.File
import kotlin.math.max
import kotlin.math.min

/**
 * Подготавливает фото к отправке на backend:
 * - уменьшаем крупные изображения (default: макс. ~1280px по длинной стороне),
 * - перекодируем в JPEG с убывающим quality, пока файл не попадёт в разумный лимит,
 * - возвращаем готовые байты.
 */
object PhotoCompressor {
    /**
     * Decode limit per side; the sample-size loop keeps doubling until both sides fit.
     */
    private const val MAX_DECODE_PIXELS = 2560
    private const val TARGET_BYTES = 1_500_000
    /**
     * Output still above this after the lowest quality pass is rejected.
     */
    private const val HARD_MAX_BYTES = 3_000_000

    fun prepareForUpload(app: Application, uriStr: String): ByteArray {
        val trimmed = uriStr.trim()
        require(trimmed.isNotBlank()) { "Фото не выбрано" }
        val parsed = trimmed.toUri()
        // Строка без схемы считается путём к файлу
        val uri = if (parsed.scheme.isNullOrBlank()) {
            // For example "/sdcard/a.jpg" becomes a file Uri, so the other overload takes its file
            // branch.
            File(trimmed).toUri()
        } else {
            parsed
        }
        return prepareForUpload(app, uri)
    }

    fun prepareForUpload(context: Context, uri: Uri): ByteArray {
        // The scheme match ignores case; any scheme other than file or content, or none, fails
        // with IllegalStateException.
        val original = when (uri.scheme?.lowercase()) {
            "file" -> {
                val path = uri.path ?: error("Некорректный путь к фото")
                val f = File(path)
                f.readBytes()
            }

            "content" -> {
                context.contentResolver.openInputStream(uri)?.use { input ->
                    val buf = ByteArrayOutputStream(max(8192, input.available()))
                    input.copyTo(buf)
                    buf.toByteArray()
                } ?: error("Не удалось открыть фото")
            }

            else -> error("Неподдерживаемый адрес фото")
        }
        require(original.isNotEmpty()) { "Фото пустое" }
        require(original.size <= 32 * 1024 * 1024) { "Фото слишком большое" }

        // This decode reads only the size and allocates no pixels; data that isn't a decodable
        // image leaves the size non-positive, so the check below fails.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(original, 0, original.size, bounds)
        require(bounds.outWidth > 0 && bounds.outHeight > 0) { "Не удалось прочитать фото" }
        var sampleSize = 1
        // Example: a 6000x4000 photo is 3000 px wide at 2 and 1500 px at 4, so sampleSize is 4 and
        // the bitmap is about 1500x1000.
        while (bounds.outWidth / sampleSize > MAX_DECODE_PIXELS ||
            bounds.outHeight / sampleSize > MAX_DECODE_PIXELS
        ) {
            sampleSize *= 2
        }
        val decodeOptions = BitmapFactory.Options().apply { inSampleSize = sampleSize }
        val decoded = BitmapFactory.decodeByteArray(original, 0, original.size, decodeOptions)
            ?: error("Не удалось декодировать фото")

        val maxSide = 1280f
        // Capped at 1 so small images are never enlarged; 1500x1000 gives about 0.853 and a
        // 1280x853 bitmap.
        val scale = min(1f, min(maxSide / decoded.width, maxSide / decoded.height))
        val scaled =
            if (scale < 1f) {
                decoded.scale((decoded.width * scale).toInt().coerceAtLeast(1), (decoded.height * scale).toInt().coerceAtLeast(1))
            } else {
                decoded
            }

        try {
            // Quality goes 82, 72, 62, 52, 42, so there are at most five encodings; the loop stops
            // early once the output is within TARGET_BYTES.
            var quality = 82
            var out = ByteArray(0)
            do {
                val chunk = ByteArrayOutputStream()
                val ok = scaled.compress(Bitmap.CompressFormat.JPEG, quality, chunk)
                check(ok) { "Не удалось сжать фото" }
                out = chunk.toByteArray()
                quality -= 10
            } while (out.size > TARGET_BYTES && quality >= 42)

            require(out.isNotEmpty()) { "Фото пустое после сжатия" }
            require(out.size <= HARD_MAX_BYTES) { "Не удалось уменьшить фото для отправки" }
            return out
        } finally {
            // scale may return a new bitmap, so it is recycled only when it is a different object
            // from decoded.
            if (scaled !== decoded) scaled.recycle()
            decoded.recycle()
        }
    }
}
