/*
 * Saves a review of one service: rating and body go into a new JSON object sent as a PUT with the
 * token to the service's review path, and the reply is parsed back into a review.
 */
package com.ralrotec.app.service

import com.ralrotec.app.market.MarketApi
import org.json.JSONObject

internal class ServiceDirectoryApiLambda12(
    private val rating: Int,
    private val body: String,
    private val api: MarketApi,
    private val serviceId: Long,
    private val token: String
) : () -> Any {
    override fun invoke() = MarketApi.parseReview(
        JSONObject(
            api.call(
                "/services/$serviceId/review",
                "PUT",
                token,
                "Не удалось сохранить отзыв",
                JSONObject().put("rating", rating).put("body", body)
            )
        )
    )
}
