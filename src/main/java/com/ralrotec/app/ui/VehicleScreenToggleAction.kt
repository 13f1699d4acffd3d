package com.ralrotec.app.ui

import androidx.compose.runtime.MutableState
import com.ralrotec.app.data.ServiceRecordEntity

internal class VehicleScreenToggleAction(private val isAuthenticated: Boolean, private val onRequireAuth: () -> Unit, private val serviceId: MutableState<Long?>, private val serviceSelected: MutableState<ServiceRecordEntity?>, private val visible: MutableState<Boolean>) :
                        () -> Unit {
                    override fun invoke() {
                        // Clears both the id and the selection before showing, so the editor opens
                        // with no record set. Signed out, onRequireAuth runs instead.
                        if (isAuthenticated) {
                            serviceId.value = null
                            serviceSelected.value = null
                            visible.value = true
                        } else {
                            onRequireAuth()
                        }
                    }
                }
