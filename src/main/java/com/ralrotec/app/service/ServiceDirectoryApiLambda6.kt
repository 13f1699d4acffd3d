/*
 * Posts the fields of request as JSON with the token, either to the services collection or to the
 * suggestion path, and parses the JSON object in the reply into a service either way.
 */
package com.ralrotec.app.service

import com.ralrotec.app.market.MarketApi
import org.json.JSONObject

internal class ServiceDirectoryApiLambda6(
    private val api: MarketApi,
    private val token: String,
    private val request: ServiceDirectoryRequest,
    private val classId: Int
) : () -> Any {
    override fun invoke(): Any {
        // Only classId 0 creates the service directly; every other value, negative ones included,
        // sends a suggestion instead.
        return when (classId) {
            0 -> MarketApi.parseService(
                JSONObject(
                    api.call(
                        "/services",
                        "POST",
                        token,
                        "Не удалось добавить сервис",
                        MarketApi.toJson(request)
                    )
                )
            )
            else -> MarketApi.parseService(
                JSONObject(
                    api.call(
                        "/services/suggest",
                        "POST",
                        token,
                        "Не удалось отправить предложение",
                        MarketApi.toJson(request)
                    )
                )
            )
        }
    }
}
