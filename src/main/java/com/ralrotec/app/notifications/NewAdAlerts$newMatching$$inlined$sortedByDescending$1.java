/*
 * Sorts MarketplaceAdEntity values by id, largest first, by passing the second argument's id to
 * compareValues before the first, so ids 5 and 9 order as 9, 5.
 */
package com.ralrotec.app.notifications;

import com.ralrotec.app.data.MarketplaceAdEntity;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class NewAdAlerts$newMatching$$inlined$sortedByDescending$1 implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((MarketplaceAdEntity) second).getId(), ((MarketplaceAdEntity) first).getId());
    }
}
