/*
 * Packs four single-argument callbacks that share the state field, chosen by classId. They route a
 * tapped index by list size, refresh Bluetooth availability through an ElmViewModel, launch an ad
 * or message job with a reason, and save a diagnostic record. The secondary constructors fix
 * classId to 1 and 3.
 */
package com.ralrotec.app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.ralrotec.app.ui.ViewModelScopeBridge as Lifecycle
import com.ralrotec.app.data.DiagnosticRecordEntity
import com.ralrotec.app.data.MarketplaceAdEntity
import com.ralrotec.app.data.MarketplaceMessageEntity
import com.ralrotec.app.data.VehicleEntity
import com.ralrotec.app.obd.ElmViewModel
import kotlinx.coroutines.JobKt

class ProfileScreenLambda4(val first: Any?, val second: Any?, val third: Any?, val state: MutableState<Any?>, val classId: Int) : Function1<Any?, Unit> {

    /**
     * permissionGranted becomes the shared fourth field, and bluetoothEnabled and devices move to
     * second and third, so branch 1 reads them from there.
     */
    constructor(model: ElmViewModel, permissionGranted: MutableState<Any?>, bluetoothEnabled: MutableState<*>, devices: MutableState<*>) : this(model, bluetoothEnabled, devices, permissionGranted, 1)

    /**
     * The two states swap places here as well: editState becomes third and state is the shared
     * field that branch 3 clears.
     */
    constructor(model: LancerViewModel, vehicle: VehicleEntity, state: MutableState<Any?>, editState: MutableState<*>) : this(model, vehicle, editState, state, 3)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?) {
        when (classId) {
            0 -> {
                val onNoItems = first as Function0<*>
                val onSingleItem = second as Function2<Any?, Any?, *>
                val itemsState = third as State<*>
                val index = p0 as Int
                // Routes by list size: 0 calls onNoItems, 1 calls onSingleItem with the sole
                // element and the index, and 2 or more store the index in state. The single-item
                // case reads the list from itemsState a second time.
                val size = (itemsState.value as List<*>).size
                if (size != 0) {
                    if (size != 1) {
                        state.value = index
                    } else {
                        onSingleItem.invoke((itemsState.value as List<*>).first(), index)
                    }
                } else {
                    onNoItems.invoke()
                }
            }
            1 -> {
                val model = first as ElmViewModel
                val bluetoothEnabled = second as MutableState<*>
                val devices = third as MutableState<*>
                // Here state is the permissionGranted value given to the ElmViewModel constructor.
                MathKt.`ElmDiagnosticsScreen$refreshAvailability`(model, state, bluetoothEnabled, devices)
            }
            2 -> {
                val viewModel = first as LancerViewModel
                val message = second as MarketplaceMessageEntity?
                val ad = third as MarketplaceAdEntity?
                val reason = p0 as String
                // Exactly one id is set: with a message, adId is null and messageId is the
                // message's id. Without a message, ad must be non-null, or the !! throws a
                // NullPointerException.
                val adId: Long? = if (message == null) ad!!.id else null
                val messageId: Long? = message?.id
                JobKt.`launch$default`(Lifecycle.getViewModelScope(viewModel), null,
                        `OnBackInstance$job$1`(viewModel, adId, messageId, reason, null, 18), 3)
                state.value = false
            }
            else -> {
                val viewModel = first as LancerViewModel
                val vehicle = second as VehicleEntity
                val editState = third as MutableState<Any?>
                val record = p0 as DiagnosticRecordEntity
                // An id of 0L goes through addDiagnostic, while any other id launches the
                // addDiagnostic coroutine directly with 1 as its last argument.
                if (record.id == 0L) {
                    viewModel.addDiagnostic(record)
                } else {
                    JobKt.`launch$default`(Lifecycle.getViewModelScope(viewModel), null,
                            `LancerViewModel$addDiagnostic$1`(viewModel, record, null, 1), 3)
                }
                // Mileage is raised only when the record's value is higher than the vehicle's; an
                // equal or lower value changes nothing.
                if (record.mileage > vehicle.mileage) {
                    viewModel.updateVehicle(vehicle.copy(mileage = record.mileage))
                }
                // Both states are cleared as soon as the save is started, not after it completes.
                state.value = false
                editState.value = null
            }
        }
    }
}
