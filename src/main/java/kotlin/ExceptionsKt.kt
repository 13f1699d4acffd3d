/*
 * Combines Compose dialogs for adding and editing a vehicle record with standalone helpers for
 * starting coroutines, closing statements, building lists, encoding durations and checking media
 * types. Each dialog keeps every form field as remembered string state and recomputes validity on
 * each recomposition. They hand a finished VehicleEntity to the caller's callbacks rather than
 * storing it. The coroutine helpers wrap a suspend lambda in a continuation so it can be invoked
 * with a plain call, and startUndispatchedOrReturn runs such a block at once and completes the
 * given coroutine with its outcome. closeFinally relies on addSuppressed to keep an earlier
 * exception primary, and toDuration relies on durationOfMillis for values too large for
 * nanoseconds.
 */
package kotlin

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.KeyboardType
import androidx.sqlite.SQLiteStatement
import com.ralrotec.app.data.VehicleEntity
import java.util.Collections
import java.util.Locale
import kotlin.collections.builders.ListBuilder
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.internal.PlatformImplementations
import kotlin.internal.jdk7.JDK7PlatformImplementations
import kotlin.time.DurationUnit
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.unboxState
import okhttp3.MediaType

/**
 * Holds no data itself: nothing is kept until Save is tapped, and onDismiss serves both Cancel and
 * a dismiss request from outside the dialog.
 */
@Composable
fun AddVehicleDialog(
    onDismiss: () -> Unit,
    onSave: (VehicleEntity) -> Unit
) {
    // Every field is raw text and numbers are parsed only during validation, so partial or
    // non-numeric input never throws.
    var nn by remember { mutableStateOf("") }
    var mk by remember { mutableStateOf("") }
    var md by remember { mutableStateOf("") }
    var yr by remember { mutableStateOf("") }
    var eng by remember { mutableStateOf("") }
    var trn by remember { mutableStateOf("") }
    var drv by remember { mutableStateOf("") }
    var mil by remember { mutableStateOf("") }
    var vin by remember { mutableStateOf("") }
    var plt by remember { mutableStateOf("") }

    // Validation
    val yearInt = yr.toIntOrNull()
    val mileageInt = mil.toIntOrNull()
    // Nickname, VIN and plate are optional, and the other fields must be non-blank with numbers in
    // range. For example, year "1899", mileage "-5" or mileage "12k" each leave Save disabled.
    val isValid = mk.isNotBlank() && md.isNotBlank() && yearInt != null &&
        yearInt in 1900..2100 && eng.isNotBlank() && trn.isNotBlank() &&
        drv.isNotBlank() && mileageInt != null && mileageInt >= 0

    // Save is enabled only while isValid holds, so the yearInt and mileageInt it passes are the
    // values just checked. A blank VIN or plate becomes null, while the nickname is passed as
    // typed, even when empty.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Add Vehicle") },
        text = {
            Column {
                // The fields marked with * are exactly the ones isValid requires.
                OutlinedTextField(value = nn, onValueChange = { nn = it }, label = { Text("Nickname") }, singleLine = true)
                OutlinedTextField(value = mk, onValueChange = { mk = it }, label = { Text("Make *") }, singleLine = true)
                OutlinedTextField(value = md, onValueChange = { md = it }, label = { Text("Model *") }, singleLine = true)
                // The number keyboard is only a hint and other characters can still be entered,
                // which is why year and mileage go through toIntOrNull.
                OutlinedTextField(value = yr, onValueChange = { yr = it }, label = { Text("Year *") }, singleLine = true, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number))
                OutlinedTextField(value = eng, onValueChange = { eng = it }, label = { Text("Engine *") }, singleLine = true)
                OutlinedTextField(value = trn, onValueChange = { trn = it }, label = { Text("Transmission *") }, singleLine = true)
                OutlinedTextField(value = drv, onValueChange = { drv = it }, label = { Text("Drivetrain *") }, singleLine = true)
                OutlinedTextField(value = mil, onValueChange = { mil = it }, label = { Text("Mileage *") }, singleLine = true, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number))
                OutlinedTextField(value = vin, onValueChange = { vin = it }, label = { Text("VIN") }, singleLine = true)
                OutlinedTextField(value = plt, onValueChange = { plt = it }, label = { Text("Plate") }, singleLine = true)
            }
        },
        confirmButton = {
            TextButton(onClick = {
                        onSave(
                    VehicleEntity(
                        nickname = nn,
                        make = mk,
                        model = md,
                        year = yearInt,
                        engine = eng,
                        transmission = trn,
                        drivetrain = drv,
                        mileage = mileageInt,
                        vin = vin.takeIf { it.isNotBlank() },
                        plate = plt.takeIf { it.isNotBlank() }
                    )
                )
            }, enabled = isValid) { Text("Save") }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("Cancel") }
        }
    )
}

