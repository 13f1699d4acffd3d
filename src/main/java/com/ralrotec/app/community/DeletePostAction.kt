/*
 * Runs one of five authenticated community actions chosen by classId: deleting a post, deleting a
 * reply, marking a reply helpful, marking a notification read, or toggling a like on a post. Each
 * branch builds its path from postId, requires a 2xx status and wraps the outcome in a Result,
 * with any thrown error becoming a failure. create copies the captured values into a new instance,
 * and invoke runs it at once, so each request completes inside a single invokeSuspend call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.ralrotec.app.community

import com.ralrotec.app.market.MarketApi
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import org.json.JSONObject

/**
 * postId is the id of whatever the chosen branch acts on: a post, a reply or a notification.
 */
class DeletePostAction(val api: MarketApi, val postId: Long, val token: String?, completion: Continuation<Any?>?, val classId: Int) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> { var scope: Any? = null
    override fun create(value: Any?, completion: Continuation<*>) = DeletePostAction(api, postId, token, completion as Continuation<Any?>, classId).also { it.scope = value }
    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1, p2 as Continuation<*>) as DeletePostAction).invokeSuspend(Result.success(Unit))
    override fun invokeSuspend(resumeValue: Result<Any?>): Any? { when(classId){
        0 -> { val marketApi=api; val id=postId; val authToken=token
        // Deletes go through open, so the bearer header is set here by hand, before responseCode
        // is read. The body read after the status feeds errorText on failure.
        return try { val connection=marketApi.open("/community/posts/$id","DELETE"); connection.setRequestProperty("Authorization","Bearer $authToken"); val code=connection.responseCode; val res=marketApi.read(connection,code); if(code !in 200..299) error(marketApi.errorText(res,"Не удалось удалить публикацию")); Result.success(Unit) } catch(err:Throwable){ Result.failure(err) }
    }
    1 -> { val marketApi=api; val id=postId; val authToken=token
        // classId 1 sends the same DELETE to the reply path, so postId holds a reply id here.
        return try { val connection=marketApi.open("/community/replies/$id","DELETE"); connection.setRequestProperty("Authorization","Bearer $authToken"); val code=connection.responseCode; val res=marketApi.read(connection,code); if(code !in 200..299) error(marketApi.errorText(res,"Не удалось удалить ответ")); Result.success(Unit) } catch(err:Throwable){ Result.failure(err) }
    }
    2 -> { val marketApi=api; val id=postId; val authToken=token
        // classId 2 posts an empty JSON object to the helpful path, and json receives the token
        // directly.
        return try { val connection=marketApi.json("/community/replies/$id/helpful","POST",authToken,JSONObject()); val code=connection.responseCode; val res=marketApi.read(connection,code); if(code !in 200..299) error(marketApi.errorText(res,"Не удалось отметить ответ")); Result.success(Unit) } catch(err:Throwable){ Result.failure(err) }
    }
    3 -> { val marketApi=api; val id=postId; val authToken=token
        // classId 3 marks a single notification read with a PUT and an empty object as the body.
        return try { val connection=marketApi.json("/community/notifications/$id/read","PUT",authToken,JSONObject()); val code=connection.responseCode; val res=marketApi.read(connection,code); if(code !in 200..299) error(marketApi.errorText(res,"Не удалось отметить уведомление")); Result.success(Unit) } catch(err:Throwable){ Result.failure(err) }
    }
    else -> { val marketApi=api; val id=postId; val authToken=token
        // Any other classId toggles a like and returns a Pair of the liked flag and the likes
        // count. Missing keys fall back to false and 0, so a body of {"liked":true} yields (true,
        // 0).
        return try { val connection=marketApi.json("/community/posts/$id/like","POST",authToken,JSONObject()); val code=connection.responseCode; val res=marketApi.read(connection,code); if(code !in 200..299) error(marketApi.errorText(res,"Не удалось отметить публикацию")); val body=JSONObject(res); Result.success(body.optBoolean("liked") to body.optInt("likesCount")) } catch(err:Throwable){ Result.failure(err) }
    }
    } }
}
