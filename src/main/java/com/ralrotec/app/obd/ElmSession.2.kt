package com.ralrotec.app.obd

import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Обёртка [BluetoothObdTransport] со свойствами, нужными диагностическому экрану:
 * единый мьютекс на команды (потокобезопасность) и удобные получатели значений.
 *
 * Все обращения к адаптеру выполняются на Dispatchers.IO, чтобы не блокировать UI.
 */
class ElmSession(internal val transport: BluetoothObdTransport) {

    private val mutex = Mutex()

    @Volatile
    var isOpen: Boolean = false
        internal set

    suspend fun open(onEvent: (String) -> Unit): Result<Unit> = withContext(Dispatchers.IO) {
        // isOpen follows only the latest open result; after a failed open it is false and every
        // command is refused.
        openElmSession(this@ElmSession, onEvent).map { }.also { isOpen = it.isSuccess }
    }

    /**
     * Читает каждый PID отдельным запросом (режим 01) и сообщает каждое
     * декодированное значение через [onValue].
     */
    suspend fun readValues(
        parameters: List<ObdParameter>,
        onValue: (pid: String, value: Double) -> Unit
    ): Map<String, Double> {
        val values = mutableMapOf<String, Double>()
        for (parameter in parameters) {
            // A failure, timeout, NO DATA, error reply or undecodable body only skips that PID;
            // the map holds decoded values keyed by the full pid string.
            val raw = runCatching { command(parameter.pid, timeoutMs = 3_000L) }.getOrNull() ?: continue
            if (ElmProtocol.isNoData(raw) || ElmProtocol.errorMessage(raw) != null) continue
            val body = ElmProtocol.payload(0x01, raw, parameter.pid) ?: continue
            parameter.decode(body)?.let {
                values[parameter.pid] = it
                onValue(parameter.pid, it)
            }
        }
        return values
    }

    /**
     * Все поддерживаемые PID, разрезанные по диапазонам через PID-биты доступности
     * (0100 / 0120 / 0140). Каждый следующий диапазон спрашиваем, только пока
     * предыдущий говорит, что PID «…0x20» поддержан.
     */
    suspend fun readSupportedPids(): Set<String> {
        val supported = LinkedHashSet<String>()
        for (request in listOf("0100", "0120", "0140")) {
            // A failed request ends the scan and returns the PIDs gathered so far.
            val raw = runCatching { command(request, timeoutMs = 6_000L) }.getOrNull() ?: return supported
            val body = ElmProtocol.payload(0x01, raw, request)
            val base = request.takeLast(2).toIntOrNull(16)
            // Четыре байта битовой маски: старший бит первого байта — PID base+1.
            val batch: List<String> = if (body != null && body.size >= 4 && base != null) {
                val bytes = body.take(4)
                val pids = ArrayList<String>()
                for (byteIndex in 0 until 4) {
                    for (bit in 0 until 8) {
                        if (((bytes[byteIndex] shr (7 - bit)) and 1) == 1) {
                            // Example: for 0120 the base is 0x20, so bit 0 of byte 0 gives 0121
                            // and bit 7 of byte 3 gives 0140.
                            pids.add(String.format(Locale.ROOT, "01%02X", byteIndex * 8 + base + bit + 1))
                        }
                    }
                }
                pids
            } else {
                emptyList()
            }
            // A missing or short mask, or one with no bits set, stops the scan.
            if (batch.isEmpty()) return supported
            supported += batch
            // Следующий диапазон — только если в этом поддержан бит базовый+0x20.
            val next = String.format(Locale.ROOT, "01%02X", request.takeLast(2).toInt(16) + 0x20)
            // For 0100 the next request is 0120, asked only if 0120 is in this batch; 0140 is the
            // last range asked either way.
            if (next !in batch) break
        }
        return supported
    }

    /**
     * Идентификатор ТС (VIN, режим 09, PID 02). Возвращает null, если ЭБУ не отдаёт
     * VIN — это нормально для части машин.
     */
    suspend fun readVin(): String? =
        runCatching { ElmProtocol.decodeVin(command("0902", timeoutMs = 8_000L)) }.getOrNull()