/**
 * Prefills the same form from entity and saves through copy, so id and any field not in the form
 * are kept. Deletion goes through a second confirmation dialog.
 */
@Composable
fun EditVehicleDialog(
    entity: VehicleEntity,
    onDismiss: () -> Unit,
    onSave: (VehicleEntity) -> Unit,
    onDelete: (VehicleEntity) -> Unit
) {
    // Keyed on entity.id, so the fields reset to the new record when a different id is passed but
    // keep the user's edits across recompositions for the same id. A null nickname, VIN or plate
    // shows as empty text.
    var nn by remember(entity.id) { mutableStateOf(entity.nickname ?: "") }
    var mk by remember(entity.id) { mutableStateOf(entity.make) }
    var md by remember(entity.id) { mutableStateOf(entity.model) }
    var yr by remember(entity.id) { mutableStateOf(entity.year.toString()) }
    var eng by remember(entity.id) { mutableStateOf(entity.engine) }
    var trn by remember(entity.id) { mutableStateOf(entity.transmission) }
    var drv by remember(entity.id) { mutableStateOf(entity.drivetrain) }
    var mil by remember(entity.id) { mutableStateOf(entity.mileage.toString()) }
    var vin by remember(entity.id) { mutableStateOf(entity.vin ?: "") }
    var plt by remember(entity.id) { mutableStateOf(entity.plate ?: "") }
    // Not keyed on the id, so an open confirmation stays open if the entity changes.
    var showDeleteConfirm by remember { mutableStateOf(false) }

    val yearInt = yr.toIntOrNull()
    val mileageInt = mil.toIntOrNull()
    // Uses the same rules as the add dialog. An unedited record passes only if its stored year
    // lies in 1900..2100 and its mileage is non-negative.
    val isValid = mk.isNotBlank() && md.isNotBlank() && yearInt != null &&
        yearInt in 1900..2100 && eng.isNotBlank() && trn.isNotBlank() &&
        drv.isNotBlank() && mileageInt != null && mileageInt >= 0

    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Edit Vehicle") },
        text = {
            Column {
                OutlinedTextField(value = nn, onValueChange = { nn = it }, label = { Text("Nickname") }, singleLine = true)
                OutlinedTextField(value = mk, onValueChange = { mk = it }, label = { Text("Make *") }, singleLine = true)
                OutlinedTextField(value = md, onValueChange = { md = it }, label = { Text("Model *") }, singleLine = true)
                OutlinedTextField(value = yr, onValueChange = { yr = it }, label = { Text("Year *") }, singleLine = true, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number))
                OutlinedTextField(value = eng, onValueChange = { eng = it }, label = { Text("Engine *") }, singleLine = true)
                OutlinedTextField(value = trn, onValueChange = { trn = it }, label = { Text("Transmission *") }, singleLine = true)
                OutlinedTextField(value = drv, onValueChange = { drv = it }, label = { Text("Drivetrain *") }, singleLine = true)
                OutlinedTextField(value = mil, onValueChange = { mil = it }, label = { Text("Mileage *") }, singleLine = true, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number))
                OutlinedTextField(value = vin, onValueChange = { vin = it }, label = { Text("VIN") }, singleLine = true)
                OutlinedTextField(value = plt, onValueChange = { plt = it }, label = { Text("Plate") }, singleLine = true)
            }
        },
        confirmButton = {
            TextButton(onClick = {
                        onSave(
                    entity.copy(
                        nickname = nn,
                        make = mk,
                        model = md,
                        year = yearInt,
                        engine = eng,
                        transmission = trn,
                        drivetrain = drv,
                        mileage = mileageInt,
                        vin = vin.takeIf { it.isNotBlank() },
                        plate = plt.takeIf { it.isNotBlank() }
                    )
                )
            }, enabled = isValid) { Text("Save") }
        },
        dismissButton = {
            Row {
                // Only opens the confirmation; the edit dialog stays shown underneath it.
                TextButton(onClick = { showDeleteConfirm = true }) { Text("Delete") }
                TextButton(onClick = onDismiss) { Text("Cancel") }
            }
        }
    )

    // Delete confirmation dialog
    if (showDeleteConfirm) {
        // Confirming hides this dialog before calling onDelete with the entity as passed in, not
        // with the unsaved edits.
        AlertDialog(
            onDismissRequest = { showDeleteConfirm = false },
            title = { Text("Delete Vehicle") },
            text = { Text("Delete Vehicle? This cannot be undone.") },
            confirmButton = {
                TextButton(onClick = {
                    showDeleteConfirm = false
                    onDelete(entity)
                }) { Text("Delete") }
            },
            dismissButton = {
                TextButton(onClick = { showDeleteConfirm = false }) { Text("Cancel") }
            }
        )
    }
}

