/*
 * Sets the caller's shared state to the given vehicle's id when invoked; every classId value
 * performs the same assignment.
 */
package com.ralrotec.app.ui

import androidx.compose.runtime.MutableState
import com.ralrotec.app.data.VehicleEntity

/**
 * The state object comes from the caller, so the new id is visible to everything that reads it.
 */
class CommunityScreenTwelfthLambda(
    private val classId: Int,
    private val state: MutableState<Long?>,
    private val entity: VehicleEntity,
) : kotlin.jvm.functions.Function0<kotlin.Unit> {

    override fun invoke() {
        when (classId) {
                    0 -> {
                 state.value = entity.id
                    }
                    1 -> {
                 state.value = entity.id
                    }
                    else -> {
                 state.value = entity.id
                    }
        }
    }
}
