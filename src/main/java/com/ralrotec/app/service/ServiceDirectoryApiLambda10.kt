/*
 * Sends the fields of request, converted by MarketApi.toJson, as a PUT with the token to the path
 * of one service, then parses the JSON object in the reply into a service.
 */
package com.ralrotec.app.service

import com.ralrotec.app.market.MarketApi
import org.json.JSONObject

internal class ServiceDirectoryApiLambda10(
    private val api: MarketApi,
    private val serviceId: Long,
    private val token: String,
    private val request: ServiceDirectoryRequest
) : () -> Any {
    override fun invoke() = MarketApi.parseService(
        JSONObject(
            api.call(
                "/services/$serviceId",
                "PUT",
                token,
                "Не удалось изменить сервис",
                MarketApi.toJson(request)
            )
        )
    )
}