/**
 * Does nothing when both arguments are the same object, since a throwable cannot suppress itself.
 * Below SDK 19 the reflective method may be null, and then nothing is recorded. A null sdkVersion
 * takes the direct call.
 */
fun addSuppressed(throwable: Throwable, exception: Throwable) {
    if (throwable !== exception) {
        val sdkVersion = JDK7PlatformImplementations.ReflectSdkVersion.sdkVersion
        // Older runtimes lack Throwable.addSuppressed, so it is looked up reflectively there
        if (sdkVersion != null && sdkVersion < 19) {
            PlatformImplementations.ReflectThrowable.addSuppressed?.invoke(throwable, exception)
        } else {
            (throwable as java.lang.Throwable).addSuppressed(exception)
        }
    }
}

/**
 * Marks the builder read-only after checkIsMutable. It returns the shared ListBuilder.Empty when
 * no elements are held: length 0 gives Empty, and length 3 gives the same builder back.
 */
fun build(builder: ListBuilder<*>): ListBuilder<*> {
    builder.checkIsMutable()
    builder.isReadOnly = true
    return if (builder.length > 0) builder else ListBuilder.Empty
}

/**
 * Called with the exception that ended the statement's use, or null if the use finished normally;
 * a null statement is ignored.
 */
fun closeFinally(statement: SQLiteStatement?, cause: Throwable?) {
    if (statement != null) {
        // With a pending cause, a failure while closing is attached to it as suppressed and not
        // thrown, so the caller's original exception stays the primary one.
        if (cause != null) {
            try {
                statement.close()
            } catch (closeException: Throwable) {
                addSuppressed(cause, closeException)
            }
            return
        }
        // Without a cause, any exception from close propagates normally.
        statement.close()
    }
}

