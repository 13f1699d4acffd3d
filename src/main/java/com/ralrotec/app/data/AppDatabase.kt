/*
 * Defines the Room database behind each repository: the twelve listed entity classes become its
 * tables, and twelve abstract accessors hand out the DAOs that read and write them. With
 * exportSchema = false, Room writes no schema file at build time.
 */
package com.ralrotec.app.data

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * Схема версии 32. Реализация — AppDatabase_Impl, её находит Room.databaseBuilder.
 */
@Database(
    entities = [
        VehicleEntity::class, ServiceRecordEntity::class, DiagnosticRecordEntity::class,
        InstalledPartEntity::class, MaintenanceScheduleEntity::class, UserProfileEntity::class,
        CommunityPostEntity::class, CommunityReplyEntity::class, KnowledgeCaseEntity::class,
        MarketplaceAdEntity::class, MarketplaceMessageEntity::class, NotificationReadEntity::class,
    ],
    version = 32,
    exportSchema = false,
)
/**
 * RalroTecApp builds one instance per database file name, so DAOs taken from different accounts'
 * databases never see each other's rows.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun vehicle(): VehicleDao
    abstract fun service(): ServiceDao
    abstract fun diagnostic(): DiagnosticDao
    abstract fun installedPart(): InstalledPartDao
    abstract fun maintenanceSchedule(): MaintenanceScheduleDao
    abstract fun userProfile(): UserProfileDao
    abstract fun communityPost(): CommunityPostDao
    abstract fun communityReply(): CommunityReplyDao
    abstract fun knowledgeCase(): KnowledgeCaseDao
    abstract fun marketplaceAd(): MarketplaceAdDao
    abstract fun marketplaceMessage(): MarketplaceMessageDao
    abstract fun notificationRead(): NotificationReadDao
}
