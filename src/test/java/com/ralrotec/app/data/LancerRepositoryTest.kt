/*
 * Tests LancerRepository over an in-memory Room AppDatabase, reading results back through the
 * repository's Flows with first() and its ...Once snapshots. JUnit makes a new instance per test,
 * so each test gets its own empty database, and close() drops it afterwards. Ids returned by add
 * and upsert calls are reused as the keys for later reads. The cases pin down list order,
 * server-id matching in upserts, maintenance completion and its parts text, and replacing rows
 * under an existing id. They also cover cascading deletes, notification read keys, moving a
 * confirmed community solution and adopting a server identity.
 */
package com.ralrotec.app.data

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The data layer needs only a Context; a plain Application keeps the app's own start out of it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LancerRepositoryTest {
    /**
     * Lets DAO calls run on the thread the test body runs on without Room rejecting them.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
        .allowMainThreadQueries().build()
    private val repo = LancerRepository(db)

    @After
    fun close() = db.close()

    /**
     * A car with no serverId is local-only; tests pass one to exercise the server upserts.
     */
    private fun car(mileage: Int = 100_000, serverId: Long? = null) = VehicleEntity(
        serverId = serverId, make = "Mitsubishi", model = "Lancer", year = 2008, engine = "1.8",
        transmission = "CVT", drivetrain = "FWD", mileage = mileage,
    )

    @Test
    fun vehiclesAreAddedUpdatedAndDeletedThroughTheFlow() = runBlocking {
        // The returned ids are the local row ids that every later lookup in this test uses.
        val id = repo.add(car())
        val second = repo.add(car().copy(model = "Outlander"))
        // Newest first.
        assertEquals(listOf(second, id), repo.vehicles.first().map { it.id })
        // Updates by passing a modified copy of the current row, so the id stays the same.
        repo.updateVehicle(repo.vehicle(id).first()!!.copy(nickname = "Лансер"))
        assertEquals("Лансер", repo.vehicle(id).first()!!.nickname)
        repo.deleteVehicle(repo.vehicle(second).first()!!)
        assertEquals(listOf(id), repo.vehicles.first().map { it.id })
    }

    @Test
    fun upsertFromServerKeepsTheLocalIdOfAKnownServerRow() = runBlocking {
        // The first upsert for serverId 7 inserts a row and returns its local id.
        val local = repo.upsertVehicleFromServer(car(serverId = 7))
        // The incoming id is ignored; the row found by serverId keeps its own.
        assertEquals(local, repo.upsertVehicleFromServer(car(mileage = 120_000, serverId = 7).copy(id = 999)))
        // Still one row, now carrying the incoming mileage of 120 000.
        assertEquals(listOf(local to 120_000), repo.localVehiclesOnce().map { it.id to it.mileage })
        val service = ServiceRecordEntity(serverId = 3, vehicleId = local, type = "ТО", description = "Масло",
            dateEpochDay = 19000, mileage = 120_000, cost = 5000.0)
        val serviceId = repo.upsertServiceFromServer(service)
        // Services follow the same rule: the same serverId 3 returns the same id, and the cost
        // goes from 5000.0 to 5500.0.
        assertEquals(serviceId, repo.upsertServiceFromServer(service.copy(cost = 5500.0)))
        assertEquals(5500.0, repo.serviceByServerId(3)!!.cost, 0.0)
        // Without a serverId nothing matches: a second row.
        repo.upsertVehicleFromServer(car())
        // The serverId-less car adds a second row beside the serverId 7 row.
        assertEquals(2, repo.localVehiclesOnce().size)
    }

    @Test
    fun completeMaintenanceRecordsTheServiceAndPartsAndConsumesTheSchedule() = runBlocking {
        val vehicle = repo.vehicle(repo.add(car())).first()!!
        // The schedule is due every 10 000 km from 90 000, and completing it should remove it.
        repo.addMaintenanceSchedule(MaintenanceScheduleEntity(vehicleId = vehicle.id, title = "Замена масла",
            intervalKm = 10_000, lastMileage = 90_000, lastDateEpochDay = 19000))
        val schedule = repo.maintenanceSchedules(vehicle.id).first().single()
        // Notes are trimmed, and each parts line is tab-separated name, part number, price.
        // "Фильтр\tMD360935\t450" gives a 450.0 part. "\t\t100" has no name and is dropped.
        // "Масло\t\tнет" keeps the name with an empty number, and its price 0.0.
        val service = repo.completeMaintenance(vehicle, schedule, 101_000, 19500, 4200.0, "  масло 5W30 ",
            "Фильтр\tMD360935\t450\n\t\t100\nМасло\t\tнет")
        // The record is of type "ТО" and takes the schedule title as its description, with no
        // serverId. Its comment is the trimmed notes, a newline and the marker.
        assertEquals(ServiceRecordEntity(service.id, null, vehicle.id, "ТО", "Замена масла", 19500, 101_000, 4200.0,
            "масло 5W30\n[[AUTO_COMPLETED_MAINTENANCE]]"), repo.services(vehicle.id).first().single())
        assertTrue(repo.maintenanceSchedules(vehicle.id).first().isEmpty())
        // 101 000 is above the car's 100 000, so the odometer moves up to it.
        assertEquals(101_000, repo.vehicle(vehicle.id).first()!!.mileage)
        // A line without a name is dropped, an unreadable price becomes 0.
        val parts = repo.installedParts(vehicle.id).first().sortedBy { it.id }
        assertEquals(listOf(Triple("Фильтр", "MD360935", 450.0), Triple("Масло", "", 0.0)),
            parts.map { Triple(it.name, it.partNumber, it.price) })
        // Every part points at the new service record and at the mileage of completion.
        assertTrue(parts.all { it.serviceRecordId == service.id && it.installedMileage == 101_000 })
        // Blank notes give just the marker; a lower mileage leaves the odometer alone.
        val again = repo.completeMaintenance(repo.vehicle(vehicle.id).first()!!, schedule, 95_000, 19600, 0.0, " ", "")
        assertEquals("[[AUTO_COMPLETED_MAINTENANCE]]", again.comment)
        assertEquals(101_000, repo.vehicle(vehicle.id).first()!!.mileage)
    }

    @Test
    fun aDiagnosticAddedUnderAnExistingIdReplacesThatRow() = runBlocking {
        val car = repo.add(car())
        val id = repo.addDiagnostic(DiagnosticRecordEntity(vehicleId = car, dtcOrSymptom = "P0133", mileage = 1, dateFoundEpochDay = 1))
        // Same id with a new code: the row is overwritten instead of a second one being added.
        repo.addDiagnostic(DiagnosticRecordEntity(id = id, vehicleId = car, dtcOrSymptom = "P0134", mileage = 1, dateFoundEpochDay = 1))
        assertEquals(listOf(id to "P0134"), repo.localDiagnosticsOnce().map { it.id to it.dtcOrSymptom })
    }

    @Test
    fun deletingAVehicleDeletesItsRecords() = runBlocking {
        val kept = repo.add(car())
        val gone = repo.vehicle(repo.add(car())).first()!!
        // Gives both cars one record of each of the four kinds, so the check below can tell them
        // apart.
        for (id in listOf(kept, gone.id)) {
            repo.addService(ServiceRecordEntity(vehicleId = id, type = "ТО", description = "", dateEpochDay = 1, mileage = 1, cost = 0.0))
            repo.addDiagnostic(DiagnosticRecordEntity(vehicleId = id, dtcOrSymptom = "P0133", mileage = 1, dateFoundEpochDay = 1))
            repo.addInstalledPart(InstalledPartEntity(vehicleId = id, name = "Свеча", installedDateEpochDay = 1, installedMileage = 1))
            repo.addMaintenanceSchedule(MaintenanceScheduleEntity(vehicleId = id, title = "ТО", lastMileage = 1, lastDateEpochDay = 1))
        }
        // Deleting one car must remove its records of all four kinds and leave the other car's.
        repo.deleteVehicle(gone)
        assertEquals(setOf(kept), repo.localServicesOnce().map { it.vehicleId }.toSet())
        assertEquals(setOf(kept), repo.localDiagnosticsOnce().map { it.vehicleId }.toSet())
        assertEquals(setOf(kept), repo.localInstalledPartsOnce().map { it.vehicleId }.toSet())
        assertEquals(setOf(kept), repo.localMaintenanceSchedulesOnce().map { it.vehicleId }.toSet())
    }

    @Test
    fun notificationKeysAreMarkedReadOnceEach() = runBlocking {
        // An empty list must add nothing.
        repo.markNotificationsRead(emptyList())
        assertTrue(repo.notificationReadKeys.first().isEmpty())
        repo.markNotificationRead("diagnostic_5")
        // A repeated key and a key already read each end up stored once, two keys in all.
        repo.markNotificationsRead(listOf("market_message_1", "market_message_1", "diagnostic_5"))
        assertEquals(listOf("diagnostic_5", "market_message_1"), repo.notificationReadKeys.first().sorted())
    }

    @Test
    fun confirmingASolutionMovesTheConfirmationAndReplacesTheKnowledgeCase() = runBlocking {
        val post = CommunityPostEntity(authorName = "Иван", postType = "question", title = "Троит", body = "На холодную",
            vehicleLabel = "Lancer X", createdAtEpochDay = 19000)
        // The post sets no authorId, yet the resolved count below is asked for "local-user-1".
        val postId = repo.addCommunityPost(post)
        val first = CommunityReplyEntity(postId = postId, authorId = "u2", authorName = "Пётр", body = "Свечи", createdAtEpochDay = 19001)
        val second = first.copy(body = "Катушка", createdAtEpochDay = 19002)
        val replies = listOf(first.copy(id = repo.addCommunityReply(first)), second.copy(id = repo.addCommunityReply(second)))
        // Confirming the second reply afterwards moves the confirmation off the first.
        repo.confirmCommunitySolution(post.copy(id = postId), replies[0], "Свечи", "Замена", "Ровно")
        repo.confirmCommunitySolution(post.copy(id = postId), replies[1], "Катушка", "Замена катушки", "Ровно")
        assertEquals(listOf(false, true), repo.communityReplies(postId).first().map { it.isConfirmedSolution })
        assertTrue(repo.communityPosts.first().single().isResolved)
        // Both replies are by u2, so a count of 1 shows the move did not count twice.
        assertEquals(1, repo.confirmedAnswersCount("u2").first())
        assertEquals(1, repo.resolvedPostsCount("local-user-1").first())
        // One case, not two: the second confirmation replaced the first one's case. Its problem is
        // the title and body joined by a newline, and its day is the confirmed reply's 19002.
        val case = repo.knowledgeCases.first().single()
        assertEquals(listOf("Троит\nНа холодную", "Катушка", "Замена катушки", "Ровно"),
            listOf(case.problem, case.confirmedCause, case.solution, case.result))
        assertEquals(19002L, case.createdAtEpochDay)
    }

    @Test
    fun adoptingTheServerIdentityReownsLocalRows() = runBlocking {
        val postId = repo.addCommunityPost(CommunityPostEntity(authorName = "Я", postType = "question", title = "t",
            body = "b", createdAtEpochDay = 1))
        val adId = repo.addMarketplaceAd(MarketplaceAdEntity(type = "sell", title = "Фара", price = 1.0, condition = "б/у",
            city = "", category = "", oem = "", brand = "", partType = "", compatibility = "", negotiable = false,
            delivery = "", vehicleLabel = "", description = "", authorId = "local-user-1", authorName = "Я",
            createdAtEpochDay = 1, bumpedAtEpochDay = 1))
        repo.addMarketplaceMessage(MarketplaceMessageEntity(adId = adId, senderId = "other", senderName = "О",
            recipientId = "local-user-1", recipientName = "Я", body = "Ещё продаёте?", createdAtEpochSecond = 1))
        // Rows owned by "local-user-1" pass to "srv-42", and the profile takes the new id and
        // name.
        repo.adoptServerIdentity("srv-42", "Сергей")
        assertEquals("srv-42", repo.communityPosts.first().single { it.id == postId }.authorId)
        assertEquals("srv-42", repo.marketplaceAds.first().single().authorId)
        // Only the local side of the message is rewritten; the other sender keeps its id.
        assertEquals(listOf("other" to "srv-42"), repo.marketplaceMessages(adId).first().map { it.senderId to it.recipientId })
        assertEquals(UserProfileEntity(userId = "srv-42", displayName = "Сергей"), repo.profile.first())
        // Deleting the ad takes its messages with it.
        repo.deleteMarketplaceAd(repo.marketplaceAds.first().single())
        assertTrue(repo.allMarketplaceMessages().first().isEmpty())
    }
}
