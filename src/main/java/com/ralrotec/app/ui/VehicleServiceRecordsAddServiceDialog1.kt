/*
 * Builds the click handler for a service dialog's save button and renders that button, enabled
 * only when canSave is true. classId picks one of two modes, and the public constructor used sets
 * it. Mode 0 merges already parsed date, mileage and cost values into an existing record or into a
 * new blank one. Mode 1 builds a new record by parsing the date and cost text states at click time
 * and resolving the service id from a list of (id, name) pairs. Fields that differ between modes
 * are typed Any?, and invoke casts them back according to classId.
 */
package com.ralrotec.app.ui

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.ralrotec.app.data.ServiceRecordEntity
import com.ralrotec.app.data.VehicleEntity
import java.time.LocalDate

/**
 * Slots shared by both modes; existing, parsedDate and parsedCost hold different types depending
 * on classId, so they must only be read through the casts in invoke.
 */
class VehicleServiceRecordsAddServiceDialog1 private constructor(
    val classId: Int,
    val existing: Any?,
    val vehicle: VehicleEntity,
    val onSave: (ServiceRecordEntity) -> Unit,
    val typeState: MutableState<String>,
    val descriptionState: MutableState<String>,
    val parsedDate: Any?,
    val parsedMileage: Int?,
    val parsedCost: Any?,
    val commentState: MutableState<String>,
    val serviceIdState: MutableState<String>,
    val canSave: Boolean,
) {
    constructor(
        existing: ServiceRecordEntity?,
        vehicle: VehicleEntity,
        onSave: (ServiceRecordEntity) -> Unit,
        typeState: MutableState<String>,
        descriptionState: MutableState<String>,
        parsedDate: LocalDate?,
        parsedMileage: Int?,
        parsedCost: Double?,
        commentState: MutableState<String>,
        serviceIdState: MutableState<String>,
        canSave: Boolean,
    ) : this(
        0, existing, vehicle, onSave, typeState, descriptionState, parsedDate, parsedMileage, parsedCost,
        commentState, serviceIdState, canSave,
    )

    /**
     * The services list goes into the existing slot, the date text state into parsedDate and the
     * cost text state into parsedCost; mode 1 ignores any existing record.
     */
    constructor(
        services: List<Pair<Int, String>>,
        onSave: (ServiceRecordEntity) -> Unit,
        vehicle: VehicleEntity,
        parsedMileage: Int?,
        canSave: Boolean,
        typeState: MutableState<String>,
        descriptionState: MutableState<String>,
        commentState: MutableState<String>,
        serviceIdState: MutableState<String>,
        dateTextState: MutableState<String>,
        costTextState: MutableState<String>,
    ) : this(
        1, services, vehicle, onSave, typeState, descriptionState, dateTextState, parsedMileage, costTextState,
        commentState, serviceIdState, canSave,
    )

    @Composable
    @Suppress("UNCHECKED_CAST")
    operator fun invoke() {
        when (classId) {
            0 -> {
                val record = existing as ServiceRecordEntity?
                val date = parsedDate as LocalDate?
                val cost = parsedCost as Double?
                val action = remember(
                    record, vehicle, onSave, typeState, descriptionState, date, parsedMileage, cost,
                    commentState, serviceIdState,
                ) {
                    {
                        // copy keeps the id and any other fields of an existing record; a new
                        // record starts from placeholder zeros that the copy then overwrites.
                        val base = record ?: ServiceRecordEntity(vehicleId = vehicle.id, type = "", description = "", dateEpochDay = 0, mileage = 0, cost = 0.0)
                        // A null date becomes today, a null mileage becomes the vehicle's mileage,
                        // and a blank or non-numeric service id becomes null; for example "12"
                        // gives 12L.
                        val entry = base.copy(
                            type = typeState.value.trim(),
                            description = descriptionState.value.trim(),
                            dateEpochDay = (date ?: LocalDate.now()).toEpochDay(),
                            mileage = parsedMileage ?: vehicle.mileage,
                            cost = cost ?: 0.0,
                            comment = commentState.value.trim(),
                            serviceId = serviceIdState.value.toLongOrNull(),
                        )
                        onSave(entry)
                        Unit
                    }
                }
                Button(onClick = action, enabled = canSave, content = ComposableSingletonsVehicleServiceRecordsKt.lambda4)
            }
            else -> {
                val services = existing as List<Pair<Int, String>>
                val dateTextState = parsedDate as MutableState<String>
                val costTextState = parsedCost as MutableState<String>
                // Only the captured plain values are keys; the MutableState values are read when
                // the button is clicked, so later text edits still reach the record.
                val action = remember(services, onSave, vehicle, parsedMileage) {
                    {
                        // The explicit id wins; otherwise, with type "Oil" and services [(3,
                        // "Oil")], the record gets 3L, and with no matching name it gets null.
                        val selectedType = typeState.value.trim()
                        // Fall back to the directory entry whose name matches the chosen type
                        val resolvedService = serviceIdState.value.toLongOrNull()
                            ?: services.firstOrNull { it.second == selectedType }?.first?.toLong()
                        // Any text that LocalDate.parse rejects, including an empty field,
                        // silently becomes today's date.
                        val serviceDate = try {
                            LocalDate.parse(dateTextState.value)
                        } catch (e: Exception) {
                            LocalDate.now()
                        }
                        // Cost text that does not parse, such as "" or "abc", is saved as 0.0.
                        onSave(
                            ServiceRecordEntity(
                                vehicleId = vehicle.id,
                                type = selectedType,
                                description = descriptionState.value.trim(),
                                dateEpochDay = serviceDate.toEpochDay(),
                                mileage = parsedMileage ?: vehicle.mileage,
                                cost = costTextState.value.toDoubleOrNull() ?: 0.0,
                                comment = commentState.value.trim(),
                                serviceId = resolvedService,
                            )
                        )
                        Unit
                    }
                }
                Button(onClick = action, enabled = canSave, content = ComposableSingletonsVehicleServiceRecordsKt.lambda4)
            }
        }
    }
}
