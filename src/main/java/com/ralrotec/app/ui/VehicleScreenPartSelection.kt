package com.ralrotec.app.ui

import androidx.compose.runtime.MutableState

import com.ralrotec.app.data.InstalledPartEntity
import com.ralrotec.app.data.MaintenanceScheduleEntity

/**
 * Action 0 handles installed-part taps and action 1 handles schedule taps. extra holds
 * showPartDialog or onRequireAuth to match the action.
 */
internal class VehicleScreenPartSelection private constructor(
    private val action: Int,
    private val isAuthenticated: Boolean,
    private val firstState: MutableState<Any?>,
    private val secondState: MutableState<Any?>,
    private val extra: Any?
) : Function1<Any, Unit> {

    constructor(
        selectedScheduleState: MutableState<Any?>,
        showScheduleDialog: MutableState<Any?>,
        onRequireAuth: Function0<Unit>,
        isAuthenticated: Boolean
    ) : this(1, isAuthenticated, selectedScheduleState, showScheduleDialog, onRequireAuth)

    constructor(
        isAuthenticated: Boolean,
        pendingPart: MutableState<Any?>,
        editingPart: MutableState<Any?>,
        showPartDialog: MutableState<Any?>
    ) : this(0, isAuthenticated, pendingPart, editingPart, showPartDialog)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(item: Any) {
        when (action) {
            0 -> {
                val showPartDialog = extra as MutableState<Any?>
                val part = item as InstalledPartEntity
                // Signed out, a part tap is ignored.
                if (isAuthenticated) {
                    // Clears the pending service link and stores the tapped part before the part
                    // dialog opens.
                    firstState.value = null
                    secondState.value = part
                    showPartDialog.value = true
                }
            }
            else -> {
                val onRequireAuth = extra as Function0<Unit>
                val schedule = item as MaintenanceScheduleEntity
                // Signed out, a schedule tap calls onRequireAuth instead of opening the
                // schedule dialog.
                if (isAuthenticated) {
                    firstState.value = schedule
                    secondState.value = true
                } else {
                    onRequireAuth()
                }
            }
        }
    }
}
