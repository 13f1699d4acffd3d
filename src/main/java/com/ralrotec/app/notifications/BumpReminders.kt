package com.ralrotec.app.notifications

import com.ralrotec.app.data.MarketplaceAdEntity

/**
 * Namespace for the Expiring result type; it holds no state.
 */
object BumpReminders {
    /** Объявление, которое скоро снимется, и сколько дней у него осталось. */
    data class Expiring(val ad: MarketplaceAdEntity, val daysLeft: Long)
}
