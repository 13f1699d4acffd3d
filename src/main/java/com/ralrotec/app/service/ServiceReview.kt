/*
 * A user's review of a service, with an integer rating and an epoch-day date.
 */
package com.ralrotec.app.service

data class ServiceReview(
    val id: Long, val serviceId: Long, val userId: String, val userName: String,
    val rating: Int, val body: String, val createdAtEpochDay: Long
)
