/*
 * Checks OpeningHours.stateAt against fixed moments in one week that starts on a Monday. Open
 * carries the closing time; Closed carries the next opening that day, or null. An unreadable text
 * gives null.
 */
package com.ralrotec.app.service

import com.ralrotec.app.service.OpeningHours.State
import java.time.LocalDateTime
import java.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The "open now" badge's rules: hours read from a service's free text. */
class OpeningHoursTest {
    // 2026-12-14 is a Monday.
    private fun at(day: Int, hour: Int, minute: Int = 0) = LocalDateTime.of(2026, 12, 14 + day, hour, minute)

    @Test
    fun weekdayAndWeekendRangesGiveOpeningAndClosingTimes() {
        // Mixes dash kinds and colon and dot separators, all read the same way.
        val hours = "Пн-Пт 08:00–21:00; Сб-Вс 10.00-18.00"
        assertEquals(State.Open(LocalTime.of(21, 0)), OpeningHours.stateAt(hours, at(0, 12)))
        assertEquals(State.Closed(LocalTime.of(8, 0)), OpeningHours.stateAt(hours, at(1, 7, 30)))
        // Exactly 21:00 already counts as closed, and there is no later opening that day.
        assertEquals(State.Closed(null), OpeningHours.stateAt(hours, at(2, 21, 0)))
        // at(5, ...) is the Saturday of the week, which falls under the weekend range.
        assertEquals(State.Open(LocalTime.of(18, 0)), OpeningHours.stateAt(hours, at(5, 10)))
        // Single days before one time range share it.
        assertEquals(State.Open(LocalTime.of(18, 0)), OpeningHours.stateAt("Пн, Ср, Пт 09:00-18:00", at(0, 12)))
    }

    @Test
    fun roundTheClockAndNightHours() {
        assertEquals(State.Open(null), OpeningHours.stateAt("Открыто круглосуточно", at(3, 3)))
        assertEquals(State.Open(null), OpeningHours.stateAt("Открыто круглосуточно", at(3, 23, 59)))
        assertEquals(State.Open(null), OpeningHours.stateAt("Ежедневно 00:00–24:00", at(6, 23, 30)))
        assertEquals(State.Open(LocalTime.of(20, 0)), OpeningHours.stateAt("Без выходных 10:00-20:00", at(6, 12)))
        // 22:00–02:00 on Friday is still open after midnight, on Saturday.
        assertEquals(State.Open(LocalTime.of(2, 0)), OpeningHours.stateAt("Пт 22:00-02:00", at(5, 1)))
    }

    @Test
    fun daysOffAndUnreadableTextGiveNoOpening() {
        assertEquals(State.Closed(null), OpeningHours.stateAt("Пн-Пт 09:00-18:00, Сб выходной", at(5, 12)))
        // Text with no hours gives null, unlike a closed day.
        assertNull(OpeningHours.stateAt("по записи", at(0, 12)))
        assertNull(OpeningHours.stateAt("", at(0, 12)))
    }
}
