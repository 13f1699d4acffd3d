package com.ralrotec.app.maintenance

/** État d'une tâche d'entretien. */
class MaintenanceStatus {

    enum class Level { OK, SOON, OVERDUE, UNKNOWN }

    /**
     * Both remaining counts are nullable, and nothing here ties them to the level.
     */
    data class Result(
        val level: Level,
        val kmLeft: Int?,     // km restants avant l'échéance
        val daysLeft: Long?,  // jours restants avant l'échéance
    )
}
