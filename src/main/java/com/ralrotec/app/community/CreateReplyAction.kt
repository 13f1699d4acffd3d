/*
 * Sends a new reply to a post or edits an existing reply, as classId selects, and returns the
 * server's reply parsed by parseReply inside a Result. create rebuilds the action with the same
 * reply, API, token and classId for a new completion, and invoke runs it immediately.
 * invokeSuspend finishes the whole request in one pass and turns every thrown error into
 * Result.failure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.ralrotec.app.community

import com.ralrotec.app.data.CommunityReplyEntity
import com.ralrotec.app.market.MarketApi
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import org.json.JSONObject

/**
 * classId 0 creates the reply, and any other value edits it.
 */
class CreateReplyAction(val reply: CommunityReplyEntity, val api: MarketApi, val token: String?, completion: Continuation<Any?>?, val classId: Int) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> { var scope: Any? = null
    override fun create(value: Any?, completion: Continuation<*>) = CreateReplyAction(reply, api, token, completion as Continuation<Any?>, classId).also { it.scope = value }
    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1, p2 as Continuation<*>) as CreateReplyAction).invokeSuspend(Result.success(Unit))
    override fun invokeSuspend(resumeValue: Result<Any?>): Any? { when(classId){
        0 -> { val entity=reply; val marketApi=api; val authToken=token
        // New replies are addressed by reply.postId, so the parent post's id must be set. A null
        // photoPath drops that key from the payload.
        return try { val payload=JSONObject().put("body", entity.body).put("createdAtEpochDay", entity.createdAtEpochDay).put("photoPath", entity.photoPath); val connection=marketApi.json("/community/posts/${entity.postId}/replies","POST",authToken,payload); val code=connection.responseCode; val res=marketApi.read(connection,code); if(code !in 200..299) error(marketApi.errorText(res,"Не удалось отправить ответ")); Result.success(marketApi.parseReply(JSONObject(res))) } catch(err:Throwable){ Result.failure(err) }
    }
    else -> { val entity=reply; val marketApi=api; val authToken=token
        // Edits are addressed by reply.id rather than postId. With classId 1, a reply whose id is
        // 42 goes to /community/replies/42 by PUT.
        return try { val payload=JSONObject().put("body", entity.body).put("createdAtEpochDay", entity.createdAtEpochDay).put("photoPath", entity.photoPath); val connection=marketApi.json("/community/replies/${entity.id}","PUT",authToken,payload); val code=connection.responseCode; val res=marketApi.read(connection,code); if(code !in 200..299) error(marketApi.errorText(res,"Не удалось изменить ответ")); Result.success(marketApi.parseReply(JSONObject(res))) } catch(err:Throwable){ Result.failure(err) }
    }
    } }
}
