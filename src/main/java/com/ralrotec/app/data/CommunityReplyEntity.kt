package com.ralrotec.app.data

import androidx.room.PrimaryKey

/**
 * Leaving id at 0 lets Room generate the key on insert.
 */
data class CommunityReplyEntity(
  @PrimaryKey(autoGenerate = true) val id: Long = 0L,
  val postId: Long,
  val authorId: String = "local-user-1",
  val authorName: String,
  val body: String,
  val createdAtEpochDay: Long,
  val isHelpful: Boolean = false,
  val isConfirmedSolution: Boolean = false,
  val photoPath: String = ""
)
