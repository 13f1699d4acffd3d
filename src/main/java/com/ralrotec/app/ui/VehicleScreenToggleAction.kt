package com.ralrotec.app.ui

import androidx.compose.runtime.MutableState
import com.ralrotec.app.data.ServiceRecordEntity

internal class VehicleScreenToggleAction(private val profileVisible: Boolean, private val onFavoriteVehicles: () -> Unit, private val serviceId: MutableState<Long?>, private val serviceSelected: MutableState<ServiceRecordEntity?>, private val visible: MutableState<Boolean>) :
                        () -> Unit {
                    override fun invoke() {
                        // Clears both the id and the selection before showing, so the editor opens
                        // with no record set. Without that flag, onFavoriteVehicles runs instead.
                        if (profileVisible) {
                            serviceId.value = null
                            serviceSelected.value = null
                            visible.value = true
                        } else {
                            onFavoriteVehicles()
                        }
                    }
                }