@Suppress("UNCHECKED_CAST")
fun createCoroutineUnintercepted(
    receiver: Continuation<*>,
    completion: Continuation<*>,
    block: suspend Continuation<*>.() -> Any?
): Continuation<*> {
    // A suspend lambda already knows how to build its own continuation, so its create is used
    // directly.
    if (block is BaseContinuationImpl) {
        return block.create(receiver, completion)
    }
    // Any other block is wrapped in a two-step state machine. The restricted base class is chosen
    // when the completion has an empty context.
    val context = completion.context
    // The block is started on the first resume; the second resume delivers its result
    return if (context === EmptyCoroutineContext) {
        object : RestrictedContinuationImpl(completion as Continuation<Any?>) {
            private var label = 0

            override fun invokeSuspend(result: Result<Any?>): Any? =
                when (label) {
                    0 -> {
                        label = 1
                        // A failed first resume throws here before the block runs. Otherwise the
                        // block is invoked with this object as its continuation, and its return
                        // value, possibly COROUTINE_SUSPENDED, becomes this step's result.
                        result.getOrThrow()
                        (block as Function2<Continuation<*>, Continuation<Any?>, Any?>).invoke(receiver, this)
                    }
                    1 -> {
                        label = 2
                        // Reached when the suspended block resumes this continuation with its
                        // outcome. getOrThrow rethrows a failure or returns the value that goes on
                        // to completion.
                        result.getOrThrow()
                    }
                    else -> throw IllegalStateException("This coroutine had already completed")
                }
        }
    } else {
        object : ContinuationImpl(completion as Continuation<Any?>, context) {
            private var label = 0

            override fun invokeSuspend(result: Result<Any?>): Any? =
                when (label) {
                    0 -> {
                        label = 1
                        result.getOrThrow()
                        (block as Function2<Continuation<*>, Continuation<Any?>, Any?>).invoke(receiver, this)
                    }
                    1 -> {
                        label = 2
                        result.getOrThrow()
                    }
                    else -> throw IllegalStateException("This coroutine had already completed")
                }
        }
    }
}

/**
 * Passes 10 to the ListBuilder constructor; build on the result makes it read-only.
 */
fun <E> createListBuilder(): ListBuilder<E> = ListBuilder(10)

// Millisecond durations are stored shifted left with the lowest bit set
fun durationOfMillis(normalMillis: Long): Long = (normalMillis shl 1) + 1L

/**
 * Checks the type/subtype and then each parameter, and require throws IllegalArgumentException at
 * the first part that does not match. The returned MediaType is built from the original input
 * string.
 */
fun get(mediaType: String): MediaType {
    val typeSubtype = MediaType.TYPE_SUBTYPE.matcher(mediaType)
    require(typeSubtype.lookingAt()) { "No subtype found for: \"$mediaType\"" }
    typeSubtype.group(1).lowercase(Locale.US)
    typeSubtype.group(2).lowercase(Locale.US)

    val parameterNamesAndValues = ArrayList<String?>()
    val parameter = MediaType.PARAMETER.matcher(mediaType)
    // Parameters are matched one after another from where the previous match ended, and region
    // limits the matcher to the remaining text.
    var start = typeSubtype.end()
    while (start < mediaType.length) {
        parameter.region(start, mediaType.length)
        require(parameter.lookingAt()) {
            "Parameter is not formatted correctly: \"${mediaType.substring(start)}\" for: \"$mediaType\""
        }

        val name = parameter.group(1)
        // A match without a name group adds nothing and only moves start forward.
        if (name == null) {
            start = parameter.end()
            continue
        }

        val token = parameter.group(2)
        // An unquoted token is used when present, and otherwise group 3. A token wrapped in single
        // quotes loses them, so 'utf-8' becomes utf-8, while a bare '' keeps its quotes because
        // its length is only 2.
        val value = when {
            token == null -> parameter.group(3)
            token.startsWith("'") && token.endsWith("'") && token.length > 2 -> token.substring(1, token.length - 1)
            else -> token
        }

        parameterNamesAndValues.add(name)
        parameterNamesAndValues.add(value)
        start = parameter.end()
    }
    parameterNamesAndValues.toTypedArray()
    return MediaType(mediaType)
}

/**
 * Only a ContinuationImpl can be intercepted. Any other continuation, or a null from
 * intercepted(), returns the argument unchanged.
 */
fun intercepted(continuation: Continuation<*>): Continuation<*> {
    val impl = continuation as? ContinuationImpl
    return impl?.intercepted() ?: continuation
}

