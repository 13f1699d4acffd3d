/*
 * Runs one token-authorized write on a single service, picked by classId: removing or adding a
 * favorite, deleting the service, rejecting or approving it, or deleting the review.
 */
package com.ralrotec.app.service

import com.ralrotec.app.market.MarketApi
import org.json.JSONObject

// classId selects the request; approving returns the updated service, the others return Unit
internal class ServiceDirectoryApiLambda7(
    private val api: MarketApi,
    private val serviceId: Long,
    private val token: String,
    private val classId: Int
) : () -> Any {
    override fun invoke(): Any = when (classId) {
        0 -> {
            api.call("/services/favorites/$serviceId", "DELETE", token, "Не удалось убрать из избранного", null)
            // The reply is discarded, and Unit is returned so that this branch still yields a
            // non-null Any.
            Unit
        }
        1 -> {
            api.call("/services/$serviceId", "DELETE", token, "Не удалось удалить сервис", null)
            Unit
        }
        2 -> {
            // The POST branches send an empty JSON object as the body, while the DELETE branches
            // send null.
            api.call("/services/$serviceId/reject", "POST", token, "Не удалось отклонить сервис", JSONObject())
            Unit
        }
        3 -> MarketApi.parseService(
            JSONObject(api.call("/services/$serviceId/approve", "POST", token, "Не удалось одобрить сервис", JSONObject()))
        )
        4 -> {
            api.call("/services/$serviceId/review", "DELETE", token, "Не удалось удалить отзыв", null)
            Unit
        }
        else -> {
            // Any classId outside 0 to 4 lands here and adds the service to favorites.
            api.call("/services/favorites/$serviceId", "POST", token, "Не удалось добавить в избранное", JSONObject())
            Unit
        }
    }
}
