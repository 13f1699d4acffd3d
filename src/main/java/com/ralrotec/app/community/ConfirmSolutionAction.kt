/*
 * Confirms a reply as the solution of a post and reports the outcome as a Result instead of
 * throwing. The class holds the request fields. create copies them into a fresh instance bound to
 * a new completion, and invoke runs that copy straight through invokeSuspend, which finishes the
 * whole exchange in one call without suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.ralrotec.app.community

import com.ralrotec.app.market.MarketApi
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import org.json.JSONObject

/**
 * scope keeps the first argument handed to create, and invokeSuspend never reads it.
 */
class ConfirmSolutionAction(val confirmedCause: String?, val solution: String?, val result: String?, val createdAtEpochDay: Long, val api: MarketApi, val postId: Long, val replyId: Long, val token: String?, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> { var scope: Any? = null
    override fun create(value: Any?, completion: Continuation<*>) = ConfirmSolutionAction(confirmedCause, solution, result, createdAtEpochDay, api, postId, replyId, token, completion as Continuation<Any?>).also { it.scope = value }
    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1, p2 as Continuation<*>) as ConfirmSolutionAction).invokeSuspend(Result.success(Unit))
    override fun invokeSuspend(resumeValue: Result<Any?>): Any? {
        val cause=confirmedCause; val solutionText=solution; val resultText=result; val epochDay=createdAtEpochDay; val marketApi=api; val post=postId; val reply=replyId; val authToken=token
        // A null cause, solution or result leaves that key out of the payload, since org.json
        // drops a key put with null. The body is read before the status check so errorText gets
        // the response text along with the fallback message. A 409, for example, fails the
        // 200..299 test, and error throws into the catch, which returns Result.failure.
        return try { val payload=JSONObject().put("confirmedCause", cause).put("solution", solutionText).put("result", resultText).put("createdAtEpochDay", epochDay); val connection=marketApi.json("/community/posts/$post/confirm/$reply","POST",authToken,payload); val code=connection.responseCode; val res=marketApi.read(connection,code); if(code !in 200..299) error(marketApi.errorText(res,"Не удалось подтвердить решение")); Result.success(Unit) } catch(err:Throwable){ Result.failure(err) }
    }
}
