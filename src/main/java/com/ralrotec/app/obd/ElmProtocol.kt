/*
 * Turns the text replies of an ELM327 adapter into OBD data. cleanLines normalizes the raw output,
 * and payload then uses hexOnly, hexToBytes and stripHeader to return the bytes that follow the
 * positive-response header. decodeDtcs, decodeReadiness and decodeVin interpret those bytes as
 * trouble codes for a caller-given service, as mode 01 PID 01 readiness and as the mode 09 PID 02
 * VIN. errorMessage and isNoData classify adapter status replies on their own; none of the
 * decoders calls them. No state is kept between calls, only fixed lookup lists.
 */
package com.ralrotec.app.obd

import java.util.Locale

/**
 * Разбор ответов адаптера ELM327.
 */
object ElmProtocol {

    /**
     * Removes the '>' prompt, blank lines and SEARCHING progress lines, so callers see only data
     * or status lines.
     */
    fun cleanLines(raw: String): List<String> {
        // NUL-символы заменяем пробелами, затем режем по переводам строк.
        val norm = raw.replace('\u0000', ' ').split('\r', '\n')
            .map { it.replace(">", " ").trim() }
            .filter { it.isNotEmpty() }
        val echo = "".replace(" ", "").uppercase()
        // Comparison ignores spaces and case, so "SEARCHING..." and "SEAR CHING" are dropped
        // alike.
        return norm.filter { line ->
            val k = line.replace(" ", "").uppercase()
            k != echo && !k.startsWith("SEARCHING")
        }
    }

    /** Служебные фразы адаптера: (фрагмент для матча, понятная расшифровка). */
    private val errorWords = listOf(
        "UNABLETOCONNECT" to "Адаптер не видит блок управления. Включите зажигание и проверьте, до конца ли вставлен адаптер.",
        "BUSINIT:ERROR" to "Не удалось установить связь с шиной автомобиля (BUS INIT ERROR).",
        "BUSINITERROR" to "Не удалось установить связь с шиной автомобиля (BUS INIT ERROR).",
        "BUSERROR" to "Ошибка шины автомобиля (BUS ERROR).",
        "BUSBUSY" to "Шина занята (BUS BUSY), попробуйте ещё раз.",
        "CANERROR" to "Ошибка CAN-шины. Проверьте подключение адаптера.",
        "DATAERROR" to "Искажённые данные от блока управления (DATA ERROR).",
        "BUFFERFULL" to "Переполнен буфер адаптера (BUFFER FULL).",
        "LVRESET" to "Адаптеру не хватает питания (LV RESET). Проверьте разъём OBD-II.",
        "STOPPED" to "Обмен прерван (STOPPED).",
        "FBERROR" to "Ошибка обратной связи адаптера (FB ERROR).",
    )

    /**
     * Keeps 0-9 and A-F in either case and uppercases them, which also strips separators such as
     * spaces and the ':' of frame prefixes.
     */
    fun hexOnly(s: String) = s.filter {
        it.isDigit() || it.uppercaseChar() in 'A'..'F'
    }.uppercase()

    fun hexToBytes(h: String): List<Int> {
        // A trailing odd nibble is discarded: "410C1" gives chunks 41, 0C, 1 and the result [0x41,
        // 0x0C].
        val chunks = h.chunked(2).filter { it.length == 2 }
        return chunks.mapNotNull { it.toIntOrNull(16) }
    }

    /** Ответ «NO DATA» (пробелы не учитываются). */
    fun isNoData(resp: String): Boolean =
        resp.replace(" ", "").uppercase().contains("NODATA")

    /** Понятное описание ошибки адаптера, известные формы перечисляем. */
    fun errorMessage(raw: String): String? {
        // Spaces and dots are removed first, so "BUS INIT: ...ERROR" becomes "BUSINIT:ERROR" and
        // matches the list. The first fragment in list order wins.
        val k = raw.replace(" ", "").replace(".", "").uppercase()
        for ((frag, msg) in errorWords) {
            if (k.contains(frag)) return msg
        }
        // Checked only after every known phrase fails, so a '?' inside a known reply does not hide
        // its specific message.
        if (k.contains("?")) {
            return "Адаптер не понял команду. Похоже, это не полноценный ELM327."
        }
        // Generic fallback: ERROR at the start or after a non-letter, e.g. "7E8ERROR" matches but
        // "XERROR" does not.
        if (Regex("(^|[^A-Z])ERROR").containsMatchIn(k)) {
            return "Адаптер вернул ошибку."
        }
        return null
    }

