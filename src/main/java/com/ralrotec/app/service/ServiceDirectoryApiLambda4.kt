/*
 * Loads the reviews of one service without a token, since null is passed in its place, and maps
 * each object of the returned JSON array, in order, through MarketApi.parseReview.
 */
package com.ralrotec.app.service

import com.ralrotec.app.market.MarketApi
import org.json.JSONArray

internal class ServiceDirectoryApiLambda4(
    private val api: MarketApi,
    private val serviceId: Long
) : () -> List<Any> {
    override fun invoke(): List<Any> {
        val rows = JSONArray(
            api.call(
                "/services/$serviceId/reviews",
                "GET",
                null,
                "Не удалось загрузить отзывы",
                null
            )
        )
        // An empty array gives an empty list, and any element that is not an object makes
        // getJSONObject throw.
        return List(rows.length()) { index ->
            MarketApi.parseReview(rows.getJSONObject(index))
        }
    }
}
