package com.ralrotec.app.service

import java.time.DayOfWeek
import java.time.LocalDateTime
import java.time.LocalTime

/**
 * Парсер часов работы из свободного текста ("Пн-Пт 08:00–21:00; Сб-Вс 09:00–20:00",
 * "Открыто круглосуточно", "Ежедневно 10:00–22:00").
 *
 * Парсинг — по ключевым словам и регуляркам; непонятную формулировку лучше
 * проигнорировать, чем распарсить неверно.
 */
object OpeningHours {

    sealed class State {
        /** Сейчас открыто; [closesAt] — когда закрывается (null = круглосуточно). */
        data class Open(val closesAt: LocalTime?) : State()

        /** Сейчас закрыто; [opensAt] — когда откроется сегодня (null — неизвестно). */
        data class Closed(val opensAt: LocalTime?) : State()
    }

    /**
     * An interval with to < from crosses midnight, e.g. 22:00–02:00.
     */
    private data class Interval(val days: Set<DayOfWeek>, val from: LocalTime, val to: LocalTime)

    private val dayNames = mapOf(
        "пн" to DayOfWeek.MONDAY, "вт" to DayOfWeek.TUESDAY, "ср" to DayOfWeek.WEDNESDAY,
        "чт" to DayOfWeek.THURSDAY, "пт" to DayOfWeek.FRIDAY, "сб" to DayOfWeek.SATURDAY,
        "вс" to DayOfWeek.SUNDAY
    )
    private val dayOrder = DayOfWeek.values().toList()
    /**
     * Accepts ":" or "." between hours and minutes, and a hyphen, en dash or em dash between
     * times.
     */
    private val timeRange = Regex("""(\d{1,2})[:.](\d{2})\s*[-–—]\s*(\d{1,2})[:.](\d{2})""")
    private val dayRange = Regex("""(пн|вт|ср|чт|пт|сб|вс)\s*[-–—]\s*(пн|вт|ср|чт|пт|сб|вс)""")
    private val singleDay = Regex("""\b(пн|вт|ср|чт|пт|сб|вс)\b""")

    /**
     * Состояние заведения в момент [now]; null — расписание не распознано или его нет.
     *
     * Текст приводится к нижнему регистру, «ё» заменяется на «е», затем разбивается
     * на фрагменты по «;», «,» и переводу строки.
     */
    fun stateAt(text: String, now: LocalDateTime = LocalDateTime.now()): State? {
        val norm = text.lowercase().replace('ё', 'е')
        if (norm.isBlank()) return null

        val intervals: List<Interval> =
            if ("круглосуточно" in norm || "24/7" in norm || "24 часа" in norm)
                /**
                 * 23:59 marks round-the-clock; any interval ending 23:59 (including "24:00")
                 * reports Open(null).
                 */
                listOf(Interval(dayOrder.toSet(), LocalTime.MIDNIGHT, LocalTime.of(23, 59)))
            else {
                val result = mutableListOf<Interval>()
                // Days named without a time ("Пн, Ср, Пт 09:00–18:00") take the next fragment's time.
                val pending = mutableSetOf<DayOfWeek>()
                for (raw in norm.split(';', ',', '\n')) {
                    val line = raw.trim()
                    if (line.isEmpty()) continue

                    // --- дни ---
                    val days: Set<DayOfWeek>? = when {
                        "ежедневно" in line ||
                            "без выходных" in line ||
                            "каждый день" in line -> dayOrder.toSet()

                        else -> {
                            val set = mutableSetOf<DayOfWeek>()
                            for (r in dayRange.findAll(line)) {
                                val a = dayNames.getValue(r.groupValues[1])
                                val b = dayNames.getValue(r.groupValues[2])
                                var d = a
                                while (true) {
                                    // DayOfWeek.plus wraps, so "пт-пн" yields Fri, Sat, Sun, Mon;
                                    // the loop always reaches b within seven steps.
                                    set.add(d); if (d == b) break; d = d.plus(1)
                                }
                            }
                            val withoutRanges = line.replace(dayRange, " ")
                            for (m in singleDay.findAll(withoutRanges)) set.add(dayNames.getValue(m.groupValues[1]))

                            // Без названий дней, но со временем — считаем, что каждый день;
                            // без времени фрагмент не распознан.
                            if (set.isEmpty()) if (timeRange.containsMatchIn(line)) dayOrder.toSet() else null else set
                        }
                    }
                    if (days == null) continue

                    // Checked after days, so days named in such a fragment, and the days waiting
                    // before it, get no interval and read as closed.
                    if (("выходн" in line && "без выходных" !in line) || "закрыт" in line) { pending.clear(); continue }

                    // --- время ---
                    val tm = timeRange.find(line)
                    if (tm == null) { pending += days; continue }
                    val from = time(tm.groupValues[1], tm.groupValues[2]) ?: continue
                    val to = time(tm.groupValues[3], tm.groupValues[4]) ?: continue

                    result.add(Interval(days + pending, from, to))
                    pending.clear()
                }
                result
            }

        /**
         * Null when no fragment produced an interval.
         */
        if (intervals.isEmpty()) return null

        val today = now.dayOfWeek; val current = now.toLocalTime()

        // Сейчас открыто? Для интервала через полночь достаточно, что его начало уже прошло;
        // интервал до 23:59 (конец суток) открыт и в последнюю минуту.
        val active = intervals.filter { today in it.days }.firstOrNull { iv ->
            if (iv.to < iv.from) current >= iv.from else current >= iv.from && (current < iv.to || iv.to == LocalTime.of(23, 59))
        }
        if (active != null) {
            return State.Open(if (active.to == LocalTime.of(23, 59)) null else active.to)
        }
        // Переход через полночь с предыдущего дня.
        val night = intervals.filter { today.minus(1) in it.days && it.to < it.from && current < it.to }
        if (night.isNotEmpty()) return State.Open(night.first().to)

        // Закрыто: ближайшее открытие сегодня, если оно ещё будет.
        val nextToday = intervals.filter { today in it.days && it.from > current }.minByOrNull { it.from }
        /**
         * Null once today's last opening has passed.
         */
        return State.Closed(nextToday?.from)
    }

    private fun time(h: String, m: String): LocalTime? {
        val hh = h.toIntOrNull() ?: return null
        val mm = m.toIntOrNull() ?: return null
        // Hour 24 maps to 23:59 whatever its minutes, so 24:30 also gives 23:59.
        if (hh !in 0..24 || mm !in 0..59) return null
        return if (hh == 24) LocalTime.of(23, 59) else LocalTime.of(hh, mm)
    }
}
