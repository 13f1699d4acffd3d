package com.ralrotec.app.garage

import android.content.Context
import java.time.LocalDate

object MileageCheck {

    /** Marque la déclaration comme faite à la date donnée (aujourd'hui par défaut). */
    fun markConfirmed(context: Context, vehicleId: Long, today: LocalDate = LocalDate.now()) {
        // Stores the epoch day under one key per vehicle; calling again overwrites it, so only the
        // latest confirmation is kept.
        context.getSharedPreferences("garagex_mileage_check", Context.MODE_PRIVATE)
            .edit().putLong("v_$vehicleId", today.toEpochDay()).apply()
    }

    /**
     * Whether the home screen should ask about the mileage again: the last confirmation is more than
     * [STALE_DAYS] days old. A vehicle seen for the first time starts its count today.
     */
    fun isStale(context: Context, vehicleId: Long, today: LocalDate = LocalDate.now()): Boolean {
        val confirmed = context.getSharedPreferences("garagex_mileage_check", Context.MODE_PRIVATE)
            .getLong("v_$vehicleId", -1L)
        if (confirmed < 0) {
            markConfirmed(context, vehicleId, today)
            return false
        }
        return today.toEpochDay() - confirmed > STALE_DAYS
    }

    private const val STALE_DAYS = 30
}
