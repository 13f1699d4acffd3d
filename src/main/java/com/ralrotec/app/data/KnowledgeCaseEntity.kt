/*
 * Declares the knowledge_cases row; the unique sourcePostId index is what makes
 * KnowledgeCaseDao_Impl's OR REPLACE insert swap one case for another.
 */
package com.ralrotec.app.data

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Подтверждённое решение из сообщества: одна запись на исходную публикацию (sourcePostId).
 */
@Entity(
    tableName = "knowledge_cases",
    indices = [Index(value = ["sourcePostId"], unique = true), Index("vehicleLabel")]
)
/**
 * sourceReplyId has no foreign key or index, so nothing here ties the case to an existing reply.
 */
data class KnowledgeCaseEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val sourcePostId: Long,
    val sourceReplyId: Long,
    val vehicleLabel: String,
    val problem: String,
    val confirmedCause: String,
    val solution: String,
    val result: String,
    val createdAtEpochDay: Long
)