    /**
     * Сохранённые (режим 03) и ожидающие (режим 07) коды вместе со статусом
     * индикатора неисправности и готовностью систем (режим 01, PID 01).
     */
    suspend fun readDtcs(): Result<DtcReport> = runCatching {
        val statusRaw = command("0101", timeoutMs = 6_000L)
        val statusBody = ElmProtocol.payload(0x01, statusRaw, "0101")
        // Bit 7 of the first byte is the lamp and the low seven bits the stored code count;
        // without a body the lamp is reported off and the count falls back to stored.size.
        val milStatus = statusBody?.firstOrNull()?.let {
            ElmProtocol.MilStatus(
                dtcCount = it and 0x7F,
                lampOn = (it and 0x80) != 0
            )
        }
        val readiness = ElmProtocol.decodeReadiness(statusRaw)

        val storedRaw = command("03", timeoutMs = 8_000L)
        // An error reply to mode 03 fails the whole report, unlike mode 07 below.
        ElmProtocol.errorMessage(storedRaw)?.let { error(it) }
        val stored = ElmProtocol.decodeDtcs(storedRaw, 3)

        // Режим 07 (ожидающие) — опционально: часть ЭБУ его не знает и отвечает
        // «NO DATA» или сообщением об ошибке. Это не ломает основную выдачу DTC:
        // список ожидающих тогда просто пуст, а сохранённые показываются всегда.
        val pending = runCatching {
            val pendingRaw = command("07", timeoutMs = 8_000L)
            if (ElmProtocol.errorMessage(pendingRaw) != null) emptyList()
            else ElmProtocol.decodeDtcs(pendingRaw, 7)
        }.getOrDefault(emptyList())

        // Codes already stored are removed from pending so none is listed twice; storedCount comes
        // from the status byte and may differ from stored.size.
        DtcReport(
            stored = stored,
            pending = pending.filterNot(stored::contains),
            milOn = milStatus?.lampOn ?: false,
            storedCount = milStatus?.dtcCount ?: stored.size,
            readiness = readiness
        )
    }

    /**
     * DTC, выставивший замороженный кадр (режим 02 PID 02), и сами замороженные
     * значения. Возвращает null, если замороженного кадра нет.
     */
    suspend fun readFreezeFrame(parameters: List<ObdParameter>): FreezeFrame? {
        val ffRaw = runCatching { command("020200", timeoutMs = 6_000L) }.getOrNull() ?: return null
        if (ElmProtocol.isNoData(ffRaw) || ElmProtocol.errorMessage(ffRaw) != null) return null
        val ffBody = ElmProtocol.payload(0x02, ffRaw, "0202")
            ?: return null
        // Ответ: [PID][frameRef] [DTC hi][DTC lo]. Нулевой DTC = кадр пуст.
        val dtcHi = ffBody.getOrNull(1) ?: return null
        val dtcLo = ffBody.getOrNull(2) ?: return null
        // Two zero bytes mean no frame was captured.
        if (dtcHi == 0 && dtcLo == 0) return null
        val dtc = ElmProtocol.dtcFromBytes(dtcHi, dtcLo) ?: return null

        // Запрашиваем каждый PID в режиме 02 (хвостовой кадр 00).
        val values = linkedMapOf<String, Double>()
        for (parameter in parameters) {
            // Example: pid 010C becomes request 020C00, its last two hex digits with frame 00.
            val pid = parameter.pid.takeLast(2)
            val raw = runCatching { command("02${pid}00", timeoutMs = 3_000L) }.getOrNull() ?: continue
            if (ElmProtocol.isNoData(raw) || ElmProtocol.errorMessage(raw) != null) continue
            // Первый байт данных — номер кадра, его отбрасываем.
            val body = ElmProtocol.payload(0x02, raw, parameter.pid)
                ?.drop(1)
                ?.takeIf { it.isNotEmpty() }
                ?: continue
            parameter.decode(body)?.let { values[parameter.pid] = it }
        }
        // The frame is returned even if no value decoded; values keeps the order of parameters.
        return FreezeFrame(dtc, values)
    }

