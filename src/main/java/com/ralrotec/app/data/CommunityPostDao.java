/*
 * Data access contract for community posts, where reads come back as Flow streams and each write
 * is a suspending call whose Continuation receives a Long for insert and Unit otherwise.
 */
package com.ralrotec.app.data;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface CommunityPostDao {
    Flow<List<CommunityPostEntity>> all();

    Object insert(CommunityPostEntity post, Continuation<? super Long> continuation);

    Object update(CommunityPostEntity post, Continuation<? super Unit> continuation);

    Object delete(CommunityPostEntity post, Continuation<? super Unit> continuation);

    Object setResolved(long id, boolean resolved, Continuation<? super Unit> continuation);

    Object replaceAuthorId(String oldUserId, String newUserId, Continuation<? super Unit> continuation);

    /**
     * Both counts are filtered by the given user id and exposed as Flow<Integer> rather than as
     * one-shot values.
     */
    Flow<Integer> resolvedPostsCountByUserId(String userId);

    Flow<Integer> solutionPostsCountByUserId(String userId);
}
