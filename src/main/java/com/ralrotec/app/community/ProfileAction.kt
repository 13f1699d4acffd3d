/*
 * Performs one of five community reads or updates chosen by classId: fetching a public profile,
 * loading the ids of posts the caller liked, marking all notifications read, listing
 * notifications, or counting unread ones. The single string field carries a user id for the
 * profile branch and a bearer token for every other branch. create clones the action for a new
 * completion, and invoke runs it straight away. invokeSuspend wraps each outcome in a Result and
 * turns any thrown error into a failure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.ralrotec.app.community

import com.ralrotec.app.market.MarketApi
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import org.json.JSONArray
import org.json.JSONObject

/**
 * userId is used as a path segment when classId is 0 and as an auth token otherwise.
 */
class ProfileAction(val api: MarketApi, val userId: String?, completion: Continuation<Any?>?, val classId: Int) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> { var scope: Any? = null
    override fun create(value: Any?, completion: Continuation<*>) = ProfileAction(api, userId, completion as Continuation<Any?>, classId).also { it.scope = value }
    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1, p2 as Continuation<*>) as ProfileAction).invokeSuspend(Result.success(Unit))
    override fun invokeSuspend(resumeValue: Result<Any?>): Any? { when(classId){
        0 -> { val marketApi=api; val id=userId
        // The profile request carries no Authorization header. optString and optInt fill missing
        // fields with an empty string or 0, so a body holding only a displayName still yields a
        // profile with every count at zero.
        return try { val connection=marketApi.open("/community/profiles/$id","GET"); val code=connection.responseCode; val res=marketApi.read(connection,code); if(code !in 200..299) error(marketApi.errorText(res,"Не удалось загрузить профиль")); val body=JSONObject(res); Result.success(CommunityServerProfile(body.optString("userId"), body.optString("displayName"), body.optInt("postsCount"), body.optInt("repliesCount"), body.optInt("helpfulAnswers"), body.optInt("confirmedSolutions"), body.optInt("reputation"))) } catch(err:Throwable){ Result.failure(err) }
    }
    1 -> { val marketApi=api; val authToken=userId
        // A missing postIds array is treated as empty and gives an empty set. toSet drops repeats,
        // so [3, 5, 3] becomes {3, 5}, and a non-numeric entry makes getLong throw, which returns
        // a failure.
        return try { val connection=marketApi.open("/community/likes/mine","GET"); connection.setRequestProperty("Authorization","Bearer $authToken"); val code=connection.responseCode; val res=marketApi.read(connection,code); if(code !in 200..299) error(marketApi.errorText(res,"Не удалось загрузить отметки")); val postIds=JSONObject(res).optJSONArray("postIds") ?: JSONArray(); Result.success((0 until postIds.length()).map{ postIds.getLong(it) }.toSet()) } catch(err:Throwable){ Result.failure(err) }
    }
    2 -> { val marketApi=api; val authToken=userId
        // classId 2 sends an empty JSON object by PUT through json, which takes the token
        // directly, and yields Unit.
        return try { val connection=marketApi.json("/community/notifications/read-all","PUT",authToken,JSONObject()); val code=connection.responseCode; val res=marketApi.read(connection,code); if(code !in 200..299) error(marketApi.errorText(res,"Не удалось отметить уведомления")); Result.success(Unit) } catch(err:Throwable){ Result.failure(err) }
    }
    3 -> { val marketApi=api; val authToken=userId
        // The response must be a top-level JSON array. Each element goes through
        // parseNotification, and an empty array yields an empty list.
        return try { val connection=marketApi.open("/community/notifications","GET"); connection.setRequestProperty("Authorization","Bearer $authToken"); val code=connection.responseCode; val res=marketApi.read(connection,code); if(code !in 200..299) error(marketApi.errorText(res,"Не удалось загрузить уведомления")); val items=JSONArray(res); Result.success((0 until items.length()).map{ marketApi.parseNotification(items.getJSONObject(it)) }) } catch(err:Throwable){ Result.failure(err) }
    }
    else -> { val marketApi=api; val authToken=userId
        // Any other classId reads the unread count, which defaults to 0 when the key is absent.
        return try { val connection=marketApi.open("/community/notifications/unread-count","GET"); connection.setRequestProperty("Authorization","Bearer $authToken"); val code=connection.responseCode; val res=marketApi.read(connection,code); if(code !in 200..299) error(marketApi.errorText(res,"Не удалось получить число уведомлений")); val body=JSONObject(res); Result.success(body.optInt("count")) } catch(err:Throwable){ Result.failure(err) }
    }
    } }
}
