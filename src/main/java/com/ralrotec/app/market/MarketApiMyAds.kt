/*
 * Extension functions on MarketApi that run marketplace HTTP requests on the IO dispatcher and
 * wrap each outcome in a Result, so network errors, non-2xx statuses and JSON parse errors all
 * come back as failures instead of thrown exceptions. Calls that take a token send it as a Bearer
 * Authorization header. The first two build the connection themselves, and the rest go through
 * simpleCall. Response text is then turned into model objects with org.json.
 */
package com.ralrotec.app.market

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

suspend fun MarketApi.myAds(token: String): Result<List<MarketplaceAd>> = withContext(Dispatchers.IO) {
    runCatching {
        val connection = openConnection("/marketplace/ads/mine", "GET")
        connection.setRequestProperty("Authorization", "Bearer $token")
        val code = connection.responseCode
        val text = MarketApi.readBody(connection, code)
        // error() throws inside runCatching, so a status such as 404 becomes a failed Result
        // carrying parseError's message built from the response text and the given text.
        if (code !in 200..299) error(MarketApi.parseError(text, "Не удалось загрузить мои объявления"))
        parseAds(text)
    }
}

suspend fun MarketApi.loadFavorites(token: String): Result<List<Long>> = withContext(Dispatchers.IO) {
    runCatching {
        val connection = openConnection("/marketplace/favorites", "GET")
        connection.setRequestProperty("Authorization", "Bearer $token")
        val code = connection.responseCode
        val text = MarketApi.readBody(connection, code)
        if (code !in 200..299) error(MarketApi.parseError(text, "Не удалось загрузить избранное"))
        val arr = JSONArray(text)
        // getLong throws for a non-numeric element, which fails the whole Result; for example,
        // [3,7] gives listOf(3L, 7L).
        buildList { for (i in 0 until arr.length()) add(arr.getLong(i)) }
    }
}

suspend fun MarketApi.reports(token: String): Result<List<MarketplaceReport>> = withContext(Dispatchers.IO) {
    runCatching {
        val text = simpleCall("/marketplace/reports", "GET", token, "Не удалось загрузить жалобы", null)
        val arr = JSONArray(text)
        buildList {
            for (i in 0 until arr.length()) {
                val item = arr.getJSONObject(i)
                // isNull is true for a missing key or a JSON null, so the ids become null instead
                // of optLong's 0. For example, {"adId":null,"messageId":5} gives adId=null and
                // messageId=5.
                add(MarketplaceReport(
                    id = item.optLong("id"),
                    reporterName = item.optString("reporterName"),
                    adId = if (item.isNull("adId")) null else item.optLong("adId"),
                    adTitle = item.optString("adTitle"),
                    messageId = if (item.isNull("messageId")) null else item.optLong("messageId"),
                    messageBody = item.optString("messageBody"),
                    reason = item.optString("reason"),
                    createdAtEpochSecond = item.optLong("createdAtEpochSecond"),
                ))
            }
        }
    }
}

// The seller id is sent without authorization.
suspend fun MarketApi.loadSeller(sellerId: String): Result<MarketplaceSellerInfo> = withContext(Dispatchers.IO) {
    runCatching {
        val text = simpleCall("/marketplace/sellers/$sellerId", "GET", null, "Не удалось загрузить продавца", null)
        // A missing count becomes 0 and a missing name becomes an empty string, through optInt and
        // optString.
        val item = JSONObject(text)
        MarketplaceSellerInfo(
            sellerId = item.optString("sellerId"),
            sellerName = item.optString("sellerName"),
            memberSinceEpochDay = item.optLong("memberSinceEpochDay"),
            activeAdsCount = item.optInt("activeAdsCount"),
            soldAdsCount = item.optInt("soldAdsCount"),
        )
    }
}
