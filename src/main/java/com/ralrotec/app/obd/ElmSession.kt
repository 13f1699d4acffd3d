/*
 * Runs OBD-II requests over an ELM327 adapter and turns the replies into adapter info, live
 * values, supported PIDs, VIN, a freeze frame and trouble-code reports. Every request passes
 * through one mutex on the IO dispatcher. Multi-command reads therefore lock per command, and
 * other callers may interleave between their steps. open is the exception: it connects the
 * transport and then holds the lock across both of its queries. Decoding of the raw replies is
 * delegated to ElmProtocol.
 */
package com.ralrotec.app.obd

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class ElmSession(
    private val elm: Elm327,
    private val timeoutMs: Long,
) {

    private val mutex = Mutex()

    data class AdapterInfo(val version: String, val protocol: String)

    private fun exchange(command: String, timeoutMs: Long): String = elm.exchange(command, timeoutMs)

    // Serializes access to the adapter: only one command may be in flight at a time
    suspend fun command(command: String, timeoutMs: Long): String = withContext(Dispatchers.IO) {
        mutex.withLock { exchange(command, timeoutMs) }
    }

    suspend fun open(transport: BluetoothObdTransport): Result<AdapterInfo> = withContext(Dispatchers.IO) {
        // Connection failures, including the exception from the transport's last connect attempt,
        // become a failed Result instead of being thrown.
        runCatching {
            transport.connect()
            mutex.withLock {
                // The version is the first reply line containing "ELM", and the placeholder label
                // is used when no line matches.
                val version = exchange("ATI", timeoutMs).lines().firstOrNull { "ELM" in it }?.trim()
                    ?: "неизвестный адаптер"
                // A null number means the reply could not be parsed, and 0 is treated as no
                // protocol determined yet.
                val protocolLabel = when (val number = ElmProtocol.parseNumber(exchange("ATDPN", timeoutMs))) {
                    null -> "не обнаружен"
                    0 -> "адаптер не определил протокол (включите зажигание)"
                    else -> "${ElmProtocol.name(number)} · код $number"
                }
                AdapterInfo(version, protocolLabel)
            }
        }
    }

    /**
     * PIDs are read in mode 01 in list order. onValue fires after each one, so callers see values
     * before the whole list is done. A value is null when the reply has no data bytes or decode
     * rejects them. A duplicate parameter is requested twice and keeps its last value.
     */
    suspend fun readValues(
        parameters: List<ObdParameter>,
        onValue: (ObdParameter, Double?) -> Unit,
    ): Map<ObdParameter, Double?> {
        val values = LinkedHashMap<ObdParameter, Double?>()
        for (parameter in parameters) {
            val value = ElmProtocol.extractDataBytes(command("01${parameter.pid}", timeoutMs))
                ?.let { parameter.decode(it) }
            values[parameter] = value
            onValue(parameter, value)
        }
        return values
    }

    suspend fun readSupportedPids(): Set<String> {
        val supported = LinkedHashSet<String>()
        // These three ranges cover PIDs 01 to 60 hex, and a range with no data bytes is skipped.
        for (range in listOf("00", "20", "40")) {
            val bytes = ElmProtocol.extractDataBytes(command("01$range", timeoutMs)) ?: continue
            val base = range.toInt(16)
            // Each reply is a 32-bit mask: the most significant bit stands for PID base + 1
            for (bit in 0 until 32) {
                val index = bit / 8
                // Bits beyond the returned bytes count as unsupported. Example: for range "20"
                // with bytes[0] = 0x80, bit 0 is set, so base 32 + 0 + 1 = 33 gives "21".
                if (index < bytes.size && (bytes[index] shr (7 - bit % 8)) and 1 == 1) {
                    supported.add(String.format(Locale.ROOT, "%02X", base + bit + 1))
                }
            }
        }
        return supported
    }

    suspend fun readVin(): String? = ElmProtocol.parseVin(command("0902", timeoutMs))

    data class FreezeFrame(
        val dtc: String,
        val values: Map<ObdParameter, Double?>,
    )

    suspend fun readFreezeFrame(parameters: List<ObdParameter>): FreezeFrame? {
        // Mode 02 PID 02 frame 00 yields the code that stored the freeze frame. Without it, null
        // is returned and no parameters are requested.
        val dtc = ElmProtocol.extractFreezeFrameDtc(command("020200", timeoutMs)) ?: return null
        val values = LinkedHashMap<ObdParameter, Double?>()
        for (parameter in parameters) {
            // Each parameter is read from frame 00 with the same decoder used for live data.
            values[parameter] = ElmProtocol.extractDataBytes(command("02${parameter.pid}00", timeoutMs))
                ?.let { parameter.decode(it) }
        }
        return FreezeFrame(dtc, values)
    }

    data class DtcReport(
        val stored: List<String>,
        val pending: List<String>,
        val milOn: Boolean,
        val reportedCount: Int,
        val readiness: ElmProtocol.Readiness?,
    ) {
        /**
         * Stored codes come first, and a code present in both lists appears once.
         */
        val all: List<String> get() = (stored + pending).distinct()
    }

    /**
     * Any thrown command makes the whole report fail.
     */
    suspend fun readDtcs(): Result<DtcReport> = runCatching {
        val stored = ElmProtocol.parseDtcCodes(command("03", timeoutMs), mode = 0x03)
        val pending = ElmProtocol.parseDtcCodes(command("07", timeoutMs), mode = 0x07)

        // One 0101 reply feeds both MIL status and readiness. With no data bytes, milOn is false,
        // the count is 0 and readiness is null.
        val statusReply = command("0101", timeoutMs)
        val statusBytes = ElmProtocol.extractDataBytes(statusReply)
        val status = statusBytes?.let { ElmProtocol.parseMilStatus(it) }
        val readiness = statusBytes?.let { ElmProtocol.parseReadiness(it) }

        DtcReport(
            stored = stored,
            pending = pending,
            milOn = status?.milOn ?: false,
            reportedCount = status?.dtcCount ?: 0,
            readiness = readiness,
        )
    }

    /**
     * The reply text is ignored, so only a thrown exception makes this a failure.
     */
    suspend fun clearDtcs(): Result<Unit> = runCatching<Unit> {
        command("04", timeoutMs)
    }
}
