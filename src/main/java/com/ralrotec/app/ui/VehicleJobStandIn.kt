package com.ralrotec.app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.ralrotec.app.data.VehicleEntity
import kotlinx.coroutines.CoroutineScope

/**
 * Stand-in: the vehicle job that AuthGateLambda14 kind 6 launches under an R8 name. Its own code is lost and nothing in
 * the program builds that kind, so this only lets the class compile and does nothing when run.
 */
@Suppress("UNUSED_PARAMETER")
internal fun `MutatorMutex$mutateWith$2`(
    busy: MutableState<*>,
    context: Context,
    vehicle: VehicleEntity,
    message: MutableState<*>,
    error: MutableState<*>,
    result: MutableState<*>,
    firstOption: State<*>,
    secondOption: State<*>,
    completion: Any?,
): suspend CoroutineScope.() -> Unit = {}
