package com.ralrotec.app.obd

import android.annotation.SuppressLint
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import androidx.compose.runtime.MutableState
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * The ELM327 scanner screen's state: paired adapters, the open session, live values with their history for the
 * charts, and the last trouble-code report with its freeze frame.
 */
class ElmViewModel(application: Application) : AndroidViewModel(application) {

    val bluetoothAdapter: BluetoothAdapter? =
        application.getSystemService(BluetoothManager::class.java)?.adapter

    val _state = MutableStateFlow(State())

    var session: ElmSession? = null
        private set

    private var polling: Job? = null

    enum class Status { DISCONNECTED, CONNECTING, CONNECTED }

    data class PairedAdapter(val name: String, val address: String)

    data class State(
        val status: Status = Status.DISCONNECTED,
        /** The running operation's text, null when the session is free. */
        val busy: String? = null,
        val deviceName: String = "",
        val step: String = "",
        val error: String? = null,
        val message: String? = null,
        /** Last decoded value per pid ("010C"). */
        val values: Map<String, Double> = emptyMap(),
        /** Parameters the car reported as supported, polled while connected. */
        val liveParameters: List<ObdParameter> = emptyList(),
        /** Every value of this session per pid, in arrival order. */
        val history: Map<String, List<Float>> = emptyMap(),
        val dtc: ElmSession.DtcReport? = null,
        val freezeFrame: ElmSession.FreezeFrame? = null,
    )

    /** Adapters paired with the phone in the system settings. */
    @SuppressLint("MissingPermission")
    fun pairedAdapters(): List<PairedAdapter> = runCatching {
        bluetoothAdapter?.bondedDevices.orEmpty().map { PairedAdapter(it.name ?: it.address, it.address) }
    }.getOrDefault(emptyList())

    fun connect(adapter: PairedAdapter) {
        if (_state.value.status != Status.DISCONNECTED) return
        viewModelScope.launch(block = `ElmViewModel$connect$1`(this, adapter, null))
    }

    /** Opens the session, finds the supported parameters and starts polling them. */
    internal suspend fun open(adapter: PairedAdapter) {
        _state.value = State(status = Status.CONNECTING, deviceName = adapter.name)
        val bt = bluetoothAdapter ?: return
        val opened = ElmSession(BluetoothObdTransport(bt.getRemoteDevice(adapter.address), bt))
        val info = withContext(Dispatchers.IO) {
            openElmSession(opened) { step -> _state.value = _state.value.copy(step = step) }
        }
        info.onFailure {
            _state.value = State(error = it.message ?: "Не удалось подключиться к адаптеру.")
        }.onSuccess {
            session = opened
            val supported = opened.readSupportedPids()
            // A car that answers no supported-PID mask is still asked for every parameter.
            val parameters = ObdParameters.all.filterIsInstance<ObdParameter>()
                .filter { supported.isEmpty() || it.pid in supported }
            _state.value = _state.value.copy(status = Status.CONNECTED, step = "", liveParameters = parameters)
            poll(opened)
        }
    }

    private fun poll(opened: ElmSession) {
        polling = viewModelScope.launch(Dispatchers.IO) {
            while (isActive && opened.isOpen) {
                // Trouble-code jobs take the adapter; live values wait for them.
                if (_state.value.busy == null) {
                    opened.readValues(_state.value.liveParameters) { pid, value ->
                        _state.update { current ->
                            current.copy(
                                values = current.values + (pid to value),
                                history = current.history + (pid to current.history[pid].orEmpty() + value.toFloat()),
                            )
                        }
                    }
                }
                delay(1_000L)
            }
        }
    }

    /** Reads stored and pending codes with readiness, then the freeze frame. */
    internal suspend fun readCodes(opened: ElmSession) {
        _state.value = _state.value.copy(busy = "Читаю коды…", error = null)
        opened.readDtcs().onSuccess { report ->
            val frame = runCatching { opened.readFreezeFrame(_state.value.liveParameters) }.getOrNull()
            _state.value = _state.value.copy(busy = null, dtc = report, freezeFrame = frame)
        }.onFailure {
            _state.value = _state.value.copy(busy = null, error = it.message)
        }
    }

    /** The mode the screen sends: "04" clears the codes and the freeze frame, then reads the codes anew. */
    fun send(command: String) {
        val opened = session ?: return
        if (command != "04" || _state.value.busy != null) return
        viewModelScope.launch {
            _state.value = _state.value.copy(busy = "Стираю коды…", error = null)
            opened.clearDtcs().onSuccess {
                _state.value = _state.value.copy(busy = null, message = "Коды ошибок стёрты.")
                readCodes(opened)
            }.onFailure {
                _state.value = _state.value.copy(busy = null, error = it.message)
            }
        }
    }

    fun clearMessages() {
        _state.value = _state.value.copy(error = null, message = null)
    }

    fun disconnect() {
        polling?.cancel()
        polling = null
        session?.let {
            it.isOpen = false
            it.transport.close()
        }
        session = null
        _state.value = State(message = _state.value.message)
    }

    override fun onCleared() = disconnect()
}

/** The scanner screen reads the state under its compiled name. */
typealias `ElmViewModel$State` = ElmViewModel.State

/**
 * Coroutine of [ElmViewModel.connect]. R8 gave the same name to the connect coroutine that AuthGateLambda14 kind 0
 * launches (nothing in the program builds that kind): connect runs with the status, detail and log states, what it
 * returns goes to the result state and, with the log, to onResult; a failure's message goes to connectError, and
 * connecting is cleared when it ends.
 */
class `ElmViewModel$connect$1`(private val run: suspend () -> Unit) : suspend (CoroutineScope) -> Unit {
    constructor(model: ElmViewModel, adapter: ElmViewModel.PairedAdapter, @Suppress("UNUSED_PARAMETER") completion: Any?) :
        this({ model.open(adapter) })

    @Suppress("UNCHECKED_CAST")
    constructor(
        connect: Function4<*, *, *, *, *>,
        onResult: Function3<*, *, *, *>,
        resultState: MutableState<*>,
        statusState: MutableState<*>,
        detailState: MutableState<*>,
        logState: MutableState<*>,
        connectError: MutableState<String?>,
        connecting: MutableState<Boolean>,
        @Suppress("UNUSED_PARAMETER") completion: Any?,
    ) : this({
        try {
            val result = (connect as suspend (Any?, Any?, Any?) -> Any?)(statusState, detailState, logState)
            (resultState as MutableState<Any?>).value = result
            (onResult as suspend (Any?, Any?) -> Unit)(result, logState)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            connectError.value = e.message
        } finally {
            connecting.value = false
        }
    })

    override suspend fun invoke(scope: CoroutineScope) = run()
}

/** Coroutine the screen's "Считать ошибки" launches in the model's scope with the open session. */
class `ElmViewModel$readDtcs$1`(
    private val model: ElmViewModel,
    private val session: ElmSession,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @Suppress("UNUSED_PARAMETER") label: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = model.readCodes(session)
}
