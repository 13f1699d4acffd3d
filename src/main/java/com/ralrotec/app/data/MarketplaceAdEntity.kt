package com.ralrotec.app.data

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Объявление барахолки. type — "sell" или "buy"; status — "active", "reserved", "sold" и т. п.
 *
 * photoUri — главное фото, photoUris — все фото, по одному в строке.
 */
@Entity(
    tableName = "marketplace_ads",
    indices = [Index("type"), Index("category"), Index("vehicleLabel")]
)
data class MarketplaceAdEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val type: String,
    val title: String,
    val price: Double,
    val condition: String,
    val city: String,
    val category: String,
    val oem: String,
    val brand: String,
    val partType: String,
    val compatibility: String,
    val negotiable: Boolean,
    val delivery: String,
    val vehicleLabel: String,
    val description: String,
    val authorId: String,
    val authorName: String,
    val photoUri: String = "",
    val photoUris: String = "",
    val createdAtEpochDay: Long,
    val status: String = "active",
    val isFavorite: Boolean = false,
    val views: Int = 0,
    val bumpedAtEpochDay: Long
)
