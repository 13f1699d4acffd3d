package com.ralrotec.app.notifications

import com.ralrotec.app.data.MarketplaceAdEntity
import com.ralrotec.app.data.VehicleEntity
import com.ralrotec.app.ui.fits

/** New marketplace ads that fit the garage's cars. */
object NewAdAlerts {
    /**
     * The [ads] newer than [lastSeenId] that fit one of [cars] (the market's own "my cars" rule), other than the
     * user's own [ownIds], newest first.
     */
    fun newMatching(ads: List<MarketplaceAdEntity>, cars: List<VehicleEntity>, lastSeenId: Long, ownIds: Set<Long>): List<MarketplaceAdEntity> =
        ads.filter { ad -> ad.id > lastSeenId && ad.id !in ownIds && cars.any { fits(ad, it) } }
            .sortedWith(`NewAdAlerts$newMatching$$inlined$sortedByDescending$1`() as Comparator<MarketplaceAdEntity>)
}
