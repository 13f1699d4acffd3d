package com.ralrotec.app.data;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface MarketplaceAdDao {
    Flow all();

    Object insert(MarketplaceAdEntity ad, Continuation continuation);

    Object update(MarketplaceAdEntity ad, Continuation continuation);

    Object delete(MarketplaceAdEntity ad, Continuation continuation);

    /**
     * Takes the old id first and the new id second; swapping them reverses the rewrite.
     */
    Object replaceAuthorId(String oldUserId, String newUserId, Continuation continuation);
}
