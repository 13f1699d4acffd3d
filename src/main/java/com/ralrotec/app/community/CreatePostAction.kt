/*
 * Publishes a new community post or edits an existing one, as classId selects, and returns the
 * server's copy parsed by parsePost inside a Result. create clones the captured post, API, token
 * and classId for a new completion, and invoke runs that clone's invokeSuspend at once. The
 * request, the status check and the parsing all happen in that single call, and any thrown error
 * becomes Result.failure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.ralrotec.app.community

import com.ralrotec.app.data.CommunityPostEntity
import com.ralrotec.app.market.MarketApi
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import org.json.JSONObject

/**
 * classId picks the branch: 0 creates a post, and any other value edits one.
 */
class CreatePostAction(val post: CommunityPostEntity, val api: MarketApi, val token: String?, completion: Continuation<Any?>?, val classId: Int) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> { var scope: Any? = null
    override fun create(value: Any?, completion: Continuation<*>) = CreatePostAction(post, api, token, completion as Continuation<Any?>, classId).also { it.scope = value }
    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1, p2 as Continuation<*>) as CreatePostAction).invokeSuspend(Result.success(Unit))
    override fun invokeSuspend(resumeValue: Result<Any?>): Any? { when(classId){
        0 -> { val entity=post; val marketApi=api; val authToken=token
        // Branch 0 POSTs to the collection path and ignores post.id. Null fields such as
        // vehicleLabel or photoPath are left out of the payload because org.json drops keys put
        // with null. Two cases come back as failures: a non-2xx code, which throws through error,
        // and a 2xx body that is not a JSON object, which makes JSONObject throw.
        return try { val payload=JSONObject().put("postType", entity.postType).put("title", entity.title).put("body", entity.body).put("vehicleLabel", entity.vehicleLabel).put("photoPath", entity.photoPath).put("photoPaths", entity.photoPaths).put("createdAtEpochDay", entity.createdAtEpochDay); val connection=marketApi.json("/community/posts","POST",authToken,payload); val code=connection.responseCode; val res=marketApi.read(connection,code); if(code !in 200..299) error(marketApi.errorText(res,"Не удалось опубликовать запись")); Result.success(marketApi.parsePost(JSONObject(res))) } catch(err:Throwable){ Result.failure(err) }
    }
    else -> { val entity=post; val marketApi=api; val authToken=token
        // Any other classId, for example 1, sends the same payload with PUT to the path built from
        // post.id, so the entity must already carry its server id.
        return try { val payload=JSONObject().put("postType", entity.postType).put("title", entity.title).put("body", entity.body).put("vehicleLabel", entity.vehicleLabel).put("photoPath", entity.photoPath).put("photoPaths", entity.photoPaths).put("createdAtEpochDay", entity.createdAtEpochDay); val connection=marketApi.json("/community/posts/${entity.id}","PUT",authToken,payload); val code=connection.responseCode; val res=marketApi.read(connection,code); if(code !in 200..299) error(marketApi.errorText(res,"Не удалось изменить публикацию")); Result.success(marketApi.parsePost(JSONObject(res))) } catch(err:Throwable){ Result.failure(err) }
    }
    } }
}
