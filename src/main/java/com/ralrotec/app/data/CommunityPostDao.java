package com.ralrotec.app.data;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Continuation-taking methods are Kotlin suspend functions whose Object result may be the
 * suspension marker instead of a value.
 */
public interface CommunityPostDao {
    Flow all();

    Object insert(CommunityPostEntity post, Continuation continuation);

    Object update(CommunityPostEntity post, Continuation continuation);

    Object delete(CommunityPostEntity post, Continuation continuation);

    Object setResolved(long id, boolean resolved, Continuation continuation);

    Object replaceAuthorId(String oldUserId, String newUserId, Continuation continuation);

    Flow resolvedPostsCountByUserId(String userId);

    Flow solutionPostsCountByUserId(String userId);
}
