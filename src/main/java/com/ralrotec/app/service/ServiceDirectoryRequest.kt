/*
 * Holds the same fields as ServiceDirectoryItem except id, status, ratings and visit count.
 */
package com.ralrotec.app.service

data class ServiceDirectoryRequest(
    val name: String, val category: String, val city: String, val address: String,
    val latitude: Double?, val longitude: Double?, val phone: String, val website: String,
    val description: String, val workingHours: String, val isVerified: Boolean,
    val photoPaths: String
)
