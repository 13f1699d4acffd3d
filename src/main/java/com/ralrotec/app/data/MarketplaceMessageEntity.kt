/*
 * Declares the marketplace_messages row; its indexes match the DAO's lookups by adId and its
 * ordering by createdAtEpochSecond.
 */
package com.ralrotec.app.data

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Сообщение в переписке по объявлению; удаляется вместе с объявлением.
 * createdAtEpochSecond — в секундах epoch.
 */
@Entity(
    tableName = "marketplace_messages",
    foreignKeys = [ForeignKey(entity = MarketplaceAdEntity::class, parentColumns = ["id"], childColumns = ["adId"], onDelete = ForeignKey.CASCADE)],
    indices = [Index("adId"), Index("createdAtEpochSecond")]
)
/**
 * senderName and recipientName are stored on each message, so replacing a user id in
 * MarketplaceMessageDao_Impl leaves the names as they were.
 */
data class MarketplaceMessageEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val adId: Long,
    val senderId: String,
    val senderName: String,
    val recipientId: String,
    val recipientName: String,
    val body: String,
    val createdAtEpochSecond: Long,
    val photoPath: String = ""
)