    // ── Ответы ЭБУ ─────────────────────────────────────────────────────────────

    /** Байты payload (после заголовка), либо null. Понимает ISO-TP (`NN:`) и сырой вывод.
     *  [request] — команда запроса; её последний байт (PID) должен идти сразу за заголовком. */
    fun payload(service: Int, response: String, request: String?): List<Int>? {
        val lines = cleanLines(response)
        if (lines.isEmpty()) return null

        // Any ':' marks multi-frame ISO-TP output. Otherwise every line is treated as a complete
        // single-frame reply.
        val hasFlow = lines.any { it.contains(':') }
        val bytes: List<Int> = if (hasFlow) {
            // ISO-TP: строка без ':' задаёт длину, кадры "NN:" склеиваются по порядку индексов.
            var remaining: Int? = null
            // The first line without ':' is read as the hex total length, e.g. "014" gives 20
            // bytes.
            lines.firstOrNull { !it.contains(':') }?.let { hexOnly(it).takeIf { h -> h.isNotEmpty() } }
                ?.let { remaining = it.toIntOrNull(16) }
            val joined = lines.filter { it.contains(':') }
                .sortedBy { line ->
                    // сортируем по индексу из префикса "NN:"
                    line.substringBefore(':').toIntOrNull(16) ?: 0
                }
                .joinToString("") { hexOnly(it.substringAfter(':')) }
            val data = hexToBytes(joined)
            var b = data
            // Trims padding in the last frame. A length of 0 or one larger than the data is
            // ignored, so the bytes stay untrimmed.
            remaining?.let { r ->
                if (r in 1..b.size) b = b.take(r)
            }
            stripHeader(b, service, request) ?: return null
        } else {
            var candidate: List<Int>? = null
            // Picks the first line that carries the expected header and PID. If no line matches,
            // the fallback below also fails stripHeader and the call returns null.
            for (ln in lines) {
                val b = hexToBytes(hexOnly(ln))
                if (stripHeader(b, service, request) != null) {
                    candidate = b; break
                }
            }
            val b = candidate ?: hexToBytes(hexOnly(lines.first()))
            stripHeader(b, service, request) ?: return null
        }
        return bytes
    }

    /** Убирает `service+0x40` и опц. PID. Нет заголовка — null. */
    private fun stripHeader(bytes: List<Int>, service: Int, request: String?): List<Int>? {
        // Uses the first byte equal to service+0x40 (0x41 for service 1), so any bytes before it
        // are skipped.
        val idx = bytes.indexOf(service + 0x40)
        if (idx < 0) return null
        val rest = bytes.drop(idx + 1)
        if (request == null) return rest
        // PID должен совпасть, иначе это ответ не на наш запрос
        val pid = request.takeLast(2).toIntOrNull(16) ?: return null
        return if (rest.firstOrNull() == pid) rest.drop(1) else null
    }

    // ── Коды неисправностей ─────────────────────────────────────────────────────

    fun decodeDtcs(resp: String, service: Int): List<String> {
        var data = payload(service, resp, null) ?: return emptyList()
        // При нечётной длине первый байт лишний — отбрасываем.
        if (data.size % 2 == 1) data = data.drop(1)
        val codes = mutableListOf<String>()
        var i = 0
        while (i + 1 < data.size) {
            val hi = data[i]; val lo = data[i + 1]; i += 2
            // All-zero pairs are padding and produce no code. Repeated codes are collapsed by
            // distinct().
            if (hi == 0 && lo == 0) continue
            codes += dtcFromBytes(hi, lo)
        }
        return codes.distinct()
    }

