/*
 * Posts a report about an ad or a message as JSON, on the IO dispatcher, and returns Result<Unit>.
 */
package com.ralrotec.app.market

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

suspend fun MarketApi.report(adId: Long?, messageId: Long?, reason: String, token: String): Result<Unit> =
    withContext(Dispatchers.IO) {
        runCatching {
            // Both keys are always written, for example {"adId":12,"messageId":null,...}.
            val body = JSONObject()
                .put("adId", adId ?: JSONObject.NULL)
                .put("messageId", messageId ?: JSONObject.NULL)
                .put("reason", reason)
            simpleCall("/marketplace/reports", "POST", token, "Не удалось отправить жалобу", body)
            Unit
        }
    }
