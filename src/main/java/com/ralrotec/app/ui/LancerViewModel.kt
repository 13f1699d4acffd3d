/*
 * Keeps the screen state for a user's garage records, the marketplace, community posts, the
 * service directory and app updates. Garage data comes from repository flows held as StateFlows,
 * while server data is fetched through one MarketApi instance per area into private mutable flows
 * that the UI reads only through read-only views. Every refresh launches its own coroutine in
 * viewModelScope, and those that need a session return quietly when there is no token. Garage sync
 * first pulls server records, matching them to local rows by serverId or identical content, then
 * pushes local rows that still lack a serverId. Most failures reach the UI through showError as
 * one shared message in marketError.
 */
package com.ralrotec.app.ui

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.ralrotec.app.RalroTecApp
import com.ralrotec.app.data.DiagnosticRecordEntity
import com.ralrotec.app.data.InstalledPartEntity
import com.ralrotec.app.data.MaintenanceScheduleEntity
import com.ralrotec.app.data.MarketplaceAdEntity
import com.ralrotec.app.data.ServiceRecordEntity
import com.ralrotec.app.data.UserProfileEntity
import com.ralrotec.app.data.VehicleEntity
import com.ralrotec.app.market.MarketApi
import com.ralrotec.app.market.loadFavorites
import com.ralrotec.app.market.myAds
import com.ralrotec.app.service.ServiceDirectoryRequest
import com.ralrotec.app.update.AppUpdate
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LancerViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The cast runs during construction, so this ViewModel can only be created under a RalroTecApp
     * application.
     */
    internal val app = application as RalroTecApp
    /**
     * The repository is looked up once, when the ViewModel is built, and is kept for its whole
     * lifetime.
     */
    internal val repo = app.repositoryForCurrentUser()

    /**
     * WhileSubscribed(2000) keeps the repository flow collected for two seconds after the last
     * collector leaves, so a quick resubscribe does not restart it. Collectors see an empty list
     * until the first emission arrives.
     */
    val vehicles = repo.vehicles.stateIn(viewModelScope, SharingStarted.WhileSubscribed(2000), emptyList())
    val services = repo.services.stateIn(viewModelScope, SharingStarted.WhileSubscribed(2000), emptyList())
    val diagnostics = repo.diagnostics.stateIn(viewModelScope, SharingStarted.WhileSubscribed(2000), emptyList())
    val installedParts = repo.installedParts.stateIn(viewModelScope, SharingStarted.WhileSubscribed(2000), emptyList())
    /**
     * The initial value is null, so null covers both "not yet loaded" and "no stored profile".
     */
    val profile = repo.profile.stateIn(viewModelScope, SharingStarted.WhileSubscribed(2000), null)

    internal val _communityPostsServer = MutableStateFlow<List<CommunityPostDto>>(emptyList())
    val communityPosts: StateFlow<List<CommunityPostDto>> = _communityPostsServer.asStateFlow()

    /**
     * Replies are keyed by post id, and each refresh of a post replaces only that post's entry.
     */
    internal val _communityRepliesServer = MutableStateFlow<Map<Long, List<CommunityReplyDto>>>(emptyMap())

    /**
     * Profiles are keyed by the user id string and are added one at a time by
     * refreshCommunityProfile.
     */
    internal val _communityProfilesServer = MutableStateFlow<Map<String, CommunityProfileDto>>(emptyMap())
    val communityProfilesServer: StateFlow<Map<String, CommunityProfileDto>> = _communityProfilesServer.asStateFlow()

    internal val _communityNotificationsServer = MutableStateFlow<List<CommunityNotificationDto>>(emptyList())
    val communityNotificationsServer: StateFlow<List<CommunityNotificationDto>> = _communityNotificationsServer.asStateFlow()

    /**
     * Written only through setCommunityUnread, which also persists the count.
     */
    internal val _communityUnreadNotificationsCount = MutableStateFlow(0)
    val communityUnreadNotificationsCount: StateFlow<Int> = _communityUnreadNotificationsCount.asStateFlow()
    val knowledgeCases = repo.knowledgeCases.stateIn(viewModelScope, SharingStarted.WhileSubscribed(2000), emptyList())

    /**
     * Each feature area calls the server through its own MarketApi instance, and the functions
     * below always use the instance for their area.
     */
    internal val communityApi = MarketApi(2)
    internal val vehicleApi = MarketApi(11)
    internal val serviceRecordApi = MarketApi(9)
    internal val maintenanceScheduleApi = MarketApi(7)
    internal val installedPartApi = MarketApi(6)
    internal val diagnosticApi = MarketApi(5)
    internal val profileApi = MarketApi(4)
    internal val serviceDirectoryApi = MarketApi(8)
    internal val appUpdateApi = MarketApi(10)

    /**
     * Holds every message for the signed-in user; marketplaceMessages(adId) derives the list for
     * one ad from it.
     */
    internal val _marketplaceMessages = MutableStateFlow<List<MarketplaceMessageDto>>(emptyList())
    val marketplaceMessagesServer: StateFlow<List<MarketplaceMessageDto>> = _marketplaceMessages.asStateFlow()

    internal val _marketplaceUnreadMessagesCount = MutableStateFlow(0)
    val marketplaceUnreadMessagesCount: StateFlow<Int> = _marketplaceUnreadMessagesCount.asStateFlow()

    /**
     * Written only by publishMarketplaceAds, which rebuilds it from marketPublicAds and
     * marketMyAds.
     */
    internal val _marketplaceAds = MutableStateFlow<List<MarketplaceAdEntity>>(emptyList())
    val marketplaceAds: StateFlow<List<MarketplaceAdEntity>> = _marketplaceAds.asStateFlow()

    internal val _marketplaceFavoriteIds = MutableStateFlow<Set<Long>>(emptySet())
    val marketplaceFavoriteIds: StateFlow<Set<Long>> = _marketplaceFavoriteIds.asStateFlow()

    /**
     * The values are nullable, so an ad id mapped to null is a different state from an ad id that
     * is missing.
     */
    internal val _marketplaceSellerContacts = MutableStateFlow<Map<Long, SellerContactsDto?>>(emptyMap())
    val marketplaceSellerContacts: StateFlow<Map<Long, SellerContactsDto?>> = _marketplaceSellerContacts.asStateFlow()

    internal val _serviceDirectoryItems = MutableStateFlow<List<ServiceDirectoryItemDto>>(emptyList())
    val serviceDirectoryItems: StateFlow<List<ServiceDirectoryItemDto>> = _serviceDirectoryItems.asStateFlow()

    internal val _serviceDirectoryLoading = MutableStateFlow(false)
    val serviceDirectoryLoading: StateFlow<Boolean> = _serviceDirectoryLoading.asStateFlow()

    /**
     * This error belongs to the service directory alone and does not share marketError; each
     * directory refresh clears it first.
     */
    internal val _serviceDirectoryError = MutableStateFlow<String?>(null)
    val serviceDirectoryError: StateFlow<String?> = _serviceDirectoryError.asStateFlow()

    internal val _isAdmin = MutableStateFlow(false)
    val isAdmin: StateFlow<Boolean> = _isAdmin.asStateFlow()

    /**
     * The shared error slot: showError writes it, and successful profile and garage sync calls
     * reset it to null.
     */
    internal val _marketError = MutableStateFlow<String?>(null)
    val marketError: StateFlow<String?> = _marketError.asStateFlow()

    internal val marketApi = MarketApi(0)
    internal val marketMessageApi = MarketApi(3)

    internal val _availableUpdate = MutableStateFlow<AppUpdate.Release?>(null)
    val availableUpdate: StateFlow<AppUpdate.Release?> = _availableUpdate.asStateFlow()

    internal val _updateBannerHidden = MutableStateFlow(false)
    val updateBannerHidden: StateFlow<Boolean> = _updateBannerHidden.asStateFlow()

    val notificationReadKeys = repo.notificationReadKeys.stateIn(viewModelScope, SharingStarted.WhileSubscribed(2000), emptyList())
    internal var unreadMessagesLoop: Job? = null

    /**
     * Replaces the public list with the first page instead of appending to it, so calling this
     * resets any paging done by loadMoreMarketplaceAds. A full page marks that more may follow: 40
     * ads set hasMore to true, while 25 set it to false.
     */
    fun refreshMarketplaceAds() = viewModelScope.launch {
        marketApi.allAds()
            .onSuccess { ads ->
                marketPublicAds = ads
                _marketplaceHasMore.value = ads.size >= marketPageSize
                publishMarketplaceAds()
                _marketError.value = null
            }
            .onFailure { showError(it) }
        // Without a session the coroutine ends after the public list, so guests see only public
        // ads. A failure of the public request does not stop this part.
        val token = app.authSession.currentToken() ?: return@launch
        // If loading the user's own ads fails, marketMyAds keeps its old value and no error is
        // shown.
        marketApi.myAds(token).onSuccess { ads ->
            marketMyAds = ads
            publishMarketplaceAds()
        }
    }

    fun refreshMarketplaceFavorites() = viewModelScope.launch {
        val token = app.authSession.currentToken() ?: return@launch
        // The server list replaces the whole set, and a failure leaves the previous set unchanged.
        marketApi.loadFavorites(token).onSuccess { ids -> _marketplaceFavoriteIds.value = ids.toSet() }
    }

    fun refreshMarketplaceMessages() = viewModelScope.launch {
        val token = app.authSession.currentToken() ?: return@launch
        marketMessageApi.messages(token).onSuccess { _marketplaceMessages.value = it }
    }

    fun allMarketplaceMessages(): StateFlow<List<MarketplaceMessageDto>> = marketplaceMessagesServer

    /**
     * The filter runs again on every emission of the full list; an ad with no messages yields an
     * empty list.
     */
    fun marketplaceMessages(adId: Long): Flow<List<MarketplaceMessageDto>> =
        marketplaceMessagesServer.map { list -> list.filter { it.adId == adId } }

    internal val _marketplaceReports = MutableStateFlow<List<MarketplaceReportDto>>(emptyList())
    val marketplaceReports: StateFlow<List<MarketplaceReportDto>> = _marketplaceReports.asStateFlow()

    fun refreshServiceFavorites() = viewModelScope.launch {
        val token = app.authSession.currentToken() ?: return@launch
        // The whole set is replaced on success; a failure is ignored and the old ids stay.
        serviceDirectoryApi.favoriteIds(token).onSuccess { _serviceFavoriteIds.value = it.toSet() }
    }

    internal val _serviceFavoriteIds = MutableStateFlow<Set<Long>>(emptySet())
    val serviceFavoriteIds: StateFlow<Set<Long>> = _serviceFavoriteIds.asStateFlow()

    internal val _serviceReviews = MutableStateFlow<Map<Long, List<ServiceReviewDto>>>(emptyMap())
    val serviceReviews: StateFlow<Map<Long, List<ServiceReviewDto>>> = _serviceReviews.asStateFlow()

    /**
     * The id is recorded before the launch, so it is already set when this function returns. The
     * returned Job lets a caller wait for the reviews.
     */
    fun refreshServiceReviews(serviceId: Long): Job {
        lastOpenedServiceId = serviceId
        return viewModelScope.launch {
            val res = serviceDirectoryApi.reviews(serviceId)
            res.fold(
                onSuccess = { list -> _serviceReviews.value = _serviceReviews.value + (serviceId to list) },
                onFailure = { showError(it) }
            )
        }
    }

    internal val _servicePendingItems = MutableStateFlow<List<ServiceDraftItem>>(emptyList())
    val servicePendingItems: StateFlow<List<ServiceDraftItem>> = _servicePendingItems.asStateFlow()

    /**
     * A page holding at least this many ads is taken to mean another page may exist.
     */
    internal val marketPageSize = 40
    /**
     * These plain lists are written only from viewModelScope coroutines, and publishMarketplaceAds
     * combines them into the published flow.
     */
    internal var marketPublicAds: List<MarketplaceAdEntity> = emptyList()
    internal var marketMyAds: List<MarketplaceAdEntity> = emptyList()
    internal val _marketplaceHasMore = MutableStateFlow(false)
    val marketplaceHasMore: StateFlow<Boolean> = _marketplaceHasMore.asStateFlow()

    internal val _marketplaceLoadingMore = MutableStateFlow(false)
    val marketplaceLoadingMore: StateFlow<Boolean> = _marketplaceLoadingMore.asStateFlow()

    /**
     * The loading flag prevents overlapping page requests. viewModelScope runs on
     * Dispatchers.Main.immediate, so a call from the main thread sets the flag before launch
     * returns, and a second call is then refused.
     */
    fun loadMoreMarketplaceAds() {
        if (_marketplaceHasMore.value && !_marketplaceLoadingMore.value) {
            viewModelScope.launch {
                _marketplaceLoadingMore.value = true
                // The offset counts public ads only. After a first page of 40 the offset is 40; a
                // next page of 40 gives 80 ads and keeps hasMore, while a page of 7 gives 47 ads
                // and ends paging.
                marketApi.allAds(offset = marketPublicAds.size)
                    .onSuccess { page ->
                        marketPublicAds = marketPublicAds + page
                        _marketplaceHasMore.value = page.size >= marketPageSize
                        publishMarketplaceAds()
                    }
                    .onFailure { showError(it) }
                // Runs after both success and failure, because onSuccess and onFailure do not
                // throw.
                _marketplaceLoadingMore.value = false
            }
        }
    }

    /** Публичные объявления и свои, без повторов по id. */
    internal fun publishMarketplaceAds() {
        // distinctBy keeps the first copy, so the public version of an ad wins over the user's own
        // copy. The newest bump comes first, and ties go to the higher id. For example, (bump
        // 19600, id 1), (19500, id 7) and (19500, id 3) come out in that order.
        _marketplaceAds.value = (marketPublicAds + marketMyAds)
            .distinctBy { it.id }
            .sortedWith(compareByDescending<MarketplaceAdEntity> { it.bumpedAtEpochDay }.thenByDescending { it.id })
    }

    fun refreshAdminStatus() = viewModelScope.launch { checkAdminStatus() }

    fun refreshMarketplaceUnreadMessagesCount() = viewModelScope.launch {
        val token = app.authSession.currentToken() ?: return@launch
        // A failure is ignored, and the count keeps its last value.
        marketMessageApi.unreadCount(token).onSuccess { setMarketplaceUnread(it) }
    }

    internal fun setMarketplaceUnread(count: Int) {
        _marketplaceUnreadMessagesCount.value = count
        // The count is also written under the key "market" in the same preferences file the
        // community count uses. apply() writes it in the background.
        getApplication<Application>().getSharedPreferences("garagex_unread_baseline", Context.MODE_PRIVATE).edit().putInt("market", count).apply()
    }

    internal fun setCommunityUnread(count: Int) {
        _communityUnreadNotificationsCount.value = count
        // Shares the file with the marketplace count but uses the key "community".
        getApplication<Application>().getSharedPreferences("garagex_unread_baseline", Context.MODE_PRIVATE).edit().putInt("community", count).apply()
    }

    internal val _communityLikedIds = MutableStateFlow<Set<Long>>(emptySet())
    val communityLikedIds: StateFlow<Set<Long>> = _communityLikedIds.asStateFlow()
    internal val _marketplaceSellerInfo = MutableStateFlow<Map<String, com.ralrotec.app.market.MarketplaceSellerDto>>(emptyMap())
    val marketplaceSellerInfo: StateFlow<Map<String, com.ralrotec.app.market.MarketplaceSellerDto>> = _marketplaceSellerInfo.asStateFlow()

    fun refreshCommunityPosts() = viewModelScope.launch {
        // Posts load without a token, so guests also get them; the whole list is replaced.
        communityApi.posts()
            .onSuccess { _communityPostsServer.value = it }
            .onFailure { showError(it) }
    }

    fun refreshCommunityNotifications() = viewModelScope.launch {
        val token = app.authSession.currentToken() ?: return@launch
        communityApi.notifications(token).onSuccess { list ->
            _communityNotificationsServer.value = list
            // The unread count is computed from the loaded list. For example, five notifications
            // of which two have isRead false set the count to 2.
            setCommunityUnread(list.count { !it.isRead })
        }
    }

    fun refreshCommunityProfile(userId: String): Job? {
        // A blank id launches nothing and returns null, so callers must handle a missing Job.
        if (userId.isBlank()) return null
        return viewModelScope.launch {
            communityApi.profile(userId).onSuccess {
                _communityProfilesServer.value = _communityProfilesServer.value + (userId to it)
            }
        }
    }

    fun refreshCommunityReplies(postId: Long): Job {
        // Like lastOpenedServiceId, this is set before the launch so the caller can read it at
        // once.
        lastOpenedCommunityPostId = postId
        return viewModelScope.launch {
            communityApi.replies(postId).onSuccess {
                _communityRepliesServer.value = _communityRepliesServer.value + (postId to it)
            }
        }
    }

    /**
     * Uploads one Uri after another and returns URLs in the input order. An empty input returns an
     * empty list, not null.
     */
    internal suspend fun uploadCommunityPhotos(token: String, uris: List<Uri>): List<String>? {
        val urls = ArrayList<String>()
        for (uri in uris) {
            val result = communityApi.uploadImage(getApplication<Application>(), token, uri)
            if (result.isFailure) {
                val error = result.exceptionOrNull()
                if (error != null) showError(error) else _marketError.value = "Не удалось загрузить фото"
                // The first failure makes the whole result null, so URLs already gathered in this
                // call are not returned.
                return null
            }
            urls += result.getOrThrow()
        }
        return urls
    }

    /**
     * Plain fields, set by refreshCommunityReplies and refreshServiceReviews whenever they are
     * called.
     */
    var lastOpenedCommunityPostId: Long? = null
    var lastOpenedServiceId: Long? = null

    /** Сколько фото может содержать один пост. */
    val MAX_POST_PHOTOS = 8

    /**
     * Each call launches its own coroutine, so the refreshes do not wait for one another. Those
     * needing a session return early without one. The block follows every property it touches, since a
     * coroutine may run at once on the main thread.
     */
    init {
        refreshMarketplaceAds()
        refreshMarketplaceFavorites()
        refreshMarketplaceMessages()
        refreshMarketplaceUnreadMessagesCount()
        refreshServiceDirectory()
        refreshServiceFavorites()
        refreshAdminStatus()
        refreshCommunityPosts()
        refreshCommunityNotifications()
        // Liked post ids are loaded inline here, because no separate refresh function exists for
        // them.
        viewModelScope.launch {
            val token = app.authSession.currentToken() ?: return@launch
            communityApi.likedPostIds(token).onSuccess { _communityLikedIds.value = it.toSet() }
        }
        // The profile sync and the garage sync each launch their own coroutine, so the garage sync
        // does not wait for the profile.
        refreshProfileFromServer()
        refreshGarageVehicles()
        // Проверка обновлений приложения
        viewModelScope.launch { checkAppUpdate() }
    }

    /**
     * The loading flag is set and the old error cleared before the request. After it, the flag is
     * reset whatever the outcome, and on failure the previous items stay visible.
     */
    fun refreshServiceDirectory() = viewModelScope.launch {
        _serviceDirectoryLoading.value = true
        _serviceDirectoryError.value = null
        serviceDirectoryApi.allServices()
            .onSuccess { items -> _serviceDirectoryItems.value = items }
            .onFailure { throwable -> _serviceDirectoryError.value = throwable.toUserMessage() }
        _serviceDirectoryLoading.value = false
    }

    fun refreshProfileFromServer() = viewModelScope.launch {
        val token = app.authSession.currentToken() ?: return@launch
        refreshProfileFromServerInternal(token)
    }

    /**
     * Fetches the server profile and saves a local copy. Only the first sync of an account may
     * send local values back to the server.
     */
    internal suspend fun refreshProfileFromServerInternal(token: String) {
        profileApi.getProfile(token).onSuccess { server ->
            val local = repo.localProfileOnce()
            val prefs = app.getSharedPreferences("garagex_profile_sync", Context.MODE_PRIVATE)
            // The key holds the server user id, so each account gets its one first-sync merge on
            // this device.
            val initKey = "initialized_" + server.userId
            // Первая синхронизация аккаунта: заполненные локально поля важнее пустых серверных
            val firstSync = !prefs.getBoolean(initKey, false) && local != null && local.userId == server.userId
            // The two default owner names do not count as user-entered names, so they never
            // override the server name.
            val keepLocalName = firstSync && local!!.displayName.isNotBlank() &&
                local.displayName != "Владелец Lancer Hub" && local.displayName != "Владелец GarageX"
            // The phone always comes from the server. Without a local row, the id falls back to 1.
            val merged = UserProfileEntity(
                local?.id ?: 1,
                server.userId,
                if (keepLocalName) local!!.displayName else server.displayName,
                if (firstSync && server.city.isBlank() && local!!.city.isNotBlank()) local.city else server.city,
                if (firstSync && server.about.isBlank() && local!!.about.isNotBlank()) local.about else server.about,
                server.phone
            )
            // When the merge would change nothing, the server copy is saved and the flag set with
            // no write to the server. A blank server city next to a filled local city on first
            // sync instead goes to the update branch.
            if (!firstSync || (merged.displayName == server.displayName && merged.city == server.city && merged.about == server.about)) {
                repo.saveProfile(
                    UserProfileEntity(local?.id ?: 1, server.userId, server.displayName, server.city, server.about, server.phone)
                )
                // The flag is set only after saving. If the update below fails, the flag stays
                // unset and the next refresh tries the merge again.
                prefs.edit().putBoolean(initKey, true).apply()
                _marketError.value = null
            } else {
                profileApi.updateProfile(token, merged)
                    .onSuccess { updated ->
                        repo.saveProfile(
                            UserProfileEntity(merged.id, updated.userId, updated.displayName, updated.city, updated.about, updated.phone)
                        )
                        prefs.edit().putBoolean(initKey, true).apply()
                        _marketError.value = null
                    }
                    .onFailure { showError(it) }
            }
        }.onFailure { showError(it) }
    }

    /**
     * The steps run one after another on purpose. Service records are pushed before installed
     * parts, so a part linked to a newly created record can find that record's serverId during the
     * part sync.
     */
    fun refreshGarageVehicles() = viewModelScope.launch {
        val token = app.authSession.currentToken() ?: return@launch
        refreshServiceRecordsInternal(token)
        refreshMaintenanceSchedulesInternal(token)
        refreshInstalledPartsInternal(token)
        refreshDiagnosticsInternal(token)
    }

    /** Записи с сервера сводятся с локальными, затем локальные без serverId отправляются на сервер. */
    internal suspend fun refreshServiceRecordsInternal(token: String) {
        // If the pull fails, the push of pending local records is skipped as well.
        serviceRecordApi.allServiceRecords(token).onSuccess { remote ->
            var local = repo.localServicesOnce()
            val vehicles = repo.localVehiclesOnce()
            for (record in remote) {
                // Remote records for a vehicle that has no local row with a matching serverId are
                // skipped.
                val vehicle = vehicles.firstOrNull { it.serverId == record.vehicleId } ?: continue
                // Id 0 stands for a new row. For existing rows it is replaced through copy(id =
                // …).
                val incoming = ServiceRecordEntity(
                    0L, record.id, vehicle.id, record.type, record.description,
                    record.dateEpochDay, record.mileage, record.cost, record.comment, record.serviceId
                )
                // A match by serverId comes first and always overwrites the local row with the
                // server values.
                val known = local.firstOrNull { it.serverId == record.id }
                if (known != null) {
                    repo.updateService(incoming.copy(id = known.id))
                } else {
                    // Та же запись, сохранённая локально до получения serverId
                    val twin = local.firstOrNull {
                        // A twin is an unsynced row on the same vehicle whose type, description,
                        // date, mileage, cost and comment all match; serviceId is not compared.
                        it.serverId == null && it.vehicleId == vehicle.id &&
                            it.type == record.type &&
                            it.description == record.description &&
                            it.dateEpochDay == record.dateEpochDay &&
                            it.mileage == record.mileage &&
                            it.cost == record.cost &&
                            it.comment == record.comment
                    }
                    if (twin != null) {
                        repo.updateService(incoming.copy(id = twin.id))
                    } else {
                        repo.upsertServiceFromServer(incoming)
                    }
                }
                // The local list is read again after each write. With two identical remote records
                // and one unsynced local twin, the first record claims the twin and the second is
                // inserted as a new row.
                local = repo.localServicesOnce()
            }
            val vehiclesNow = repo.localVehiclesOnce()
            // Records on a vehicle that has no serverId yet are skipped and are pushed on a later
            // sync.
            for (pending in repo.localServicesOnce().filter { it.serverId == null }) {
                val vehicleServerId = vehiclesNow.firstOrNull { it.id == pending.vehicleId }?.serverId ?: continue
                // A failed create is reported, but the loop goes on with the remaining records.
                serviceRecordApi.createServiceRecord(token, vehicleServerId, pending)
                    .onSuccess { repo.updateService(pending.copy(serverId = it.id)) }
                    .onFailure { showError(it) }
            }
        }.onFailure { showError(it) }
    }

    internal suspend fun refreshMaintenanceSchedulesInternal(token: String) {
        // Follows the same pull, match and push steps as the service record sync, applied to
        // maintenance schedules.
        maintenanceScheduleApi.allMaintenanceSchedules(token).onSuccess { remote ->
            var local = repo.localMaintenanceSchedulesOnce()
            val vehicles = repo.localVehiclesOnce()
            for (schedule in remote) {
                val vehicle = vehicles.firstOrNull { it.serverId == schedule.vehicleId } ?: continue
                val incoming = MaintenanceScheduleEntity(
                    0L, schedule.id, vehicle.id, schedule.title, schedule.intervalKm,
                    schedule.intervalDays, schedule.lastMileage, schedule.lastDateEpochDay, schedule.comment
                )
                val known = local.firstOrNull { it.serverId == schedule.id }
                if (known != null) {
                    repo.updateMaintenanceSchedule(incoming.copy(id = known.id))
                } else {
                    val twin = local.firstOrNull {
                        // A twin must match the title, both intervals, the last mileage, the last
                        // date and the comment, and must not have a serverId yet.
                        it.serverId == null && it.vehicleId == vehicle.id &&
                            it.title == schedule.title &&
                            it.intervalKm == schedule.intervalKm &&
                            it.intervalDays == schedule.intervalDays &&
                            it.lastMileage == schedule.lastMileage &&
                            it.lastDateEpochDay == schedule.lastDateEpochDay &&
                            it.comment == schedule.comment
                    }
                    if (twin != null) {
                        repo.updateMaintenanceSchedule(incoming.copy(id = twin.id))
                    } else {
                        repo.upsertMaintenanceScheduleFromServer(incoming)
                    }
                }
                // Read again for the same reason as in the service record sync, so one unsynced
                // twin is claimed at most once.
                local = repo.localMaintenanceSchedulesOnce()
            }
            val vehiclesNow = repo.localVehiclesOnce()
            for (pending in repo.localMaintenanceSchedulesOnce().filter { it.serverId == null }) {
                // Schedules whose vehicle has no serverId yet wait for a later sync.
                val vehicleServerId = vehiclesNow.firstOrNull { it.id == pending.vehicleId }?.serverId ?: continue
                maintenanceScheduleApi.createMaintenanceSchedule(token, vehicleServerId, pending)
                    .onSuccess { repo.updateMaintenanceSchedule(pending.copy(serverId = it.id)) }
                    .onFailure { showError(it) }
            }
        }.onFailure { showError(it) }
    }

    internal suspend fun refreshInstalledPartsInternal(token: String) {
        installedPartApi.allInstalledParts(token).onSuccess { remote ->
            var local = repo.localInstalledPartsOnce()
            val vehicles = repo.localVehiclesOnce()
            // Service records are read once before the loop, so links are resolved against the
            // records as they stood when this sync began.
            val services = repo.localServicesOnce()
            for (part in remote) {
                val vehicle = vehicles.firstOrNull { it.serverId == part.vehicleId } ?: continue
                // Деталь, привязанная к неизвестной локально записи ТО, пропускается
                val localServiceId = if (part.serviceRecordId != null) {
                    (services.firstOrNull { it.serverId == part.serviceRecordId } ?: continue).id
                } else {
                    null
                }
                val incoming = InstalledPartEntity(
                    0L, part.id, vehicle.id, part.name, part.partNumber, part.brand,
                    part.installedDateEpochDay, part.installedMileage, part.price, part.quantity,
                    part.comment, localServiceId
                )
                val known = local.firstOrNull { it.serverId == part.id }
                if (known != null) {
                    repo.updateInstalledPart(incoming.copy(id = known.id))
                } else {
                    val twin = local.firstOrNull { candidate ->
                        if (candidate.serverId != null || candidate.vehicleId != vehicle.id) return@firstOrNull false
                        // An unsynced part linked to local service 12 whose serverId is 300
                        // matches a remote part with serviceRecordId 300. A link to a service
                        // without a serverId never matches, and a part with no link matches only a
                        // remote part with no link.
                        val sameService = if (candidate.serviceRecordId != null) {
                            val linkedServerId = services.firstOrNull { it.id == candidate.serviceRecordId }?.serverId
                            linkedServerId != null && linkedServerId == part.serviceRecordId
                        } else {
                            part.serviceRecordId == null
                        }
                        candidate.name == part.name &&
                            candidate.partNumber == part.partNumber &&
                            candidate.brand == part.brand &&
                            candidate.installedDateEpochDay == part.installedDateEpochDay &&
                            candidate.installedMileage == part.installedMileage &&
                            candidate.price == part.price &&
                            candidate.quantity == part.quantity &&
                            candidate.comment == part.comment &&
                            sameService
                    }
                    if (twin != null) {
                        repo.updateInstalledPart(incoming.copy(id = twin.id))
                    } else {
                        repo.upsertInstalledPartFromServer(incoming)
                    }
                }
                // Read again so that a twin already claimed in this loop now has a serverId and is
                // not matched twice.
                local = repo.localInstalledPartsOnce()
            }
            val vehiclesNow = repo.localVehiclesOnce()
            val servicesNow = repo.localServicesOnce()
            for (pending in repo.localInstalledPartsOnce().filter { it.serverId == null }) {
                val vehicleServerId = vehiclesNow.firstOrNull { it.id == pending.vehicleId }?.serverId ?: continue
                val serviceServerId = if (pending.serviceRecordId != null) {
                    // A part linked to a service record that is not yet on the server is skipped
                    // until that record syncs.
                    servicesNow.firstOrNull { it.id == pending.serviceRecordId }?.serverId ?: continue
                } else {
                    null
                }
                installedPartApi.createInstalledPart(token, vehicleServerId, serviceServerId, pending)
                    .onSuccess { repo.updateInstalledPart(pending.copy(serverId = it.id)) }
                    .onFailure { showError(it) }
            }
        }.onFailure { showError(it) }
    }

    internal suspend fun refreshDiagnosticsInternal(token: String) {
        // Follows the same pull, match and push steps as the other garage syncs, applied to
        // diagnostic records.
        diagnosticApi.allDiagnostics(token).onSuccess { remote ->
            var local = repo.localDiagnosticsOnce()
            val vehicles = repo.localVehiclesOnce()
            for (record in remote) {
                val vehicle = vehicles.firstOrNull { it.serverId == record.vehicleId } ?: continue
                val incoming = DiagnosticRecordEntity(
                    0L, record.id, vehicle.id, record.dtcOrSymptom, record.diagnosticType,
                    record.status, record.mileage, record.dateFoundEpochDay, record.comment
                )
                val known = local.firstOrNull { it.serverId == record.id }
                if (known != null) {
                    repo.updateDiagnostic(incoming.copy(id = known.id))
                } else {
                    val twin = local.firstOrNull {
                        // A twin must match the code or symptom, the type, the status, the
                        // mileage, the date found and the comment on the same vehicle.
                        it.serverId == null && it.vehicleId == vehicle.id &&
                            it.dtcOrSymptom == record.dtcOrSymptom &&
                            it.diagnosticType == record.diagnosticType &&
                            it.status == record.status &&
                            it.mileage == record.mileage &&
                            it.dateFoundEpochDay == record.dateFoundEpochDay &&
                            it.comment == record.comment
                    }
                    if (twin != null) {
                        repo.updateDiagnostic(incoming.copy(id = twin.id))
                    } else {
                        repo.upsertDiagnosticFromServer(incoming)
                    }
                }
                // Read again after each write, so that one unsynced twin is claimed at most once.
                local = repo.localDiagnosticsOnce()
            }
            val vehiclesNow = repo.localVehiclesOnce()
            for (pending in repo.localDiagnosticsOnce().filter { it.serverId == null }) {
                // Diagnostics whose vehicle has no serverId yet are not pushed.
                val vehicleServerId = vehiclesNow.firstOrNull { it.id == pending.vehicleId }?.serverId ?: continue
                diagnosticApi.createDiagnostic(token, vehicleServerId, pending)
                    .onSuccess { repo.updateDiagnostic(pending.copy(serverId = it.id)) }
                    .onFailure { showError(it) }
            }
        }.onFailure { showError(it) }
    }

    fun addDiagnostic(record: DiagnosticRecordEntity) {
        viewModelScope.launch {
            // The local insert comes first, and its new id is put on the record. That way the
            // serverId written after the upload updates this row and does not create another one.
            val id = repo.addDiagnostic(record)
            syncDiagnosticToServer(record.copy(id = id))
        }
    }

    fun updateVehicle(v: VehicleEntity) {
        viewModelScope.launch {
            // The local save happens whatever the network state; the server sync that follows may
            // return early without a session.
            repo.updateVehicle(v)
            syncVehicleToServer(v)
        }
    }

    internal suspend fun syncVehicleToServer(vehicle: VehicleEntity) {
        val token = app.authSession.currentToken() ?: return
        if (vehicle.serverId == null) {
            vehicleApi.createVehicle(token, vehicle)
                .onSuccess { created -> repo.updateVehicle(created.copy(id = vehicle.id, serverId = created.serverId)) }
                .onFailure { showError(it) }
        } else {
            // An update changes nothing locally, and a failure is only reported.
            vehicleApi.updateVehicle(token, vehicle).onFailure { showError(it) }
        }
    }

    /** Возвращает serverId записи ТО или null, если синхронизация не удалась. */
    internal suspend fun syncServiceToServer(record: ServiceRecordEntity): Long? {
        val token = app.authSession.currentToken() ?: return null
        // Returns null without any network call when the record's vehicle has no serverId yet.
        val vehicleServerId = repo.localVehiclesOnce().firstOrNull { it.id == record.vehicleId }?.serverId ?: return null
        if (record.serverId == null) {
            val created = serviceRecordApi.createServiceRecord(token, vehicleServerId, record)
                .getOrElse { showError(it); return null }
            // The new serverId is stored locally before returning, so a later sync takes the
            // update path.
            repo.updateService(record.copy(serverId = created.id))
            _marketError.value = null
            return created.id
        }
        serviceRecordApi.updateServiceRecord(token, vehicleServerId, record).getOrElse { showError(it); return null }
        _marketError.value = null
        return record.serverId
    }

    internal suspend fun syncMaintenanceScheduleToServer(schedule: MaintenanceScheduleEntity) {
        val token = app.authSession.currentToken() ?: return
        // Returns without reporting anything when there is no session or the vehicle is not on the
        // server yet.
        val vehicleServerId = repo.localVehiclesOnce().firstOrNull { it.id == schedule.vehicleId }?.serverId ?: return
        if (schedule.serverId == null) {
            maintenanceScheduleApi.createMaintenanceSchedule(token, vehicleServerId, schedule)
                .onSuccess {
                    repo.updateMaintenanceSchedule(schedule.copy(serverId = it.id))
                    _marketError.value = null
                }
                .onFailure { showError(it) }
        } else {
            maintenanceScheduleApi.updateMaintenanceSchedule(token, vehicleServerId, schedule)
                .onSuccess { _marketError.value = null }
                .onFailure { showError(it) }
        }
    }

    internal suspend fun syncInstalledPartToServer(part: InstalledPartEntity) {
        val token = app.authSession.currentToken() ?: return
        val vehicleServerId = repo.localVehiclesOnce().firstOrNull { it.id == part.vehicleId }?.serverId ?: return
        val serviceServerId = if (part.serviceRecordId != null) {
            // A part linked to a service record without a serverId is not sent at all, so the
            // server never receives it without its link.
            repo.localServicesOnce().firstOrNull { it.id == part.serviceRecordId }?.serverId ?: return
        } else {
            null
        }
        if (part.serverId == null) {
            installedPartApi.createInstalledPart(token, vehicleServerId, serviceServerId, part)
                .onSuccess {
                    repo.updateInstalledPart(part.copy(serverId = it.id))
                    _marketError.value = null
                }
                .onFailure { showError(it) }
        } else {
            installedPartApi.updateInstalledPart(token, vehicleServerId, serviceServerId, part)
                .onSuccess { _marketError.value = null }
                .onFailure { showError(it) }
        }
    }

    internal suspend fun syncDiagnosticToServer(record: DiagnosticRecordEntity) {
        val token = app.authSession.currentToken() ?: return
        // Returns without reporting anything when there is no session or the vehicle has no
        // serverId.
        val vehicleServerId = repo.localVehiclesOnce().firstOrNull { it.id == record.vehicleId }?.serverId ?: return
        if (record.serverId == null) {
            diagnosticApi.createDiagnostic(token, vehicleServerId, record)
                .onSuccess {
                    repo.updateDiagnostic(record.copy(serverId = it.id))
                    _marketError.value = null
                }
                .onFailure { showError(it) }
        } else {
            diagnosticApi.updateDiagnostic(token, vehicleServerId, record)
                .onSuccess { _marketError.value = null }
                .onFailure { showError(it) }
        }
    }

    /**
     * These pass the repository's per-vehicle flows through unchanged.
     */
    fun carDiagnostics(vehicleId: Long) = repo.diagnostics(vehicleId)

    fun carInstalledParts(vehicleId: Long) = repo.installedParts(vehicleId)

    fun carMaintenanceSchedules(vehicleId: Long) = repo.maintenanceSchedules(vehicleId)

    fun carServices(vehicleId: Long) = repo.services(vehicleId)

    fun vehicle(id: Long) = repo.vehicle(id)

    fun showError(e: Throwable) {
        // Cancelled coroutines, for example when viewModelScope is cleared, produce no error
        // message.
        if (e is CancellationException) return
        _marketError.value = e.toUserMessage()
    }

    /** Дополняет заявку загруженными фото: не больше 8 путей, без повторов. */
    internal suspend fun withServicePhotos(token: String, request: ServiceDirectoryRequest, uris: List<Uri>): ServiceDirectoryRequest? {
        // photoPaths holds one path per line; blank lines and surrounding spaces are dropped.
        val existing = request.photoPaths.lines().map { it.trim() }.filter { it.isNotEmpty() }
        // Only as many files are uploaded as free slots remain. With 6 existing paths and 5 Uris,
        // 2 are uploaded; with 9 existing paths the count is clamped to 0. A failed upload returns
        // null, so no request goes out with only some of its photos.
        val uploaded = uploadServicePhotos(token, uris.take((8 - existing.size).coerceAtLeast(0))) ?: return null
        // distinct() removes repeated paths, and take(8) also trims any existing list longer than
        // eight.
        val photoPaths = (existing + uploaded).distinct().take(8).joinToString("\n")
        return request.copy(photoPaths = photoPaths)
    }

    /**
     * Each Uri is read fully into memory on the IO dispatcher and then uploaded. The first read or
     * upload failure returns null.
     */
    suspend fun uploadServicePhotos(token: String, uris: List<Uri>): List<String>? {
        val paths = ArrayList<String>()
        for (uri in uris) {
            val bytes = runCatching {
                withContext(Dispatchers.IO) {
                    getApplication<Application>().contentResolver.openInputStream(uri)!!.use { it.readBytes() }
                }
            }.getOrElse {
                // A read failure shows the exception's own message, or the fallback text when
                // there is none, without passing through toUserMessage.
                _marketError.value = it.message ?: "Не удалось прочитать фото"
                return null
            }
            val result = serviceDirectoryApi.uploadImage(token, bytes)
            if (result.isFailure) {
                val error = result.exceptionOrNull()
                if (error != null) showError(error) else _marketError.value = "Не удалось загрузить фото"
                return null
            }
            paths += result.getOrThrow()
        }
        return paths
    }

    companion object {
        /** The Refresh*InternalContinuation classes re-enter their functions through these. */
        @Suppress("UNCHECKED_CAST") internal fun `_access$refreshProfileFromServerInternal`(vm: LancerViewModel, token: String?, c: kotlin.coroutines.Continuation<Any?>): Any? = (LancerViewModel::refreshProfileFromServerInternal as (LancerViewModel, String?, kotlin.coroutines.Continuation<Any?>) -> Any?)(vm, token, c)
        @Suppress("UNCHECKED_CAST") internal fun `_access$refreshServiceRecordsInternal`(vm: LancerViewModel, token: String?, c: kotlin.coroutines.Continuation<Any?>): Any? = (LancerViewModel::refreshServiceRecordsInternal as (LancerViewModel, String?, kotlin.coroutines.Continuation<Any?>) -> Any?)(vm, token, c)
        @Suppress("UNCHECKED_CAST") internal fun `_access$refreshMaintenanceSchedulesInternal`(vm: LancerViewModel, token: String?, c: kotlin.coroutines.Continuation<Any?>): Any? = (LancerViewModel::refreshMaintenanceSchedulesInternal as (LancerViewModel, String?, kotlin.coroutines.Continuation<Any?>) -> Any?)(vm, token, c)
        @Suppress("UNCHECKED_CAST") internal fun `_access$refreshInstalledPartsInternal`(vm: LancerViewModel, token: String?, c: kotlin.coroutines.Continuation<Any?>): Any? = (LancerViewModel::refreshInstalledPartsInternal as (LancerViewModel, String?, kotlin.coroutines.Continuation<Any?>) -> Any?)(vm, token, c)
        @Suppress("UNCHECKED_CAST") internal fun `_access$refreshDiagnosticsInternal`(vm: LancerViewModel, token: String?, c: kotlin.coroutines.Continuation<Any?>): Any? = (LancerViewModel::refreshDiagnosticsInternal as (LancerViewModel, String?, kotlin.coroutines.Continuation<Any?>) -> Any?)(vm, token, c)
        /**
         * Понятное пользователю сообщение об ошибке: сетевые причины ищутся
         * по цепочке cause (не глубже 8 звеньев), иначе — текст самого исключения.
         */
        fun Throwable.toUserMessage(): String {
            // Walks at most eight causes, so even a cyclic cause chain still ends.
            val chain = generateSequence(this) { it.cause }.take(8).toList()
            // The checks run in a fixed priority. An unknown host anywhere in the chain wins over
            // a timeout or a connection error found further up.
            if (chain.any { it is UnknownHostException }) return "Нет подключения к интернету. Проверьте сеть и попробуйте снова."
            if (chain.any {
                    // The name test also catches timeout types that do not extend
                    // SocketTimeoutException, for example an IOException wrapping any class whose
                    // simple name contains "timeout" in any case.
                    it is SocketTimeoutException || it.javaClass.simpleName.contains("Timeout", true)
                }) return "Сервер долго не отвечает. Проверьте интернет и попробуйте снова."
            // ConnectException and NoRouteToHostException are subclasses of SocketException, so
            // any socket error lands here.
            if (chain.any { it is ConnectException || it is NoRouteToHostException || it is SocketException }) return "Не удалось подключиться к серверу. Проверьте интернет и попробуйте снова."
            // The fallback uses only the top exception's message and ignores the messages of its
            // causes.
            return message?.takeIf { it.isNotBlank() } ?: "Не удалось выполнить операцию. Попробуйте ещё раз."
        }
    }
}
