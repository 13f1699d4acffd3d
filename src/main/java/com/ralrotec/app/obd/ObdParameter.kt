/*
 * Describes one OBD PID with its label, unit, decimal places and a decoder from reply data bytes
 * to a value.
 */
package com.ralrotec.app.obd

import java.util.Locale

data class ObdParameter(
    val pid: String,
    val title: String,
    val unit: String,
    val decimals: Int,
    val decode: (List<Int>) -> Double?,
) {
    /**
     * Locale.ROOT keeps the decimal point a dot. For example, decimals 1, value 12.34 and unit "V"
     * give "12.3 V", and a blank unit gives just the number.
     */
    fun format(value: Double): String {
        val number = String.format(Locale.ROOT, "%.${decimals}f", value)
        return if (unit.isBlank()) number else "$number $unit"
    }
}
