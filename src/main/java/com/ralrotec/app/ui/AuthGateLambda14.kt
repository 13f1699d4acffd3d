/*
 * Bundles captured screen state into a single zero-argument click callback whose behaviour is
 * picked by `kind`, and each secondary constructor fixes that kind. Every secondary constructor
 * reorders its arguments into nine untyped slots plus the tag, and `invoke` casts the slots back
 * by position, so a constructor's argument order and its branch's casts must change together.
 * Kinds 0, 1, 2, 3 and 6 update state at once and then launch a coroutine on the captured scope.
 * They pass the same `MutableState` objects to that coroutine so it can write results back. Kinds
 * 4 and 5 build an entity and hand it straight to an `onSave` callback. The password kinds
 * validate first, so invalid input only sets the error state.
 */
package com.ralrotec.app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.ralrotec.app.auth.AuthSessionManager
import com.ralrotec.app.data.CommunityPostEntity
import com.ralrotec.app.data.DiagnosticRecordEntity
import com.ralrotec.app.data.MaintenanceScheduleEntity
import com.ralrotec.app.data.VehicleEntity
import com.ralrotec.app.obd.`ElmViewModel$connect$1`
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The meaning of each slot depends on `kind`. For example, `field3` holds the connect function for
 * kind 0, the post for kind 1, the session manager for kind 2 and the context for kind 3. Only the
 * secondary constructors set `kind`, so each kind's slot layout stays fixed.
 */
