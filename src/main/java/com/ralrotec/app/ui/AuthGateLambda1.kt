/*
 * Runs one of six deferred computations chosen by an integer kind, each on a single captured
 * target: a Compose state for a string, a compiled Room shared statement, an in-memory SQLite
 * connection, a framework SQLite open helper, a Coil bitmap decode, and a market services request.
 * Nothing runs until invoke is called. Kinds 1, 3 and 4 read library members through the
 * reflective extension readers declared after the class. The image decode peeks the same buffered
 * source twice, once for bounds and once for EXIF, then consumes it in the full decode, checking
 * the wrapper's stored exception after each of those three steps.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.ralrotec.app.ui

import android.database.sqlite.SQLiteOpenHelper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable

import androidx.compose.runtime.AnchoredGroupPathBridge as AnchoredGroupPath
import androidx.compose.runtime.NeverEqualPolicyBridge as NeverEqualPolicy
import androidx.exifinterface.media.ExifInterface
import androidx.room.RoomDatabase
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.SQLiteDriver

import coil.decode.BitmapFactoryDecoder
import coil.decode.DecodeResult
import coil.decode.ExifData
import coil.decode.ExifInterfaceInputStream
import coil.decode.ExifUtils
import coil.decode.RESPECT_PERFORMANCE_MIME_TYPES
import coil.decode.ResourceMetadata
import coil.size.Size
import coil.util._Utils

import com.ralrotec.app.market.MarketApi

import java.io.File

import okio.buffer

import kotlin.math.roundToInt

import android.content.Context
import android.graphics.Paint
import androidx.sqlite.db.SupportSQLiteOpenHelper
import coil.decode.ExifOrientationPolicy
import coil.decode.ImageSource
import coil.request.Options
import java.io.InputStream
import java.nio.ByteOrder
import java.lang.reflect.InvocationTargetException
import okio.Source

/**
 * classId picks the branch of invoke, and target is cast to the type that branch expects, so
 * pairing a kind with the wrong target fails with ClassCastException only when invoked.
 */
