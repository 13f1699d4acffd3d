/*
 * Builds the lazy list for the ELM diagnostics screen from the view model's state and the captured
 * Compose states. Items are added top to bottom through a chain of gates: Bluetooth availability,
 * permission, adapter enabled, connection progress and device choice. At the first gate that is
 * not met, the code adds that gate's card and ends the list. Only a connected state goes on to
 * live data, charts, trouble-code actions and, once codes are read, their details and report
 * saving.
 */
package com.ralrotec.app.ui

import android.bluetooth.BluetoothDevice
import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.ralrotec.app.data.VehicleEntity
import com.ralrotec.app.obd.ElmViewModel
import com.ralrotec.app.obd.ObdParameters

class ElmDiagnosticsScreenLambda3(
    private val model: ElmViewModel,
    private val onBack: () -> Unit,
    private val state: State<ElmViewModel.State>,
    private val permissionGranted: MutableState<Boolean>,
    private val launcher: ManagedActivityResultLauncher<*, *>,
    private val bluetoothEnabled: MutableState<Boolean>,
    private val context: Context,
    private val devices: MutableState<List<ElmViewModel.PairedAdapter>>,
    private val confirmClear: MutableState<*>,
    private val vehicles: State<*>,
    private val selectedVehicle: MutableState<*>,
    private val vehicle: VehicleEntity?,
    private val lancerViewModel: LancerViewModel,
    private val diagnostics: State<*>
) : (LazyListScope) -> Unit {
    /**
     * Each check reads state.value afresh, so every branch works on the state as of this call. The
     * error and info cards come before any gate can return, so they show at every stage of the
     * screen.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item { DiagnosticsHeader(onBack = onBack) }
        val error = state.value.error
        if (error != null) {
            lazyListScope.item { ErrorCard(error, model) }
        }
        val message = state.value.message
        if (message != null) {
            lazyListScope.item { InfoCard(message, model) }
        }
        if (model.bluetoothAdapter == null) {
            lazyListScope.item { NoBluetoothCard() }
            return
        }
        if (!permissionGranted.value) {
            lazyListScope.item { PermissionCard(launcher, model) }
            return
        }
        if (!bluetoothEnabled.value) {
            lazyListScope.item {
                EnableBluetoothCard(context, model, permissionGranted, bluetoothEnabled, devices)
            }
            return
        }
        // CONNECTING is checked before the general not-connected branch, so a connecting device
        // shows progress instead of falling through to the device picker.
        if (state.value.status == ElmViewModel.Status.CONNECTING) {
            lazyListScope.item { ConnectingCard(state) }
            return
        }
        if (state.value.status != ElmViewModel.Status.CONNECTED) {
            lazyListScope.item { DevicesHeader() }
            // An empty paired list shows only the no-devices card; the refresh button appears
            // below a non-empty list.
            if (devices.value.isEmpty()) {
                lazyListScope.item {
                    NoDevicesCard(context, model, permissionGranted, bluetoothEnabled, devices)
                }
            } else {
                val pairedDevices = devices.value
                // Device rows are keyed by address, so the lazy list tracks each adapter by its
                // address across recompositions.
                lazyListScope.items(pairedDevices.size, key = { pairedDevices[it].address }, itemContent = ServicesScreenItemContent(pairedDevices, model, 3).uncheckedAs())
                lazyListScope.item {
                    RefreshDevicesButton(model, permissionGranted, bluetoothEnabled, devices)
                }
            }
            return
        }
        lazyListScope.item { ConnectionCard(model, state) }
        if (state.value.values.isNotEmpty()) {
            lazyListScope.item { LiveDataHeader() }
            // Only parameters that already have a reading are listed
            val arrayList = state.value.liveParameters.filter { parameter ->
                state.value.values.keys.contains(parameter.pid)
            }
            lazyListScope.items(arrayList.size, key = { arrayList[it].pid }, itemContent = ServicesScreenItemContent(arrayList, state, 2).uncheckedAs())
        }
        val rpmHistory = state.value.history[ObdParameters.rpm.pid] ?: emptyList()
        val coolantHistory = state.value.history[ObdParameters.coolant.pid] ?: emptyList()
        // The header needs at least two points in either history, but each chart needs only one.
        // For example, with 1 rpm point and 3 coolant points, both charts are drawn.
        if (rpmHistory.size >= 2 || coolantHistory.size >= 2) {
            lazyListScope.item { ChartsHeader() }
            if (rpmHistory.isNotEmpty()) {
                lazyListScope.item { RpmChart(rpmHistory) }
            }
            if (coolantHistory.isNotEmpty()) {
                lazyListScope.item { CoolantChart(coolantHistory) }
            }
        }
        lazyListScope.item { TroubleCodesHeader() }
        lazyListScope.item { DtcActionsCard(model, state, confirmClear) }
        val dtc = state.value.dtc
        // Without a read result, the list ends after the action card, so the summary, readiness,
        // freeze frame and code rows never appear.
        if (dtc == null) {
            return
        }
        lazyListScope.item { DtcSummary(dtc) }
        // The readiness card is skipped both when readiness is null and when it has no monitors.
        dtc.readiness?.takeIf { it.monitors.isNotEmpty() }?.let { readiness ->
            lazyListScope.item { ReadinessCard(readiness) }
        }
        val snapshot = state.value.freezeFrame
        if (snapshot != null) {
            lazyListScope.item { FreezeFrameCard(snapshot, state) }
        }
        if (dtc.all.isNotEmpty()) {
            // The vehicle selector is shown only when there is more than one vehicle to pick from.
            if ((vehicles.value as List<*>).size > 1) {
                lazyListScope.item { DtcSourceSelector(vehicles, selectedVehicle) }
            }
            val list = dtc.all
            // Each code string serves as its own row key. The save-report card follows the rows
            // and is only added when at least one code exists.
            lazyListScope.items(list.size, key = { list[it] }, itemContent = ServicesScreenItemContent(list, dtc, 4).uncheckedAs())
            lazyListScope.item {
                SaveReportCard(vehicle, lancerViewModel, dtc, diagnostics, model, selectedVehicle)
            }
        }
    }
}
