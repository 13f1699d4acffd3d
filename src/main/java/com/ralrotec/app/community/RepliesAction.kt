/*
 * Loads the replies of one post without authentication and returns them, parsed by parseReply, as
 * a list inside a Result. create and invoke run a fresh copy whose invokeSuspend does the whole
 * request in one call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.ralrotec.app.community

import com.ralrotec.app.market.MarketApi
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import org.json.JSONArray

class RepliesAction(val api: MarketApi, val postId: Long, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> { var scope: Any? = null
    override fun create(value: Any?, completion: Continuation<*>) = RepliesAction(api, postId, completion as Continuation<Any?>).also { it.scope = value }
    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1, p2 as Continuation<*>) as RepliesAction).invokeSuspend(Result.success(Unit))
    override fun invokeSuspend(resumeValue: Result<Any?>): Any? { val marketApi=api; val id=postId
        // The body must be a JSON array, or JSONArray throws and the call yields Result.failure.
        // An empty array gives an empty list, and the list keeps the order of the server's array.
        return try { val connection=marketApi.open("/community/posts/$id/replies","GET"); val code=connection.responseCode; val res=marketApi.read(connection,code); if(code !in 200..299) error(marketApi.errorText(res,"Не удалось загрузить ответы")); val items=JSONArray(res); Result.success((0 until items.length()).map{ marketApi.parseReply(items.getJSONObject(it)) }) } catch(err:Throwable){ Result.failure(err) }
    }
}