internal class AuthGateLambda1(private val classId: Int, private val target: Any?) : () -> Any? {
    override fun invoke(): Any? {
        when (classId) {
            // Kind 0 returns a new mutable state holding the target string, built through the
            // bridge imports.
            0 -> return AnchoredGroupPath.mutableStateOf(target as String, NeverEqualPolicy.`INSTANCE$3`)
            1 -> {
                val builder = target as SharedSQLiteStatement
                // Kind 1 builds the statement's SQL with its createQuery method and compiles it
                // against the owning Room database. Both members are found reflectively, so a
                // renamed member fails at run time, not at compile time.
                val query = builder.createQuery()
                return builder.database.compileStatement(query)
            }
            // Kind 2 opens SQLite's special in-memory database name, so nothing is written to disk
            // and the data lasts only as long as the connection.
            2 -> return (target as SQLiteDriver).open(":memory:")
            3 -> {
                val openHelper = target as FrameworkSQLiteOpenHelper
                val name = openHelper.name
                // A named database with the no-backup flag set is moved under the context's
                // no-backup directory as an absolute path, so "app.db" becomes
                // noBackupFilesDir/app.db. A null name or a cleared flag passes the name through
                // unchanged.
                val helper: SQLiteOpenHelper = if (name != null && openHelper.useNoBackupDirectory) {
                    val noBackupFilesDir = openHelper.context.noBackupFilesDir
                    val noBackupFile = File(noBackupFilesDir, name)
                    val path = noBackupFile.absolutePath
                    // Each branch gives the helper a fresh reference holder with no database, so
                    // the returned helper starts unopened.
                    FrameworkSQLiteOpenHelper.OpenHelper(
                        openHelper.context, path, FrameworkSQLiteOpenHelper.DBRefHolder(null),
                        openHelper.callback, openHelper.allowDataLossOnRecovery
                    )
                } else {
                    FrameworkSQLiteOpenHelper.OpenHelper(
                        openHelper.context, name, FrameworkSQLiteOpenHelper.DBRefHolder(null),
                        openHelper.callback, openHelper.allowDataLossOnRecovery
                    )
                }
                // Write-ahead logging is copied after construction because the constructor as
                // called takes no such argument.
                helper.setWriteAheadLoggingEnabled(openHelper.writeAheadLoggingEnabled)
                return helper
            }
            4 -> {
                val decoder = target as BitmapFactoryDecoder
                val options = BitmapFactory.Options()
                val requestOptions = decoder.options
                val body = decoder.source
                // Kind 4 wraps the source so read errors are stored in the wrapper's exception
                // field. The code checks that field after each pass and rethrows what it finds.
                val exceptionSource = BitmapFactoryDecoder.ExceptionCatchingSource(body.source())
                val sourceBuffer = exceptionSource.buffer()

                // First pass only reads the image bounds and mime type.
                options.inJustDecodeBounds = true
                // peek reads ahead without consuming the buffer, so the full data stays available
                // for the EXIF read and for the real decode.
                BitmapFactory.decodeStream(sourceBuffer.peek().inputStream(), null, options)
                val exception = exceptionSource.exception
                if (exception != null) {
                    throw exception
                }
                options.inJustDecodeBounds = false

                val mimeType = options.outMimeType
                // Policy ordinal 0 skips EXIF. Ordinal 1 reads it only for mime types in
                // RESPECT_PERFORMANCE_MIME_TYPES, and a null mime type counts as outside that set.
                // Ordinal 2 always reads it.
                val policyOrdinal = decoder.exifOrientationPolicy.ordinal
                val exifData = when (policyOrdinal) {
                    0 -> ExifData.NONE
                    1, 2 -> if (policyOrdinal == 1 &&
                        (mimeType == null || !RESPECT_PERFORMANCE_MIME_TYPES.contains(mimeType))
                    ) {
                        ExifData.NONE
                    } else {
                        val exifStream = ExifInterfaceInputStream(sourceBuffer.peek().inputStream())
                        val exifInterface = ExifInterface(exifStream)
                        val orientationAttribute = exifInterface.getExifAttribute("Orientation")
                        // A missing orientation tag, or one whose value does not parse as a
                        // number, defaults to 1, which gives no flip and no rotation.
                        val orientation = if (orientationAttribute != null) {
                            try {
                                orientationAttribute.getIntValue(exifInterface.mExifByteOrder)
                            } catch (e: NumberFormatException) {
                                1
                            }
                        } else {
                            1
                        }
                        // Orientations 2, 4, 5 and 7 are the mirrored EXIF values.
                        val isFlipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                        val orientationAttribute1 = exifInterface.getExifAttribute("Orientation")
                        val orientation1 = if (orientationAttribute1 != null) {
                            try {
                                orientationAttribute1.getIntValue(exifInterface.mExifByteOrder)
                            } catch (e: NumberFormatException) {
                                1
                            }
                        } else {
                            1
                        }
                        // Example: orientation 6 gives 90 degrees unflipped, 7 gives 90 degrees
                        // flipped, and 4 gives 180 degrees flipped.
                        val rotationDegrees = when (orientation1) {
                            3, 4 -> 180
                            5, 8 -> 270
                            6, 7 -> 90
                            else -> 0
                        }
                        ExifData(isFlipped, rotationDegrees)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                val rotation = exifData.rotationDegrees
                val isFlipped = exifData.isFlipped
                val exception1 = exceptionSource.exception
                if (exception1 != null) {
                    throw exception1
                }

                options.inMutable = false
                val colorSpace = requestOptions.colorSpace
                val context = requestOptions.context
                val size = requestOptions.size
                if (colorSpace != null) {
                    options.inPreferredColorSpace = colorSpace
                }
                options.inPremultiplied = requestOptions.premultipliedAlpha
                var config = requestOptions.config
                // Flipped or rotated bitmaps are redrawn on a canvas, which a hardware bitmap does not allow.
                if ((isFlipped || rotation > 0) && (config == null || config == Bitmap.Config.HARDWARE)) {
                    config = Bitmap.Config.ARGB_8888
                }
                // A JPEG has no alpha, so when allowed ARGB_8888 is narrowed to RGB_565. This runs
                // after the override above, so a rotated JPEG can still end up RGB_565.
                if (requestOptions.allowRgb565 && config == Bitmap.Config.ARGB_8888 &&
                    options.outMimeType == "image/jpeg"
                ) {
                    config = Bitmap.Config.RGB_565
                }
                val outConfig = options.outConfig
                val rgbaF16 = Bitmap.Config.RGBA_F16
                // A source whose bounds pass reported RGBA_F16 keeps that wide config unless
                // hardware was requested.
                options.inPreferredConfig =
                    if (outConfig == rgbaF16 && config != Bitmap.Config.HARDWARE) rgbaF16 else config

                val metadata = body.metadata
                // A resource requested at original size is scaled from its resource density to the
                // screen density, with no subsampling.
                if (metadata is ResourceMetadata && size == Size.ORIGINAL) {
                    options.inSampleSize = 1
                    options.inScaled = true
                    options.inDensity = metadata.density
                    options.inTargetDensity = context.resources.displayMetrics.densityDpi
                } else {
                    val outWidth = options.outWidth
                    // Unknown or invalid bounds (zero or negative) skip sampling and scaling
                    // entirely.
                    if (outWidth <= 0) {
                        options.inSampleSize = 1
                        options.inScaled = false
                    } else {
                        val outHeight = options.outHeight
                        if (outHeight <= 0) {
                            options.inSampleSize = 1
                            options.inScaled = false
                        } else {
                            val scale = requestOptions.scale
                            // For 90 or 270 degrees the source width and height are swapped,
                            // because the target size applies to the image after rotation.
                            val isSideways = rotation == 90 || rotation == 270
                            val srcWidth = if (isSideways) outHeight else outWidth
                            val srcHeight = if (isSideways) outWidth else outHeight
                            val dstWidth = if (size == Size.ORIGINAL) srcWidth else _Utils.toPx(size.width, scale)
                            val dstHeight = if (size == Size.ORIGINAL) srcHeight else _Utils.toPx(size.height, scale)
                            // Each sample is the largest power of two not above the integer ratio.
                            // A source smaller than the target gives a ratio of 0 and a sample of
                            // 0, which the clamp below raises to 1.
                            val widthSample = Integer.highestOneBit(srcWidth / dstWidth)
                            val heightSample = Integer.highestOneBit(srcHeight / dstHeight)
                            // Scale ordinal 0 keeps the smaller sample and ordinal 1 the larger,
                            // and the scale factor below takes the opposite extreme. Example for
                            // ordinal 0: a 4000x3000 source with a 1000x1000 target gives samples
                            // 4 and 2, so sample 2 and 2000x1500. The scales are then 0.5 and
                            // 0.667, so the factor is 0.667, about 1333x1000.
                            var sampleSize = when (scale.ordinal) {
                                0 -> Math.min(widthSample, heightSample)
                                1 -> Math.max(widthSample, heightSample)
                                else -> throw NoWhenBranchMatchedException()
                            }
                            if (sampleSize < 1) {
                                sampleSize = 1
                            }
                            options.inSampleSize = sampleSize
                            val sample = sampleSize.toDouble()
                            val widthScale = dstWidth / (srcWidth / sample)
                            val heightScale = dstHeight / (srcHeight / sample)
                            var scaleFactor = when (scale.ordinal) {
                                0 -> Math.max(widthScale, heightScale)
                                1 -> Math.min(widthScale, heightScale)
                                else -> throw NoWhenBranchMatchedException()
                            }
                            // With inexact size allowed, upscaling is dropped, so a small image
                            // comes back at its sampled size.
                            if (requestOptions.allowInexactSize && scaleFactor > 1.0) {
                                scaleFactor = 1.0
                            }
                            val isExact = scaleFactor == 1.0
                            options.inScaled = !isExact
                            if (!isExact) {
                                if (scaleFactor > 1.0) {
                                    // BitmapFactory scales by inTargetDensity over inDensity, so
                                    // the factor is stored as a ratio against Int.MAX_VALUE to
                                    // keep the most precision an Int allows. For example, 0.5
                                    // gives inDensity MAX_VALUE and inTargetDensity about
                                    // MAX_VALUE/2.
                                    options.inDensity = (Int.MAX_VALUE / scaleFactor).roundToInt()
                                    options.inTargetDensity = Int.MAX_VALUE
                                } else {
                                    options.inDensity = Int.MAX_VALUE
                                    options.inTargetDensity = (Int.MAX_VALUE * scaleFactor).roundToInt()
                                }
                            }
                        }
                    }
                }

                // use closes the buffer, and the wrapped source with it, once the full decode is
                // done.
                var bitmap = sourceBuffer.use {
                    BitmapFactory.decodeStream(it.inputStream(), null, options)
                }
                val exception2 = exceptionSource.exception
                if (exception2 != null) {
                    throw exception2
                }
                if (bitmap == null) {
                    throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                }
                // The bitmap is stamped with the screen density, the same density the resource
                // path scales to.
                bitmap.density = context.resources.displayMetrics.densityDpi

                if (isFlipped || rotation > 0) {
                    // The flip is applied before the rotation, both about the center. The mapped
                    // rectangle then shows how far the result moved off the origin, and the
                    // translation moves it back. Example: a 100x50 image turned 90 degrees about
                    // (50,25) maps to left 25 and top -25, so it is shifted by (-25, 25).
                    val matrix = Matrix()
                    val centerX = bitmap.width / 2.0f
                    val centerY = bitmap.height / 2.0f
                    if (isFlipped) {
                        matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                    }
                    if (rotation > 0) {
                        matrix.postRotate(rotation.toFloat(), centerX, centerY)
                    }
                    val rect = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    matrix.mapRect(rect)
                    if (rect.left != 0.0f || rect.top != 0.0f) {
                        matrix.postTranslate(-rect.left, -rect.top)
                    }
                    // A quarter turn swaps the canvas width and height. A null config falls back
                    // to ARGB_8888.
                    val transformed = if (rotation != 90 && rotation != 270) {
                        Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    } else {
                        Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    }
                    Canvas(transformed).drawBitmap(bitmap, matrix, ExifUtils.PAINT)
                    // The decoded bitmap is recycled once drawn, since only the transformed copy
                    // is returned.
                    bitmap.recycle()
                    bitmap = transformed
                }

                val drawable = BitmapDrawable(context.resources, bitmap)
                // The result counts as sampled when it was subsampled or density-scaled, and that
                // includes the resource density path.
                val isSampled = options.inSampleSize > 1 || options.inScaled
                return DecodeResult(drawable, isSampled)
            }
            5 -> {
                val api = target as MarketApi
                // Kind 5 has all three query parameters null, so the filter empties the list and
                // the path is always /services.
                val params = arrayOf<String?>(null, null, null).filterNotNull()
                val path = if (params.isEmpty()) "/services" else "/services?" + params.joinToString("&")
                return MarketApi.parseServices(
                    api.call(
                        path, "GET", null,
                        "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u0437\u0430\u0433\u0440\u0443\u0437\u0438\u0442\u044c \u0441\u0435\u0440\u0432\u0438\u0441\u044b",
                        null
                    )
                )
            }
        }
        // Any kind without a branch returns the target unchanged.
        return target
    }
}

// The library members kinds 1-4 use are private (or protected) in their classes; these same-named readers reach them
// reflectively (a direct use compiles to accessors the libraries don't have).
private fun Any.hidden(name: String, owner: Class<*> = javaClass): Any? = owner.getDeclaredField(name).apply { isAccessible = true }.get(this)
/**
 * call looks the method up by its exact parameter types on owner, which defaults to the receiver's
 * runtime class, so a member declared on a superclass needs owner passed explicitly. Exceptions
 * thrown inside the method arrive wrapped in InvocationTargetException.
 */
private fun Any.call(name: String, vararg args: Pair<Class<*>, Any?>, owner: Class<*> = javaClass): Any? =
    owner.getDeclaredMethod(name, *args.map { it.first }.toTypedArray()).apply { isAccessible = true }.invoke(this, *args.map { it.second }.toTypedArray())
/**
 * make builds an instance by class name through a declared constructor, public or not, that
 * matches the listed parameter types.
 */
private fun make(className: String, vararg args: Pair<Class<*>, Any?>): Any =
    Class.forName(className).getDeclaredConstructor(*args.map { it.first }.toTypedArray()).apply { isAccessible = true }.newInstance(*args.map { it.second }.toTypedArray())
/**
 * These members are declared on the abstract SharedSQLiteStatement, so owner is fixed to it. The
 * receiver's runtime class is a subclass that would not declare them.
 */
private val SharedSQLiteStatement.database get() = hidden("database", SharedSQLiteStatement::class.java) as RoomDatabase
private fun SharedSQLiteStatement.createQuery() = call("createQuery", owner = SharedSQLiteStatement::class.java) as String
/**
 * These readers search the receiver's runtime class, so they find the fields only while the
 * receiver is exactly FrameworkSQLiteOpenHelper.
 */
private val FrameworkSQLiteOpenHelper.name get() = hidden("name") as String?
private val FrameworkSQLiteOpenHelper.useNoBackupDirectory get() = hidden("useNoBackupDirectory") as Boolean
private val FrameworkSQLiteOpenHelper.context get() = hidden("context") as Context
private val FrameworkSQLiteOpenHelper.callback get() = hidden("callback") as SupportSQLiteOpenHelper.Callback
private val FrameworkSQLiteOpenHelper.allowDataLossOnRecovery get() = hidden("allowDataLossOnRecovery") as Boolean
private val FrameworkSQLiteOpenHelper.writeAheadLoggingEnabled get() = hidden("writeAheadLoggingEnabled") as Boolean
/**
 * The holder's constructor parameter type is resolved by name, and a null argument leaves the
 * holder empty.
 */
private fun FrameworkSQLiteOpenHelper.Companion.DBRefHolder(db: Any?) =
    make("androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper\$DBRefHolder", Class.forName("androidx.sqlite.db.framework.FrameworkSQLiteDatabase") to db)
/**
 * The argument types must match the declared constructor exactly. The holder's runtime class
 * supplies its type, and Boolean::class.java is the primitive boolean.
 */
private fun FrameworkSQLiteOpenHelper.Companion.OpenHelper(context: Context, name: String?, dbRef: Any, callback: SupportSQLiteOpenHelper.Callback, allowDataLossOnRecovery: Boolean) =
    make("androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper\$OpenHelper", Context::class.java to context, String::class.java to name,
        dbRef.javaClass to dbRef, SupportSQLiteOpenHelper.Callback::class.java to callback, Boolean::class.java to allowDataLossOnRecovery) as SQLiteOpenHelper
private val BitmapFactoryDecoder.options get() = hidden("options") as Options
private val BitmapFactoryDecoder.source get() = hidden("source") as ImageSource
private val BitmapFactoryDecoder.exifOrientationPolicy get() = hidden("exifOrientationPolicy") as ExifOrientationPolicy
/**
 * The exception reader below must be called on this returned wrapper, since the wrapper is what
 * stores the caught exception.
 */
private fun BitmapFactoryDecoder.Companion.ExceptionCatchingSource(source: Source) =
    make("coil.decode.BitmapFactoryDecoder\$ExceptionCatchingSource", Source::class.java to source) as Source
private val Source.exception get() = hidden("exception") as Exception?
private fun ExifInterfaceInputStream(stream: InputStream) = make("coil.decode.ExifInterfaceInputStream", InputStream::class.java to stream) as InputStream
/**
 * The set is read statically with a null receiver, since a top-level Kotlin property compiles into
 * the ExifUtilsKt class.
 */
@Suppress("UNCHECKED_CAST")
private val RESPECT_PERFORMANCE_MIME_TYPES get() =
    Class.forName("coil.decode.ExifUtilsKt").getDeclaredField("RESPECT_PERFORMANCE_MIME_TYPES").apply { isAccessible = true }.get(null) as Set<String>
private fun ExifInterface.getExifAttribute(tag: String) = call("getExifAttribute", String::class.java to tag)
private val ExifInterface.mExifByteOrder get() = hidden("mExifByteOrder") as ByteOrder
/**
 * Reflection wraps the method's NumberFormatException in InvocationTargetException. Unwrapping it
 * lets the orientation reads fall back to 1, while any other failure is rethrown still wrapped.
 */
private fun Any.getIntValue(order: ByteOrder): Int = try {
    call("getIntValue", ByteOrder::class.java to order) as Int
} catch (e: InvocationTargetException) {
    throw (e.cause as? NumberFormatException) ?: e
}
private val ExifUtils.PAINT get() = hidden("PAINT") as Paint
