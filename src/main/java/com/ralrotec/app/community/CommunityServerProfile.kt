/*
 * Holds one user's community display name, activity counts and reputation score.
 */
package com.ralrotec.app.community

data class CommunityServerProfile(
    val userId: String,
    val displayName: String,
    val postsCount: Int,
    val repliesCount: Int,
    val helpfulAnswers: Int,
    val confirmedSolutions: Int,
    val reputation: Int
)