/**
 * Returns an immutable list of exactly one element; a null element is allowed when T is nullable.
 */
fun <T> listOf(element: T): List<T> = Collections.singletonList(element)

/**
 * The comparison is exact and case-sensitive, so "get" and "POST" both return true; only "GET" and
 * "HEAD" return false.
 */
fun permitsRequestBody(method: String): Boolean = method != "GET" && method != "HEAD"

@Suppress("UNCHECKED_CAST")
fun startUndispatchedOrReturn(
    coroutine: ScopeCoroutine<Any?>,
    receiver: ScopeCoroutine<Any?>,
    block: suspend ScopeCoroutine<Any?>.() -> Any?
): Any? {
    // Runs the block at once on the current thread with coroutine as its continuation. An
    // exception thrown before the first suspension becomes CompletedExceptionally, so it completes
    // the coroutine like any other result.
    val result: Any? = try {
        (block as Function2<ScopeCoroutine<Any?>, Continuation<Any?>, Any?>).invoke(receiver, coroutine)
    } catch (e: Throwable) {
        CompletedExceptionally(e, false)
    }
    // A suspended block completes coroutine later through its continuation.
    if (result === CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED
    val state = coroutine.makeCompletingOnce(result)
    // Children still running: the caller resumes later
    if (state === COMPLETING_WAITING_CHILDREN) return CoroutineSingletons.COROUTINE_SUSPENDED
    // A failed outcome, whether thrown or returned, is rethrown to the caller; a successful one is
    // unboxed to the plain value.
    if (state is CompletedExceptionally) throw state.cause
    return state.unboxState()
}

/**
 * Encodes value in unit as a shifted Long. Values within range become nanoseconds shifted left
 * with the lowest bit clear, and the rest go through durationOfMillis.
 */
fun toDuration(value: Long, unit: DurationUnit): Long {
    // The nanosecond limit expressed in unit, so the range test below happens in the caller's
    // unit.
    val maxNsInUnit = convertDurationUnitOverflow(4611686018426999999L, DurationUnit.NANOSECONDS, unit)
    // Values that fit are stored as nanoseconds, larger ones as milliseconds
    if (-maxNsInUnit <= value && value <= maxNsInUnit) {
        return convertDurationUnitOverflow(value, unit, DurationUnit.NANOSECONDS) shl 1
    }
    // TimeUnit.convert saturates at Long.MIN_VALUE or MAX_VALUE on overflow, and the clamp keeps
    // the shift in durationOfMillis from overflowing. For example, durationOfMillis(5) gives (5
    // shl 1) + 1 = 11.
    val millis = DurationUnit.MILLISECONDS.timeUnit.convert(value, unit.timeUnit)
    return durationOfMillis(millis.coerceIn(-4611686018427387903L, 4611686018427387903L))
}

@Suppress("UNCHECKED_CAST")
fun wrapWithContinuationImpl(
    block: suspend Any?.() -> Any?,
    receiver: Any?,
    completion: Continuation<Any?>
): Any? {
    // Lets a suspend block be called without a continuation of its own. The wrapper's
    // invokeSuspend just returns the result it receives, so the block's eventual outcome is
    // forwarded to completion.
    val context = completion.context
    // The restricted base class is used for an empty context, the same choice
    // createCoroutineUnintercepted makes.
    val continuation: BaseContinuationImpl = if (context === EmptyCoroutineContext) {
        object : RestrictedContinuationImpl(completion) {
            override fun invokeSuspend(result: Result<Any?>): Any? = result.getOrThrow()
        }
    } else {
        object : ContinuationImpl(completion, context) {
            override fun invokeSuspend(result: Result<Any?>): Any? = result.getOrThrow()
        }
    }
    // Returns the block's immediate result, or COROUTINE_SUSPENDED when it suspends.
    return (block as Function2<Any?, Continuation<Any?>, Any?>).invoke(receiver, continuation)
}
