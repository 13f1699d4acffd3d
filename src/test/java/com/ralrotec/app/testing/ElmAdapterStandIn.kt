package com.ralrotec.app.testing

import android.Manifest
import android.bluetooth.BluetoothManager
import com.ralrotec.app.obd.SPP_UUID
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Attaches the simulated ELM327 adapter (stubs/elm327) under Robolectric: Bluetooth on and permitted, one bonded
 * device named [NAME], and the simulator at the far end of the RFCOMM socket that device gives (Robolectric's shadow
 * hands every connect the same socket, whose streams the simulator serves). One connection per attach.
 */
object ElmAdapterStandIn {
    const val NAME = "OBDII"
    const val ADDRESS = "00:1D:A5:68:98:8B"

    fun attach(simulator: Elm327Simulator = Elm327Simulator()): Elm327Simulator {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        val adapter = app.getSystemService(BluetoothManager::class.java)!!.adapter
        shadowOf(adapter).setEnabled(true)
        val device = adapter.getRemoteDevice(ADDRESS)
        shadowOf(device).setName(NAME)
        shadowOf(adapter).setBondedDevices(setOf(device))
        val socket = shadowOf(device.createRfcommSocketToServiceRecord(SPP_UUID))
        simulator.serve(socket.outputStreamSink, socket.inputStreamFeeder)
        return simulator
    }
}
