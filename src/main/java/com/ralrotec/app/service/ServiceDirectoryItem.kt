/*
 * Service directory entry with optional coordinates and rating average, whose photoPaths text
 * holds paths one per line for getAllPhotos to split.
 */
package com.ralrotec.app.service

data class ServiceDirectoryItem(
    val id: Long, val name: String, val category: String, val city: String, val address: String,
    val latitude: Double?, val longitude: Double?, val phone: String, val website: String,
    val description: String, val workingHours: String, val isVerified: Boolean,
    val status: String, val ratingAvg: Double?, val ratingCount: Int,
    val visitsCount: Int, val photoPaths: String
) {
    /**
     * Splits on line breaks, trims each part and drops blanks, so "a", an empty line and " b "
     * give [a, b].
     */
    fun getAllPhotos(): ArrayList<String> {
        return photoPaths.lines()
            .map { it.trim() }
            .filterTo(ArrayList()) { it.isNotEmpty() }
    }
}
