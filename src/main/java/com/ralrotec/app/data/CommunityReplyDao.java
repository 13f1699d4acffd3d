package com.ralrotec.app.data;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Suspend methods return Object because a suspend call may hand back the suspension marker; Flow
 * methods need no Continuation.
 */
public interface CommunityReplyDao {
    Flow forPost(long postId);

    Object insert(CommunityReplyEntity reply, Continuation continuation);

    Object update(CommunityReplyEntity reply, Continuation continuation);

    Object delete(CommunityReplyEntity reply, Continuation continuation);

    Object clearConfirmedSolutionsForPost(long postId, Continuation continuation);

    Object confirmSolution(long replyId, Continuation continuation);

    Object replaceAuthorId(String oldUserId, String newUserId, Continuation continuation);

    Flow helpfulCountByUserId(String userId);

    Flow confirmedSolutionCountByUserId(String userId);
}
