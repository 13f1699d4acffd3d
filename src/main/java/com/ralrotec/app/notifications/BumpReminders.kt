package com.ralrotec.app.notifications

import com.ralrotec.app.data.MarketplaceAdEntity

/**
 * Own ads the market is about to stop showing: an active or reserved ad is listed for 60 days after its last bump.
 */
object BumpReminders {
    /** Объявление, которое скоро снимется, и сколько дней у него осталось. */
    data class Expiring(val ad: MarketplaceAdEntity, val daysLeft: Long)

    /** How many days ahead an ad is reminded of. */
    private const val DAYS_AHEAD = 3L

    /** The own [ads] that stop being shown within [DAYS_AHEAD] days of [today] (epoch day), soonest first. */
    fun expiring(ads: List<MarketplaceAdEntity>, today: Long): List<Expiring> =
        ads.filter { it.status in setOf("active", "reserved") }
            .map { Expiring(it, it.bumpedAtEpochDay + 60 - today) }
            .filter { it.daysLeft in 0..DAYS_AHEAD }
            .sortedBy { it.daysLeft }
}
