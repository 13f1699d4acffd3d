/*
 * Opens a Bluetooth RFCOMM socket to an OBD adapter by trying secure SPP, then insecure SPP, then
 * a reflective socket on channel 1, and keeps the first one that connects. Call connect before
 * reading input, because input throws while no socket is open. close releases the socket and
 * clears it, so connect can be called again afterwards.
 */
package com.ralrotec.app.obd

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket

import java.io.Closeable
import java.io.InputStream

class BluetoothObdTransport(
    private val device: BluetoothDevice,
    private val adapter: BluetoothAdapter?,
) : Closeable {

    var socket: BluetoothSocket? = null
        private set

    fun connect() {
        // Discovery is cancelled before any connection attempt, and a failure to cancel is ignored
        // so it never stops the attempts.
        runCatching { adapter?.cancelDiscovery() }

        val byUuid = runCatching {
            device.createRfcommSocketToServiceRecord(SPP_UUID).connectOrClose()
        }.getOrNull()
        if (byUuid != null) {
            socket = byUuid
            return
        }

        // This is tried only after the secure socket failed, and that socket has already been
        // closed by connectOrClose.
        val insecure = runCatching {
            device.createInsecureRfcommSocketToServiceRecord(SPP_UUID).connectOrClose()
        }.getOrNull()
        if (insecure != null) {
            socket = insecure
            return
        }

        // Last resort: hidden API that opens RFCOMM channel 1 directly
        val fallback = runCatching {
            // A failure here, including a missing method, is wrapped in the user-facing message
            // and rethrown, while the errors of the two earlier attempts are discarded.
            val method = device.javaClass.getMethod("createRfcommSocket", Int::class.javaPrimitiveType)
            (method.invoke(device, 1) as BluetoothSocket).connectOrClose()
        }.getOrElse { error ->
            throw IllegalStateException(
                "Не удалось подключиться к адаптеру. Убедитесь, что он вставлен в разъём OBD-II, " +
                    "зажигание включено, а адаптер не занят другим приложением.",
                error,
            )
        }
        socket = fallback
    }

    /**
     * Closes the socket on any connect failure so an unconnected socket is not left open, then
     * rethrows so the enclosing runCatching moves on to the next attempt.
     */
    private fun BluetoothSocket.connectOrClose(): BluetoothSocket {
        try {
            connect()
        } catch (e: Throwable) {
            runCatching { close() }
            throw e
        }
        return this
    }

    val input: InputStream
        get() = socket?.inputStream ?: error("Соединение не открыто")

    /**
     * Close errors are swallowed, and the socket is nulled so that input fails and connect can
     * start fresh.
     */
    override fun close() {
        runCatching { socket?.close() }
        socket = null
    }
}
