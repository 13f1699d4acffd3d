/*
 * Exception for a failed auth call that carries a status code.
 */
package com.ralrotec.app.auth

class AuthApiException(
    message: String,
    val statusCode: Int,
) : IllegalStateException(message)
