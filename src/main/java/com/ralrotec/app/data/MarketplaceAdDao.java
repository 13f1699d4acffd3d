/*
 * Data access contract for marketplace ads, offering a Flow of all ads plus suspending insert,
 * update, delete and author id replacement, where only insert resumes with a Long.
 */
package com.ralrotec.app.data;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface MarketplaceAdDao {
    Flow<List<MarketplaceAdEntity>> all();

    Object insert(MarketplaceAdEntity ad, Continuation<? super Long> continuation);

    Object update(MarketplaceAdEntity ad, Continuation<? super Unit> continuation);

    Object delete(MarketplaceAdEntity ad, Continuation<? super Unit> continuation);

    Object replaceAuthorId(String oldUserId, String newUserId, Continuation<? super Unit> continuation);
}