    /**
     * The top two bits of hi give the letter, the next two the first digit, and each remaining
     * nibble one hex digit. For example, 0x01 0x33 gives P0133 and 0xC1 0x00 gives U0100.
     */
    fun dtcFromBytes(hi: Int, lo: Int): String {
        val letter = when ((hi shr 6) and 0x3) {
            0 -> 'P'; 1 -> 'C'; 2 -> 'B'; else -> 'U'
        }
        val d1 = (hi shr 4) and 0x3
        val d2 = hi and 0xF
        val d3 = (lo shr 4) and 0xF
        val d4 = lo and 0xF
        return String.format(Locale.ROOT, "%c%d%X%X%X", letter, d1, d2, d3, d4)
    }

    // ── Режим 01 PID 01: готовность ЭБУ (readiness) ─────────────────────────────

    data class Monitor(val name: String, val ready: Boolean)

    data class Readiness(val diesel: Boolean, val monitors: ArrayList<Monitor>)

    private val continuousMonitors = listOf("Пропуски зажигания", "Топливная система", "Компоненты двигателя")

    private val petrolMonitors = listOf(
        "Катализатор", "Подогрев катализатора", "Улавливание паров топлива (EVAP)",
        "Подача вторичного воздуха", "Хладагент кондиционера",
        "Кислородные датчики", "Подогрев кислородных датчиков",
        "Рециркуляция газов (EGR)",
    )

    // "—" — бит без монитора, пропускается
    private val dieselMonitors = listOf(
        "Катализатор NMHC", "Очистка NOx / SCR", "—",
        "Давление наддува", "—",
        "Датчик отработавших газов", "Сажевый фильтр", "EGR / VVT",
    )

    fun decodeReadiness(resp: String): Readiness? {
        val b = payload(1, resp, "0101") ?: return null
        /**
         * Index 0 is skipped; a, bv and c are taken from indexes 1 to 3.
         */
        if (b.size < 4) return null
        val a = b[1]
        val bv = b[2]
        val c = b[3]
        /**
         * Bit 3 of a selects the diesel or petrol table for bv and c.
         */
        val diesel = (a shr 3) and 1 == 1
        val monitors = ArrayList<Monitor>()

        /**
         * Bits 0-2 of a mark support and bits 4-6 an unfinished test. For example, a=0x17 gives
         * three monitors, the first not ready.
         */
        continuousMonitors.forEachIndexed { i, name ->
            val supported = (a shr i) and 1 == 1
            val complete = (a shr (i + 4)) and 1 == 1
            if (supported) monitors += Monitor(name, !complete)
        }

        val groups = if (diesel) dieselMonitors else petrolMonitors
        for (i in groups.indices) {
            val name = groups[i]
            if (name == "—") continue
            val supported = (bv shr i) and 1 == 1
            if (!supported) continue
            // A set bit in c means the test has not finished, hence ready = !complete.
            val complete = (c shr i) and 1 == 1
            monitors += Monitor(name, !complete)
        }
        return Readiness(diesel, monitors)
    }

    // ── Режим 09 PID 02: VIN ────────────────────────────────────────────────────

    /** Собирает VIN из ответа режима 09. Убирает ведущие байты 0x01/0x00,
     *  оставляя последовательность печатных ASCII. */
    fun decodeVin(resp: String): String? {
        val data = payload(9, resp, "0902") ?: return null
        val rest = mutableListOf<Int>()
        var began = false
        for (v in data) {
            if (!began) {
                // Only leading 0x01/0x00 bytes are skipped; once another byte appears, zeros are
                // kept.
                if (v == 0x01 || v == 0x00) continue
                began = true
            }
            rest += v
        }
        // The text stops at the first non-printable byte. Afterwards only letters and digits are
        // kept, and a length of 11 to 17 is accepted; anything else returns null.
        val printable = rest.takeWhile { it in 0x20..0x7E }
        val vin = String(printable.map { it.toChar() }.toCharArray()).trim()
        val cleaned = vin.filter { it.isLetterOrDigit() }
        return if (cleaned.length in 11..17) cleaned else null
    }

    data class MilStatus(val lampOn: Boolean, val dtcCount: Int)
}
