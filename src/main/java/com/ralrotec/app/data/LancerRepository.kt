/*
 * Acts as the one data layer over AppDatabase for vehicles, service and diagnostic records,
 * installed parts, maintenance schedules, the user profile, community posts and replies, knowledge
 * cases, marketplace ads and messages, and notification read marks. Reads come back as Flows that
 * keep emitting as rows change, and "Once" helpers take only the first emission for one-shot work.
 * Server sync uses the FromServer upserts and ByServerId lookups, while local edits go through
 * plain insert, update and delete calls. Three methods chain several DAO writes in a fixed order:
 * completing maintenance, confirming a community solution and adopting a server identity.
 */
package com.ralrotec.app.data

import java.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class LancerRepository(private val db: AppDatabase) {
    /**
     * These Flows are obtained once, when the repository is built, so every reader of a property
     * gets the same Flow instance rather than a new query.
     */
    val vehicles: Flow<List<VehicleEntity>> = db.vehicle().all()
    val services: Flow<List<ServiceRecordEntity>> = db.service().all()
    val diagnostics: Flow<List<DiagnosticRecordEntity>> = db.diagnostic().all()
    val installedParts: Flow<List<InstalledPartEntity>> = db.installedPart().all()
    val profile: Flow<UserProfileEntity?> = db.userProfile().profile()
    val communityPosts: Flow<List<CommunityPostEntity>> = db.communityPost().all()

    val knowledgeCases: Flow<List<KnowledgeCaseEntity>> = db.knowledgeCase().all()
    val marketplaceAds: Flow<List<MarketplaceAdEntity>> = db.marketplaceAd().all()
    val notificationReadKeys: Flow<List<String>> = db.notificationRead().allKeys()
    val allMaintenanceSchedules: Flow<List<MaintenanceScheduleEntity>> = db.maintenanceSchedule().all()

    /**
     * Unlike the properties above, these build a new Flow on each call, keyed by the id passed in.
     */
    fun vehicle(id: Long): Flow<VehicleEntity?> = db.vehicle().one(id)
    fun services(carId: Long): Flow<List<ServiceRecordEntity>> = db.service().forCar(carId)
    fun diagnostics(carId: Long): Flow<List<DiagnosticRecordEntity>> = db.diagnostic().forCar(carId)
    fun installedParts(carId: Long): Flow<List<InstalledPartEntity>> = db.installedPart().forCar(carId)
    fun marketplaceMessages(adId: Long): Flow<List<MarketplaceMessageEntity>> = db.marketplaceMessage().forAd(adId)
    fun communityReplies(postId: Long): Flow<List<CommunityReplyEntity>> = db.communityReply().forPost(postId)
    fun maintenanceSchedules(carId: Long): Flow<List<MaintenanceScheduleEntity>> = db.maintenanceSchedule().forCar(carId)
    fun allMarketplaceMessages(): Flow<List<MarketplaceMessageEntity>> = db.marketplaceMessage().all()

    /**
     * The reputation counters pass straight through from the reply and post DAOs as Flows of Int,
     * keyed by the user id string.
     */
    fun helpfulAnswersCount(userId: String): Flow<Int> = db.communityReply().helpfulCountByUserId(userId)

    fun confirmedAnswersCount(userId: String): Flow<Int> = db.communityReply().confirmedSolutionCountByUserId(userId)

    fun confirmedSolutionsCount(userId: String): Flow<Int> = db.communityPost().solutionPostsCountByUserId(userId)

    fun resolvedPostsCount(userId: String): Flow<Int> = db.communityPost().resolvedPostsCountByUserId(userId)

    suspend fun seed() {
    }

    suspend fun upsertVehicleFromServer(item: VehicleEntity) = db.vehicle().upsertFromServer(item)
    /**
     * Each item gets its own upsertFromServer call, in list order; an empty list writes nothing.
     */
    suspend fun upsertVehiclesFromServer(items: List<VehicleEntity>) = items.forEach { db.vehicle().upsertFromServer(it) }
    suspend fun upsertServiceFromServer(item: ServiceRecordEntity) = db.service().upsertFromServer(item)
    suspend fun serviceByServerId(serverId: Long): ServiceRecordEntity? = db.service().oneByServerId(serverId)
    suspend fun upsertDiagnosticFromServer(item: DiagnosticRecordEntity) = db.diagnostic().upsertFromServer(item)
    suspend fun diagnosticByServerId(serverId: Long): DiagnosticRecordEntity? = db.diagnostic().oneByServerId(serverId)
    suspend fun upsertInstalledPartFromServer(item: InstalledPartEntity) = db.installedPart().upsertFromServer(item)
    suspend fun installedPartByServerId(serverId: Long): InstalledPartEntity? = db.installedPart().oneByServerId(serverId)
    suspend fun upsertMaintenanceScheduleFromServer(item: MaintenanceScheduleEntity) = db.maintenanceSchedule().upsertFromServer(item)
    suspend fun maintenanceScheduleByServerId(serverId: Long): MaintenanceScheduleEntity? = db.maintenanceSchedule().oneByServerId(serverId)
    /**
     * The Once helpers take only the first emission of the same all() queries, giving a snapshot
     * of the current rows instead of a live stream.
     */
    suspend fun localVehiclesOnce(): List<VehicleEntity> = db.vehicle().all().first()
    suspend fun localServicesOnce(): List<ServiceRecordEntity> = db.service().all().first()
    suspend fun localDiagnosticsOnce(): List<DiagnosticRecordEntity> = db.diagnostic().all().first()
    suspend fun localInstalledPartsOnce(): List<InstalledPartEntity> = db.installedPart().all().first()
    suspend fun localMaintenanceSchedulesOnce(): List<MaintenanceScheduleEntity> = db.maintenanceSchedule().all().first()
    suspend fun localProfileOnce(): UserProfileEntity? = db.userProfile().getOnce()

    suspend fun vehicleByServerId(serverId: Long): VehicleEntity? = db.vehicle().oneByServerId(serverId)

    /**
     * Returns the new row id rather than the entity, so the VehicleEntity passed in keeps the id
     * it was built with.
     */
    suspend fun add(entity: VehicleEntity): Long = db.vehicle().insert(entity)

    suspend fun updateVehicle(entity: VehicleEntity) { db.vehicle().update(entity) }

    suspend fun deleteVehicle(entity: VehicleEntity) { db.vehicle().delete(entity) }

    suspend fun addService(entity: ServiceRecordEntity): Long = db.service().insert(entity)

    suspend fun updateService(entity: ServiceRecordEntity) { db.service().update(entity) }

    suspend fun completeMaintenance(
        vehicle: VehicleEntity,
        schedule: MaintenanceScheduleEntity,
        mileage: Int,
        date: Long,
        cost: Double,
        notes: String,
        partsText: String
    ): ServiceRecordEntity {
        // The service is built first because its generated id links each part inserted below back
        // to it through serviceRecordId. The notes are trimmed, and the marker goes on its
        // own line only when the user typed something. "  oil  " becomes
        // "oil\n[[AUTO_COMPLETED_MAINTENANCE]]", and blank notes become just the marker.
        val service = ServiceRecordEntity(
            vehicleId = vehicle.id,
            type = "ТО",
            description = schedule.title,
            dateEpochDay = date,
            mileage = mileage,
            cost = cost,
            comment = notes.trim() + (if (notes.isNullOrBlank()) "" else "\n") + "[[AUTO_COMPLETED_MAINTENANCE]]"
        )
        // The id from this insert goes both into the returned copy and into every part row below.
        val serviceId = db.service().insert(service)
        // The finished schedule entry is removed, so completing it uses up the schedule and
        // nothing here creates a next one.
        db.maintenanceSchedule().delete(schedule)
        // The odometer only moves forward: a vehicle at 120000 that completes at 118000 keeps
        // 120000, while 121500 is written through a copy of the vehicle.
        if (mileage > vehicle.mileage) db.vehicle().update(vehicle.copy(mileage = mileage))
        // Each line of partsText: name, OEM number and price separated by tabs
        partsText.lineSequence().map { it.trimEnd() }.filter { it.isNotBlank() }.forEach { line ->
            val parts = line.split("\t")
            // Missing columns fall back to empty text: "Filter\tABC123\t450" gives name Filter,
            // OEM ABC123 and price 450.0, while "Filter" alone gives an empty OEM and a price of
            // 0.0.
            val name = parts.getOrElse(0) { "" }.trim()
            val oem = parts.getOrElse(1) { "" }.trim()
            // Price text that does not parse, such as "abc" or an absent column, becomes 0.0
            // instead of throwing.
            val price = parts.getOrElse(2) { "" }.toDoubleOrNull() ?: 0.0
            // Lines with no name, such as "\tABC123\t450", are skipped, so no part row is written
            // for them.
            if (name.isNotBlank()) {
                // Every part is recorded with quantity 1, the completion date and mileage, and a
                // serviceRecordId that points at the new service.
                db.installedPart().insert(
                    InstalledPartEntity(
                        vehicleId = vehicle.id,
                        name = name,
                        partNumber = oem,
                        installedDateEpochDay = date,
                        installedMileage = mileage,
                        price = price,
                        quantity = 1,
                        comment = "Добавлено при выполнении ТО: ${schedule.title}",
                        serviceRecordId = serviceId
                    )
                )
            }
        }
        // The returned record carries the database id, unlike the service value built above.
        return service.copy(id = serviceId)
    }

    suspend fun deleteService(entity: ServiceRecordEntity) { db.service().delete(entity) }

    suspend fun addDiagnostic(entity: DiagnosticRecordEntity): Long = db.diagnostic().insert(entity)

    suspend fun updateDiagnostic(entity: DiagnosticRecordEntity) { db.diagnostic().update(entity) }

    suspend fun deleteDiagnostic(entity: DiagnosticRecordEntity) { db.diagnostic().delete(entity) }

    suspend fun addInstalledPart(entity: InstalledPartEntity): Long = db.installedPart().insert(entity)

    suspend fun updateInstalledPart(entity: InstalledPartEntity) { db.installedPart().update(entity) }

    suspend fun deleteInstalledPart(entity: InstalledPartEntity) { db.installedPart().delete(entity) }

    suspend fun addMaintenanceSchedule(entity: MaintenanceScheduleEntity): Long = db.maintenanceSchedule().insert(entity)

    suspend fun updateMaintenanceSchedule(entity: MaintenanceScheduleEntity) { db.maintenanceSchedule().update(entity) }

    suspend fun deleteMaintenanceSchedule(entity: MaintenanceScheduleEntity) { db.maintenanceSchedule().delete(entity) }

    suspend fun saveProfile(entity: UserProfileEntity) { db.userProfile().save(entity) }

    /**
     * Moves locally authored rows from the old user id to the server one, then stores the profile
     * under the new id and name.
     */
    suspend fun adoptServerIdentity(userId: String, name: String) {
        val previous = db.userProfile().getOnce()
        // With no saved profile, rows are taken to be under "local-user-1", so that id is the one
        // rewritten.
        val oldUserId = previous?.userId ?: "local-user-1"
        // When the ids already match, no bulk rewrites run and only the profile save below
        // happens.
        if (oldUserId != userId) {
            db.communityPost().replaceAuthorId(oldUserId, userId)
            db.communityReply().replaceAuthorId(oldUserId, userId)
            db.marketplaceAd().replaceAuthorId(oldUserId, userId)
            // Both the sender and recipient columns are rewritten, so conversations stay linked
            // whichever side the user was on.
            db.marketplaceMessage().replaceSenderId(oldUserId, userId)
            db.marketplaceMessage().replaceRecipientId(oldUserId, userId)
        }
        // Fields other than userId and displayName are kept from the stored profile, or come from
        // the UserProfileEntity defaults when none exists.
        db.userProfile().save((previous ?: UserProfileEntity()).copy(userId = userId, displayName = name))
    }

    suspend fun addCommunityPost(entity: CommunityPostEntity): Long = db.communityPost().insert(entity)

    suspend fun updateCommunityPost(entity: CommunityPostEntity) { db.communityPost().update(entity) }

    suspend fun deleteCommunityPost(entity: CommunityPostEntity) { db.communityPost().delete(entity) }

    suspend fun addCommunityReply(entity: CommunityReplyEntity): Long = db.communityReply().insert(entity)

    suspend fun updateCommunityReply(entity: CommunityReplyEntity) { db.communityReply().update(entity) }

    suspend fun deleteCommunityReply(entity: CommunityReplyEntity) { db.communityReply().delete(entity) }

    /**
     * Marks one reply as the accepted answer, flags the post as resolved and records the case as a
     * knowledge entry.
     */
    suspend fun confirmCommunitySolution(
        post: CommunityPostEntity,
        reply: CommunityReplyEntity,
        cause: String,
        solution: String,
        outcome: String
    ) {
        // The post's earlier confirmations are cleared before this reply is confirmed, so clearing
        // cannot undo the new confirmation.
        db.communityReply().clearConfirmedSolutionsForPost(post.id)
        db.communityReply().confirmSolution(reply.id)
        db.communityPost().setResolved(post.id, true)
        // The entry joins the title and body with a newline as the problem text, and it is dated
        // by the reply's creation day, not by the day of confirmation.
        db.knowledgeCase().insert(
            KnowledgeCaseEntity(
                sourcePostId = post.id,
                sourceReplyId = reply.id,
                vehicleLabel = post.vehicleLabel,
                problem = "${post.title}\n${post.body}",
                confirmedCause = cause,
                solution = solution,
                result = outcome,
                createdAtEpochDay = reply.createdAtEpochDay
            )
        )
    }

    /**
     * The read time is stamped in epoch seconds at the moment of the call.
     */
    suspend fun markNotificationRead(key: String) {
        db.notificationRead().markRead(
            NotificationReadEntity(
                eventKey = key,
                readAtEpochSecond = Instant.now().epochSecond
            )
        )
    }

    suspend fun markNotificationsRead(keys: List<String>) {
        // An empty list returns before the clock or the database is touched.
        if (keys.isEmpty()) return
        val now = Instant.now().epochSecond
        // Duplicates are dropped first, and all rows share one timestamp: ["a", "b", "a"] becomes
        // two rows with the same readAtEpochSecond.
        db.notificationRead().markAllRead(keys.distinct().map { key ->
            NotificationReadEntity(eventKey = key, readAtEpochSecond = now)
        })
    }

    suspend fun addMarketplaceAd(entity: MarketplaceAdEntity): Long = db.marketplaceAd().insert(entity)

    suspend fun updateMarketplaceAd(entity: MarketplaceAdEntity) { db.marketplaceAd().update(entity) }

    suspend fun deleteMarketplaceAd(entity: MarketplaceAdEntity) { db.marketplaceAd().delete(entity) }

    /**
     * Unlike the other add methods, this declares no return type, so it returns whatever the DAO
     * insert returns.
     */
    suspend fun addMarketplaceMessage(entity: MarketplaceMessageEntity) = db.marketplaceMessage().insert(entity)

}
