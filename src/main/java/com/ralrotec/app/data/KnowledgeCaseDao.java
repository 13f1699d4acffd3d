package com.ralrotec.app.data;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Offers a stream of all cases and a suspend insert, but no update or delete.
 */
public interface KnowledgeCaseDao {
    Flow all();

    Object insert(KnowledgeCaseEntity item, Continuation continuation);
}
