/*
 * Turns epoch days and epoch seconds into short Russian date labels. The core formatter builds a
 * day number and genitive month name, adding the year only when it differs from a reference year;
 * the relative variants first compare calendar days with now, answer сегодня or вчера for
 * differences of 0 and 1, and otherwise fall back to that formatter.
 */
package com.ralrotec.app.ui

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * Indexed by monthValue - 1, so it must keep exactly twelve entries in calendar order.
 */
val monthsGenitive = listOf(
    "января", "февраля", "марта", "апреля", "мая", "июня",
    "июля", "августа", "сентября", "октября", "ноября", "декабря",
)

fun humanDate(date: LocalDate, today: LocalDate): String {
    val dayMonth = "${date.dayOfMonth} ${monthsGenitive[date.monthValue - 1]}"
    // Example: day 5 of month 3 gives "5 марта", with the year appended only when it differs from
    // today's year.
    return if (date.year == today.year) dayMonth else "$dayMonth ${date.year}"
}

internal fun humanDate(epochDay: Long, today: LocalDate = LocalDate.now()): String {
    val date = LocalDate.ofEpochDay(epochDay)
    return humanDate(date, today)
}

internal fun Long.humanDate(): String = humanDate(this)

/**
 * Without the JvmName, this extension and the two-LocalDate humanDate above would compile to the
 * same JVM signature and clash.
 */
@JvmName("humanDateOf")
internal fun LocalDate.humanDate(today: LocalDate): String = humanDate(this, today)

internal fun humanDateTime(epochSecond: Long, now: LocalDateTime = LocalDateTime.now()): String {
    val dt = Instant.ofEpochSecond(epochSecond)
        .atZone(ZoneId.systemDefault())
        .toLocalDateTime()
    val time = "%02d:%02d".format(dt.hour, dt.minute)
    // Difference in calendar days, not elapsed hours: a time late yesterday seen just after
    // midnight gives 1 and prints вчера, while future times give a negative value and fall through
    // to the full date.
    val diff = (now.toLocalDate().toEpochDay() - dt.toLocalDate().toEpochDay())
    return if (diff == 0L) {
        "сегодня $time"
    } else if (diff == 1L) {
        "вчера $time"
    } else {
        "${humanDate(dt.toLocalDate(), now.toLocalDate())}, $time"
    }
}

internal fun relativeDate(epochDay: Long, today: LocalDate = LocalDate.now()): String {
    val date = LocalDate.ofEpochDay(epochDay)
    // Negative for future dates, which, like any gap above 1, get the full date from humanDate.
    val diff = today.toEpochDay() - epochDay
    return if (diff == 0L) {
        "сегодня"
    } else if (diff == 1L) {
        "вчера"
    } else {
        humanDate(date, today)
    }
}
