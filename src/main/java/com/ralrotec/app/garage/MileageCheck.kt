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
}
