package com.ralrotec.app.data

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Публикация сообщества: вопрос, решение или заметка.
 *
 * photoPath — главное фото, photoPaths — все фото, по одному пути в строке.
 */
@Entity(
    tableName = "community_posts",
    indices = [Index("createdAtEpochDay"), Index("postType")]
)
data class CommunityPostEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val authorId: String = "local-user-1",
    val authorName: String,
    val postType: String,
    val title: String,
    val body: String,
    val vehicleLabel: String = "",
    val photoPath: String = "",
    val createdAtEpochDay: Long,
    val isResolved: Boolean = false,
    val photoPaths: String = "",
    val likesCount: Int = 0
) {
    /** Главное фото и список photoPaths, без пустых строк и повторов. */
    val allPhotos: List<String>
        get() = (listOf(photoPath) + photoPaths.lines()).map { it.trim() }.filter { it.isNotEmpty() }.distinct()
}
