/*
 * Runs one of three community-reply actions for a LancerViewModel as a suspend lambda, with
 * classId choosing the action. invoke copies this object through create and runs invokeSuspend
 * once with a successful Unit. At label 0 it reads the auth token, sets label to 1 and calls the
 * MarketApi method. If that call suspends, the resume re-enters invokeSuspend at label 1 to read
 * the result. Each branch then either clears _marketError and refreshes the reply list and post
 * list, or passes the failure's exception to showError.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.ralrotec.app.ui

import com.ralrotec.app.data.CommunityReplyEntity
import com.ralrotec.app.market.MarketApi
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

// classId 0 deletes the reply, 1 marks it helpful, 2 saves an edited reply.
internal class DeleteCommunityReplyLambda(
    @JvmField val viewModel: LancerViewModel,
    @JvmField val reply: CommunityReplyEntity,
    completion: Continuation<Any?>?,
    @JvmField val classId: Int,
) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * All three branches do the same thing: a fresh copy bound to the caller's completion runs
     * from label 0. The scope is passed to create, which ignores it.
     */
    override operator fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? = when (classId) {
        0 -> (create(scope, completion) as DeleteCommunityReplyLambda).invokeSuspend(Result.success(Unit))
        1 -> (create(scope, completion) as DeleteCommunityReplyLambda).invokeSuspend(Result.success(Unit))
        else -> (create(scope, completion) as DeleteCommunityReplyLambda).invokeSuspend(Result.success(Unit))
    }

    /**
     * 0 means not yet started, and 1 means the API call has been made, so the next invokeSuspend
     * carries its result. Any other value makes invokeSuspend throw.
     */
    @JvmField
    var label: Int = 0

    /**
     * Builds a new instance with the same viewModel, reply and classId, so every invoke starts
     * from label 0 without touching this object's label.
     */
    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        when (classId) {
            0 -> {
                val lambda = DeleteCommunityReplyLambda(viewModel, reply, completion as Continuation<Any?>, 0)
                lambda
            }
            1 -> {
                val lambda = DeleteCommunityReplyLambda(viewModel, reply, completion as Continuation<Any?>, 1)
                lambda
            }
            else -> {
                val lambda = DeleteCommunityReplyLambda(viewModel, reply, completion as Continuation<Any?>, 2)
                lambda
            }
        }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (classId) {
            0 -> {
                val value: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val token = viewModel.app.authSession.currentToken()
                        // A null or blank token sets the market error message and ends the
                        // coroutine with no API call and no refresh.
                        if (token == null || token.isBlank()) {
                            viewModel._marketError.value = "Требуется авторизация"
                            return Unit
                        }
                        val communityApi: MarketApi = viewModel.communityApi
                        val id = reply.id
                        // Set before the call so that, if the call suspends, the resumed
                        // invokeSuspend takes the label 1 branch.
                        label = 1
                        value = communityApi.deleteReply_0E7RQCE(token, id, this)
                        // COROUTINE_SUSPENDED is passed up unchanged. Otherwise the call finished
                        // at once and value already holds its result.
                        if (value === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        // On resume, a thrown failure is rethrown by getOrThrow. A returned Result
                        // is unwrapped, so value holds either the success payload or a
                        // Result.Failure.
                        value = (result.getOrThrow() as Result<*>).value
                    }
                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                // value is either a success payload or a Result.Failure, so exactly one of the
                // next two blocks does anything.
                if (value !is Result.Failure) {
                    viewModel._marketError.value = null
                    // Reloads the replies of the post this reply belongs to, then the post list.
                    viewModel.refreshCommunityReplies(reply.postId)
                    viewModel.refreshCommunityPosts()
                }
                val error = (value as? Result.Failure)?.exception
                if (error != null) {
                    viewModel.showError(error)
                }
                return Unit
            }
            1 -> {
                val value: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val token = viewModel.app.authSession.currentToken()
                        if (token == null || token.isBlank()) {
                            viewModel._marketError.value = "Требуется авторизация"
                            return Unit
                        }
                        val communityApi: MarketApi = viewModel.communityApi
                        val id = reply.id
                        label = 1
                        value = communityApi.markHelpful_0E7RQCE(token, id, this)
                        if (value === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        value = (result.getOrThrow() as Result<*>).value
                    }
                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                if (value !is Result.Failure) {
                    viewModel._marketError.value = null
                    viewModel.refreshCommunityReplies(reply.postId)
                    viewModel.refreshCommunityPosts()
                    // Only the helpful action also reloads the reply author's profile, using
                    // reply.authorId.
                    viewModel.refreshCommunityProfile(reply.authorId)
                }
                val error = (value as? Result.Failure)?.exception
                if (error != null) {
                    viewModel.showError(error)
                }
                return Unit
            }
            else -> {
                val value: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val token = viewModel.app.authSession.currentToken()
                        if (token == null || token.isBlank()) {
                            viewModel._marketError.value = "Требуется авторизация"
                            return Unit
                        }
                        val communityApi: MarketApi = viewModel.communityApi
                        label = 1
                        // The edit sends the whole reply entity rather than just its id, so the
                        // server receives whatever fields this reply object holds.
                        value = communityApi.updateReply_0E7RQCE(token, reply, this)
                        if (value === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        value = (result.getOrThrow() as Result<*>).value
                    }
                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                if (value !is Result.Failure) {
                    viewModel._marketError.value = null
                    viewModel.refreshCommunityReplies(reply.postId)
                    viewModel.refreshCommunityPosts()
                }
                val error = (value as? Result.Failure)?.exception
                if (error != null) {
                    viewModel.showError(error)
                }
                return Unit
            }
        }
    }
}
