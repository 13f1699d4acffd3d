/*
 * Data access contract for marketplace messages, readable as one Flow of all messages or per ad
 * id, with a suspending insert that resumes with a Long.
 */
package com.ralrotec.app.data;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface MarketplaceMessageDao {
    Flow<List<MarketplaceMessageEntity>> all();

    Flow<List<MarketplaceMessageEntity>> forAd(long adId);

    Object insert(MarketplaceMessageEntity message, Continuation<? super Long> continuation);

    /**
     * Sender and recipient ids are replaced by separate calls.
     */
    Object replaceSenderId(String oldUserId, String newUserId, Continuation<? super Unit> continuation);

    Object replaceRecipientId(String oldUserId, String newUserId, Continuation<? super Unit> continuation);
}