    /**
     * Сбрасывает коды (режим 04), гасит индикатор неисправности и удаляет сохранённые
     * данные — в том числе замороженный кадр.
     */
    suspend fun clearDtcs(): Result<Unit> = runCatching {
        val raw = command("04", timeoutMs = 8_000L)
        ElmProtocol.errorMessage(raw)?.let { error(it) }
        // ЭБУ обязан ответить стиранием (44) либо явным «нет данных». Остальные ответы
        // считаем неуспехом, чтобы не показать пользователю ложное «коды сброшены».
        val cleared = ElmProtocol.cleanLines(raw).any {
            val hex = it.replace(" ", "").uppercase()
            hex.contains("44")
        } || ElmProtocol.isNoData(raw)
        if (!cleared) error("Блок управления не подтвердил стирание кодов.")
    }

    /** Одно диагностическое чтение с уже открытой сессии под общим мьютексом. */
    suspend fun command(line: String, timeoutMs: Long): String =
        withContext(Dispatchers.IO) {
            // One mutex serialises all commands, so replies from concurrent callers cannot
            // interleave on the shared stream.
            mutex.withLock { exchange(line, timeoutMs) }
        }

    /** Отправляет команду адаптеру и ждёт приглашения '>' либо истечения таймаута. */
    private fun exchange(line: String, timeoutMs: Long): String {
        // Every exchange needs a prior successful open(); otherwise this throws before anything is
        // written to the socket.
        if (!isOpen) error("Соединение с адаптером закрыто")
        // Сбрасываем остатки предыдущих ответов, чтобы они не смешались с новым.
        runCatching {
            // Errors while draining leftovers are ignored, so the command is still sent.
            while (transport.input.available() > 0) {
                transport.input.read(ByteArray(transport.input.available()))
            }
        }
        (transport.socket?.outputStream ?: error("Соединение не открыто"))
            .write("$line\r".toByteArray(Charsets.US_ASCII))
        (transport.socket?.outputStream ?: error("Соединение не открыто")).flush()

        // The timeout bounds the whole response, not each read, so an adapter that keeps sending
        // without '>' is still cut off at the deadline.
        val deadline = System.currentTimeMillis() + timeoutMs
        val response = StringBuilder()
        val buffer = ByteArray(256)
        // available() is polled with 10 ms sleeps, so read() is only called when bytes are waiting
        // and does not block past the deadline.
        while (System.currentTimeMillis() < deadline) {
            val available = transport.input.available()
            if (available <= 0) {
                Thread.sleep(10L)
                continue
            }
            val read = transport.input.read(buffer, 0, minOf(available, 256))
            if (read <= 0) {
                Thread.sleep(10L)
                continue
            }
            response.append(String(buffer, 0, read, Charsets.US_ASCII))
            // '>' — приглашение адаптера: ответ на команду завершён.
            if (response.contains('>')) return response.toString()
        }
        // On timeout, a partial response without '>' is returned as is; only a completely silent
        // adapter is an error.
        if (response.isEmpty()) {
            error("Адаптер не ответил на команду $line. Проверьте, что он вставлен в разъём и не отключился.")
        }
        return response.toString()
    }

    /** Название протокола шины по номеру из ответа адаптера; ведущая «A» отбрасывается. */
    internal fun protocolName(raw: String): String =
        when (raw.trim().let { if (it.length > 1) it.removePrefix("A") else it }.firstOrNull()) {
            'A' -> "SAE J1939 (CAN)"
            '1' -> "SAE J1850 PWM"
            '2' -> "SAE J1850 VPW"
            '3' -> "ISO 9141-2"
            '4' -> "ISO 14230-4 (KWP, 5 baud)"
            '5' -> "ISO 14230-4 (KWP, fast)"
            '6' -> "ISO 15765-4 (CAN 11/500)"
            '7' -> "ISO 15765-4 (CAN 29/500)"
            '8' -> "ISO 15765-4 (CAN 11/250)"
            '9' -> "ISO 15765-4 (CAN 29/250)"
            else -> "неизвестный"
        }

    data class DtcReport(
        val stored: List<String>,
        /** Обнаруженные, но ещё не подтверждённые — могут исчезнуть сами либо подтвердиться. */
        val pending: List<String>,
        val milOn: Boolean,
        val storedCount: Int,
        val readiness: ElmProtocol.Readiness?
    ) {
        /**
         * Stored codes come first. Duplicates keep their first position.
         */
        val all: List<String> get() = (stored + pending).distinct()
    }

    data class AdapterInfo(val version: String, val protocol: String)

    data class FreezeFrame(val dtc: String, val values: Map<String, Double>)
}