class AuthGateLambda14 private constructor(
    private val field0: Any?,
    private val field1: MutableState<*>,
    private val field2: MutableState<*>,
    private val field3: Any?,
    private val field4: Any?,
    private val field5: Any?,
    private val field6: Any?,
    private val field7: Any?,
    private val field8: Any?,
    private val kind: Int,
) : () -> Unit {
    /**
     * Kind 0 puts `connect` and `onResult` in `field3` and `field4`, and the result, status,
     * detail and log states in `field5` to `field8`.
     */
    constructor(
        scope: CoroutineScope,
        connecting: MutableState<Boolean>,
        connectError: MutableState<String?>,
        connect: Function4<*, *, *, *, *>,
        onResult: Function3<*, *, *, *>,
        resultState: MutableState<*>,
        statusState: MutableState<*>,
        detailState: MutableState<*>,
        logState: MutableState<*>,
    ) : this(scope, connecting, connectError, connect, onResult, resultState, statusState, detailState, logState, 0)
    /**
     * Kind 1 puts the scope in `field0` even though it is the last argument. Title and content go
     * to `field1`/`field2`, the post to `field3`, the model to `field4`, tags and images to
     * `field5`/`field6`, and saving and error to `field7`/`field8`.
     */
    constructor(
        title: MutableState<String>,
        content: MutableState<String>,
        tags: MutableState<List<*>>,
        images: MutableState<List<*>>,
        saving: MutableState<*>,
        error: MutableState<*>,
        post: CommunityPostEntity,
        model: LancerViewModel,
        scope: CoroutineScope,
    ) : this(scope, title, content, post, model, tags, images, saving, error, 1)
    /**
     * Kind 2 puts the session manager and context in `field3`/`field4`, error and loading in
     * `field5`/`field6`, and email and user name in `field7`/`field8`.
     */
    constructor(
        scope: CoroutineScope,
        password: MutableState<String>,
        passwordConfirm: MutableState<String>,
        error: MutableState<String?>,
        loading: MutableState<Boolean>,
        sessionManager: AuthSessionManager,
        email: MutableState<*>,
        userName: MutableState<*>,
        context: Context,
    ) : this(scope, password, passwordConfirm, sessionManager, context, error, loading, email, userName, 2)
    /**
     * Kind 3 puts the context in `field3`, `onDone` in `field4`, the current password in `field5`,
     * error in `field6`, loading in `field7` and the session manager in `field8`.
     */
    constructor(
        context: Context,
        newPassword: MutableState<String>,
        passwordConfirm: MutableState<String>,
        currentPassword: MutableState<String>,
        error: MutableState<String?>,
        loading: MutableState<Boolean>,
        sessionManager: AuthSessionManager,
        onDone: () -> Unit,
        scope: CoroutineScope,
    ) : this(scope, newPassword, passwordConfirm, context, onDone, currentPassword, error, loading, sessionManager, 3)
    /**
     * Kind 4 has no scope, so `field0` holds the save callback. Mileage and date go to
     * `field3`/`field4`, status and notes to `field5`/`field6`, and the existing record and
     * vehicle to `field7`/`field8`.
     */
    constructor(
        onSave: (DiagnosticRecordEntity) -> Unit,
        existing: DiagnosticRecordEntity?,
        vehicle: VehicleEntity,
        mileage: Int?,
        date: LocalDate?,
        code: MutableState<String>,
        system: MutableState<String>,
        status: MutableState<String>,
        notes: MutableState<String>,
    ) : this(onSave, code, system, mileage, date, status, notes, existing, vehicle, 4)
    /**
     * Kind 5 puts last mileage and date in `field3`/`field4`, the existing schedule and vehicle in
     * `field5`/`field6`, and both intervals in `field7`/`field8`.
     */
    constructor(
        onSave: (MaintenanceScheduleEntity) -> Unit,
        existing: MaintenanceScheduleEntity?,
        vehicle: VehicleEntity,
        intervalKm: Int?,
        intervalDays: Long?,
        lastMileage: Int?,
        lastDate: LocalDate?,
        title: MutableState<String>,
        notes: MutableState<String>,
    ) : this(onSave, title, notes, lastMileage, lastDate, existing, vehicle, intervalKm, intervalDays, 5)
    /**
     * Kind 6 puts the two option states in `field3`/`field4`, the message, error and result states
     * in `field5` to `field7`, and the context last in `field8`.
     */
    constructor(
        scope: CoroutineScope,
        selectedVehicle: MutableState<VehicleEntity?>,
        busyState: MutableState<*>,
        context: Context,
        messageState: MutableState<*>,
        errorState: MutableState<*>,
        resultState: MutableState<*>,
        firstOption: MutableState<*>,
        secondOption: MutableState<*>,
    ) : this(scope, selectedVehicle, busyState, firstOption, secondOption, messageState, errorState, resultState, context, 6)

    /**
     * The generic casts are unchecked. A slot with the wrong content therefore fails with
     * ClassCastException only where its value is first used, not at the cast.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                val scope = field0 as CoroutineScope
                val connect = field3 as Function4<*, *, *, *, *>
                val onResult = field4 as Function3<*, *, *, *>
                val connecting = field1 as MutableState<Boolean>
                // The connecting flag is raised and the old error cleared before the launch, so
                // the UI shows progress even before the coroutine starts. Both states are passed
                // to the launched block as well.
                connecting.value = true
                val connectError = field2 as MutableState<String?>
                connectError.value = null
                // `launch` returns at once, so `invoke` never waits for the connection attempt.
                scope.launch(
                    block = `ElmViewModel$connect$1`(
                        connect,
                        onResult,
                        field5 as MutableState<*>,
                        field6 as MutableState<*>,
                        field7 as MutableState<*>,
                        field8 as MutableState<*>,
                        connectError,
                        connecting,
                        null,
                    ) as suspend CoroutineScope.() -> Unit,
                )
            }
            1 -> {
                val post = field3 as CommunityPostEntity
                val scope = field0 as CoroutineScope
                val model = field4 as LancerViewModel
                // `copy` keeps every other field of the post, including its id, and replaces only
                // the title and body with trimmed text.
                val updated = post.copy(
                    title = (field1 as State<String>).value.trim(),
                    body = (field2 as State<String>).value.trim(),
                )
                // Tags and images are read as list values at click time, so edits made after the
                // click do not reach this save.
                val tags = (field5 as State<List<*>>).value
                val images = (field6 as State<List<*>>).value
                scope.launch(
                    block = `MutatorMutex$mutate$2`(
                        model,
                        updated,
                        tags,
                        images,
                        field7 as MutableState<*>,
                        field8 as MutableState<*>,
                        null,
                        4,
                    ) as suspend CoroutineScope.() -> Unit,
                )
            }
            2 -> {
                val scope = field0 as CoroutineScope
                val error = field5 as MutableState<String?>
                val loading = field6 as MutableState<Boolean>
                val sessionManager = field3 as AuthSessionManager
                val context = field4 as Context
                val password = (field1 as State<String>).value
                val passwordConfirm = (field2 as State<String>).value
                // The checks run in order and the first match wins. Three spaces fail the length
                // check. Eight spaces pass the length check but get the blank message. A mismatch
                // is reported only when both earlier checks pass.
                val invalid = when {
                    password.length < 8 -> "\u041f\u0430\u0440\u043e\u043b\u044c \u0434\u043e\u043b\u0436\u0435\u043d \u0441\u043e\u0434\u0435\u0440\u0436\u0430\u0442\u044c \u043d\u0435 \u043c\u0435\u043d\u0435\u0435 8 \u0441\u0438\u043c\u0432\u043e\u043b\u043e\u0432"
                    password.isBlank() -> "\u041f\u0430\u0440\u043e\u043b\u044c \u043d\u0435 \u043c\u043e\u0436\u0435\u0442 \u0441\u043e\u0441\u0442\u043e\u044f\u0442\u044c \u0438\u0437 \u043f\u0440\u043e\u0431\u0435\u043b\u043e\u0432"
                    password != passwordConfirm -> "\u041f\u0430\u0440\u043e\u043b\u0438 \u043d\u0435 \u0441\u043e\u0432\u043f\u0430\u0434\u0430\u044e\u0442"
                    else -> null
                }
                // When the input is invalid, only the error text changes. The loading state is
                // left as it was and nothing is launched.
                if (invalid != null) {
                    error.value = invalid
                } else {
                    loading.value = true
                    error.value = null
                    // `field1` is passed as the password state itself rather than its string,
                    // together with the email and user-name states, so the block reads their
                    // values when it runs.
                    scope.launch(
                        block = PasswordJobs(
                            sessionManager,
                            field7 as MutableState<*>,
                            field8 as MutableState<*>,
                            field1,
                            context,
                            error,
                            loading,
                            null,
                            6,
                        ) as suspend CoroutineScope.() -> Unit,
                    )
                }
            }
            3 -> {
                val scope = field0 as CoroutineScope
                val currentPassword = field5 as State<String>
                val error = field6 as MutableState<String?>
                val loading = field7 as MutableState<Boolean>
                val sessionManager = field8 as AuthSessionManager
                val context = field3 as Context
                val onDone = field4 as () -> Unit
                val newPassword = field1 as State<String>
                val password = newPassword.value
                val passwordConfirm = (field2 as State<String>).value
                // This is a `var` because the extra check below may still fill it in.
                var invalid = when {
                    password.length < 8 -> "\u041f\u0430\u0440\u043e\u043b\u044c \u0434\u043e\u043b\u0436\u0435\u043d \u0441\u043e\u0434\u0435\u0440\u0436\u0430\u0442\u044c \u043d\u0435 \u043c\u0435\u043d\u0435\u0435 8 \u0441\u0438\u043c\u0432\u043e\u043b\u043e\u0432"
                    password.isBlank() -> "\u041f\u0430\u0440\u043e\u043b\u044c \u043d\u0435 \u043c\u043e\u0436\u0435\u0442 \u0441\u043e\u0441\u0442\u043e\u044f\u0442\u044c \u0438\u0437 \u043f\u0440\u043e\u0431\u0435\u043b\u043e\u0432"
                    password != passwordConfirm -> "\u041f\u0430\u0440\u043e\u043b\u0438 \u043d\u0435 \u0441\u043e\u0432\u043f\u0430\u0434\u0430\u044e\u0442"
                    else -> null
                }
                // The same-as-current check runs only after the basic checks pass. So a
                // seven-character new password equal to the current one still gets the length
                // message.
                if (invalid == null) {
                    // The new password must differ from the current one
                    invalid = if (newPassword.value == currentPassword.value) {
                        "\u041d\u043e\u0432\u044b\u0439 \u043f\u0430\u0440\u043e\u043b\u044c \u0434\u043e\u043b\u0436\u0435\u043d \u043e\u0442\u043b\u0438\u0447\u0430\u0442\u044c\u0441\u044f \u043e\u0442 \u0442\u0435\u043a\u0443\u0449\u0435\u0433\u043e"
                    } else {
                        null
                    }
                }
                if (invalid != null) {
                    error.value = invalid
                } else {
                    loading.value = true
                    error.value = null
                    // Both password states and `onDone` are passed as objects, so the block reads
                    // the current values and can call the completion callback itself.
                    scope.launch(
                        block = PasswordJobs(
                            sessionManager,
                            currentPassword,
                            newPassword,
                            context,
                            onDone,
                            error,
                            loading,
                            null,
                            5,
                        ) as suspend CoroutineScope.() -> Unit,
                    )
                }
            }
            // Kind 4 runs synchronously on the caller's thread because it captures no scope.
            4 -> {
                val onSave = field0 as (DiagnosticRecordEntity) -> Unit
                val existing = field7 as DiagnosticRecordEntity?
                val vehicle = field8 as VehicleEntity
                val mileage = field3 as Int?
                val date = field4 as LocalDate?
                val status = field5 as State<String>
                val notes = field6 as State<String>
                // When `existing` is null, the record gets id 0 and a null server id. Code and
                // notes are trimmed, while system and status are used as entered. `mileage!!` and
                // `date!!` throw if either is null, so the form must supply both before this runs.
                // The date is stored as an epoch day, for example 1970-01-11 becomes 10.
                onSave(
                    DiagnosticRecordEntity(
                        existing?.id ?: 0L,
                        existing?.serverId,
                        vehicle.id,
                        (field1 as State<String>).value.trim(),
                        (field2 as State<String>).value,
                        status.value,
                        mileage!!,
                        date!!.toEpochDay(),
                        notes.value.trim(),
                    ),
                )
            }
            5 -> {
                // Kind 5 uses the same id and server-id rule as kind 4, and it also throws if the
                // last mileage or last date is null.
                val onSave = field0 as (MaintenanceScheduleEntity) -> Unit
                val existing = field5 as MaintenanceScheduleEntity?
                val vehicle = field6 as VehicleEntity
                // An interval of 15000 is stored unchanged, while 0 or -5 becomes null through
                // `takeIf`.
                val intervalKm = field7 as Int?
                val intervalDays = field8 as Long?
                val lastMileage = field3 as Int?
                val lastDate = field4 as LocalDate?
                // Non-positive intervals are stored as null
                onSave(
                    MaintenanceScheduleEntity(
                        id = existing?.id ?: 0L,
                        serverId = existing?.serverId,
                        vehicleId = vehicle.id,
                        title = (field1 as State<String>).value.trim(),
                        intervalKm = intervalKm?.takeIf { it > 0 },
                        intervalDays = intervalDays?.takeIf { it > 0L },
                        lastMileage = lastMileage!!,
                        lastDateEpochDay = lastDate!!.toEpochDay(),
                        comment = (field2 as State<String>).value.trim(),
                    ),
                )
            }
            else -> {
                // The else branch handles kind 6 and any other value.
                val scope = field0 as CoroutineScope
                val context = field8 as Context
                val vehicle = (field1 as State<VehicleEntity?>).value
                // With no vehicle selected, the click does nothing: no state changes and no error
                // is shown.
                if (vehicle != null) {
                    // The busy state is passed through uncast, and the two option states are
                    // passed as read-only `State`.
                    scope.launch(
                        block = `MutatorMutex$mutateWith$2`(
                            field2,
                            context,
                            vehicle,
                            field5 as MutableState<*>,
                            field6 as MutableState<*>,
                            field7 as MutableState<*>,
                            field3 as State<*>,
                            field4 as State<*>,
                            null,
                        ) as suspend CoroutineScope.() -> Unit,
                    )
                }
            }
        }
    }
}
