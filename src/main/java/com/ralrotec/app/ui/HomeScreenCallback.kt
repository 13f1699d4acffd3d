/*
 * Packs three different home-screen click handlers into one callable object, with the secondary
 * constructor used deciding an integer action code. Each constructor puts its arguments into the
 * same generic slots (target, subject, argument, extra and two MutableState fields), and invoke
 * casts them back according to that code. Code 0 saves a confirmed mileage and sets two Boolean
 * states to false. Code 1 starts an OBD adapter connection in a coroutine. Any other code tidies
 * the form rows and hands the form to a save callback.
 */
package com.ralrotec.app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.ralrotec.app.data.VehicleEntity
import com.ralrotec.app.garage.MileageCheck
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
internal class HomeScreenCallback private constructor(
    private val action: Int,
    private val target: Any?,
    private val subject: Any?,
    private val argument: Any?,
    private val extra: Any?,
    private val firstState: MutableState<*>,
    private val secondState: MutableState<*>,
) : () -> Unit {

    /**
     * Action 0: newMileage is checked with !! only when invoked, so a null value throws at click
     * time, not at construction.
     */
    constructor(
        context: Context,
        confirmDialogVisible: MutableState<Boolean>,
        editDialogVisible: MutableState<Boolean>,
        vehicle: VehicleEntity,
        viewModel: LancerViewModel,
        newMileage: Int?,
    ) : this(0, viewModel, vehicle, newMileage, context, confirmDialogVisible, editDialogVisible)

    /**
     * Action 1: the whole addressState is stored rather than its value, so the address typed at
     * click time is the one used.
     */
    constructor(
        addressState: MutableState<String>,
        connectingState: MutableState<Boolean>,
        statusState: MutableState<Boolean>,
        viewModel: LancerViewModel,
        onConnected: () -> Unit,
        scope: CoroutineScope,
    ) : this(1, viewModel, scope, onConnected, statusState, addressState, connectingState)

    /**
     * Action 2 slot layout: date goes to subject, mileage to argument, cost to extra, rows to
     * firstState and notes to secondState.
     */
    constructor(
        onSave: (Int, Long, Double, String, String) -> Unit,
        mileage: Int?,
        date: LocalDate?,
        cost: Double?,
        rowsState: MutableState<List<String>>,
        notesState: MutableState<String>,
    ) : this(2, onSave, date, mileage, cost, rowsState, notesState)

    override fun invoke() {
        when (action) {
            0 -> {
                val viewModel = target as LancerViewModel
                val vehicle = subject as VehicleEntity
                val newMileage = argument as Int?
                val context = extra as Context
                // If newMileage is null, !! throws here, before the vehicle is updated, the
                // mileage is marked confirmed or either state is changed.
                viewModel.updateVehicle(vehicle.copy(mileage = newMileage!!))
                MileageCheck.markConfirmed(context, vehicle.id)
                (firstState as MutableState<Boolean>).value = false
                (secondState as MutableState<Boolean>).value = false
            }
            1 -> {
                val scope = subject as CoroutineScope
                val viewModel = target as LancerViewModel
                val onConnected = argument as () -> Unit
                val statusState = extra as MutableState<Boolean>
                val address = (firstState as MutableState<String>).value
                scope.launch {
                    // secondState holds the connecting flag and statusState holds the status flag,
                    // and they are passed in that order.
                    viewModel.connectObdAdapter(address, onConnected, secondState as MutableState<Boolean>, statusState)
                }
            }
            else -> {
                // Each row gets all three fields trimmed and commas in the third field turned into
                // dots, so " 12,50 " becomes "12.50". Rows whose first field is blank are dropped,
                // and the rest are joined with newlines.
                val onSave = target as (Int, Long, Double, String, String) -> Unit
                val mileage = argument as Int?
                val date = subject as LocalDate?
                val cost = extra as Double?
                // Each row keeps three tab-separated fields; the third uses '.' as decimal separator.
                val parts = (firstState as MutableState<List<String>>).value
                    .map { row ->
                        listOf(
                            field(row, 0).trim(),
                            field(row, 1).trim(),
                            field(row, 2).replace(',', '.').trim(),
                        ).joinToString(separator = "\t")
                    }
                    .filter { row -> field(row, 0).isNotBlank() }
                    .joinToString(separator = "\n")
                // Any null mileage, date or cost throws here. The date is sent as an epoch day
                // count, so 1970-01-10 becomes 9, and the notes are trimmed.
                onSave(mileage!!, date!!.toEpochDay(), cost!!, (secondState as MutableState<String>).value.trim(), parts)
            }
        }
    }
}
