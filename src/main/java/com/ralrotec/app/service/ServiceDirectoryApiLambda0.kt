/*
 * Runs one authenticated GET against the market API and turns its JSON reply into a value typed as
 * Any, so callers must cast it.
 */
package com.ralrotec.app.service

import com.ralrotec.app.market.MarketApi
import org.json.JSONArray
import org.json.JSONObject

// classId selects the request: 0 favorite ids, 1 admin status, otherwise pending services
internal class ServiceDirectoryApiLambda0(
    private val api: MarketApi,
    private val token: String,
    private val classId: Int
) : () -> Any {
    override fun invoke(): Any = when (classId) {
        // An empty array gives an empty list; a non-numeric element makes getLong throw.
        0 -> JSONArray(api.call("/services/favorites", "GET", token, "Не удалось загрузить избранное", null)).let { array -> List(array.length()) { array.getLong(it) } }
        // A reply without isAdmin counts as not admin.
        1 -> JSONObject(api.call("/services/admin-status", "GET", token, "Не удалось проверить права администратора", null)).optBoolean("isAdmin", false)
        else -> MarketApi.parseServices(api.call("/services/pending", "GET", token, "Не удалось загрузить предложения", null))
    }
}
