/*
 * Data access contract for replies, with a Flow of replies per post id, per-user counters and
 * suspending writes that resume with a Long on insert and Unit otherwise.
 */
package com.ralrotec.app.data;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface CommunityReplyDao {
    Flow<List<CommunityReplyEntity>> forPost(long postId);

    Object insert(CommunityReplyEntity reply, Continuation<? super Long> continuation);

    Object update(CommunityReplyEntity reply, Continuation<? super Unit> continuation);

    Object delete(CommunityReplyEntity reply, Continuation<? super Unit> continuation);

    /**
     * Both solution calls are keyed by id alone, a post id here and a reply id below, so no entity
     * is needed.
     */
    Object clearConfirmedSolutionsForPost(long postId, Continuation<? super Unit> continuation);

    Object confirmSolution(long replyId, Continuation<? super Unit> continuation);

    Object replaceAuthorId(String oldUserId, String newUserId, Continuation<? super Unit> continuation);

    Flow<Integer> helpfulCountByUserId(String userId);

    Flow<Integer> confirmedSolutionCountByUserId(String userId);
}
