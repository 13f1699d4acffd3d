package com.ralrotec.app.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/** Ключ события → момент, когда его отметили как прочитанное (в секундах epoch). */
@Entity(tableName = "notification_reads")
data class NotificationReadEntity(
    @PrimaryKey val eventKey: String,
    val readAtEpochSecond: Long
)
