package com.ralrotec.app.data;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface MarketplaceMessageDao {
    Flow all();

    Flow forAd(long adId);

    Object insert(MarketplaceMessageEntity message, Continuation continuation);

    /**
     * Sender and recipient ids are replaced by separate calls, each taking the old id before the
     * new.
     */
    Object replaceSenderId(String oldUserId, String newUserId, Continuation continuation);

    Object replaceRecipientId(String oldUserId, String newUserId, Continuation continuation);
}
