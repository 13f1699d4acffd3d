/*
 * Wraps the backend's REST calls for the marketplace, its messages, the community, the profile,
 * garage records, the service directory and app updates, and maps entities to and from org.json
 * objects. Many methods go straight through simpleCall: it opens the connection, sends any JSON
 * body, reads the reply and turns a non-2xx status into an exception, which runCatching then turns
 * into a failed Result for a parse function to avoid. The others hand a prebuilt lambda object to
 * onIo or directory, or call a MarketApiResolveReport2 helper, and these produce the Result
 * themselves. The Continuation-taking methods with suffixed names start the same suspend calls for
 * callers that pass the continuation explicitly. The instance holds only classId, and it reads the
 * base URL anew for every connection.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.ralrotec.app.market

import android.content.Context
import android.net.Uri
import com.ralrotec.app.BackendSettings
import com.ralrotec.app.community.CommunityServerNotification
import com.ralrotec.app.community.CommunityServerProfile
import com.ralrotec.app.community.ConfirmSolutionAction
import com.ralrotec.app.community.CreatePostAction
import com.ralrotec.app.community.CreateReplyAction
import com.ralrotec.app.community.DeletePostAction
import com.ralrotec.app.community.ProfileAction
import com.ralrotec.app.community.RepliesAction
import com.ralrotec.app.data.CommunityPostEntity
import com.ralrotec.app.data.CommunityReplyEntity
import com.ralrotec.app.data.DiagnosticRecordEntity
import com.ralrotec.app.data.InstalledPartEntity
import com.ralrotec.app.data.MaintenanceScheduleEntity
import com.ralrotec.app.data.MarketplaceAdEntity
import com.ralrotec.app.data.MarketplaceMessageEntity
import com.ralrotec.app.data.ServiceRecordEntity
import com.ralrotec.app.data.UserProfileEntity
import com.ralrotec.app.data.VehicleEntity
import com.ralrotec.app.profile.ServerUserProfile
import com.ralrotec.app.service.ServerDiagnosticRecord
import com.ralrotec.app.service.ServerInstalledPart
import com.ralrotec.app.service.ServerMaintenanceSchedule
import com.ralrotec.app.service.ServerServiceRecord
import com.ralrotec.app.service.ServiceDirectoryApiLambda0
import com.ralrotec.app.service.ServiceDirectoryApiLambda10
import com.ralrotec.app.service.ServiceDirectoryApiLambda12
import com.ralrotec.app.service.ServiceDirectoryApiLambda4
import com.ralrotec.app.service.ServiceDirectoryApiLambda6
import com.ralrotec.app.service.ServiceDirectoryApiLambda7
import com.ralrotec.app.service.ServiceDirectoryItem
import com.ralrotec.app.service.ServiceDirectoryRequest
import com.ralrotec.app.service.ServiceReview
import com.ralrotec.app.update.AppUpdate
import com.ralrotec.app.ui.AuthGateLambda1
import com.ralrotec.app.vehicle.VehicleDeleteLambda
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import com.ralrotec.app.ui.AuthGateLambda6
import com.ralrotec.app.ui.loadCommunityPosts
import com.ralrotec.app.ui.readLatestApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/** Серверное объявление барахолки хранится в той же модели, что и локальное. */
typealias MarketplaceAd = MarketplaceAdEntity

/** Установленная запчасть в ответе сервера. */
typealias InstalledPart = ServerInstalledPart

/** Карточка продавца объявления. */
data class MarketplaceSellerInfo(
    val sellerId: String,
    val sellerName: String,
    val memberSinceEpochDay: Long,
    val activeAdsCount: Int,
    val soldAdsCount: Int,
)

/**
 * A second name for the seller card type; both names refer to the same class, so values pass
 * between them without conversion.
 */
typealias MarketplaceSellerDto = MarketplaceSellerInfo

/** Телефон продавца, открытый после первого сообщения. */
data class MarketplaceSellerContact(val sellerId: String, val sellerName: String, val phone: String)

/** Жалоба на объявление или сообщение; adId и messageId могут отсутствовать. */
data class MarketplaceReport(
    val id: Long,
    val reporterName: String,
    val adId: Long?,
    val adTitle: String,
    val messageId: Long?,
    val messageBody: String,
    val reason: String,
    val createdAtEpochSecond: Long,
)

/**
 * Клиент бэкенда для всего, кроме авторизации. classId говорит, какой частью API служит экземпляр:
 * 0 барахолка, 2 сообщество, 3 сообщения барахолки, 4 профиль, 5 диагностика, 6 установленные
 * запчасти, 7 графики ТО, 8 каталог сервисов, 9 записи обслуживания, 10 обновления, 11 автомобили.
 * Каждый запрос идёт на Dispatchers.IO и возвращает Result; ответ вне 2xx становится ошибкой с
 * текстом сервера из поля "error".
 */
class MarketApi(internal val classId: Int) {
    /**
     * Read on every access, so a changed BackendSettings value affects the next request without a
     * new client. Paths are appended with no separator handling, and all of them start with "/",
     * so a base URL ending in "/" gives a double slash.
     */
    val baseUrl: String get() = BackendSettings.apiBaseUrl

    // ─── Marketplace (0) ──────────────────────────────────────────────────────────

    suspend fun allAds(limit: Int = 40, offset: Int = 0): Result<List<MarketplaceAdEntity>> = withContext(Dispatchers.IO) {
        // For example, allAds() requests /marketplace/ads?limit=40&offset=0. Limit and offset are
        // not checked. The reply must be a bare JSON array, or parseAds throws and the Result
        // fails.
        runCatching { parseAds(simpleCall("/marketplace/ads?limit=$limit&offset=$offset", "GET", null, "Не удалось загрузить объявления", null)) }
    }

    /**
     * Declared as Result<Any?>, but on success it always holds Unit.
     */
    suspend fun createAd(token: String, ad: MarketplaceAdEntity): Result<Any?> = withContext(Dispatchers.IO) {
        // The server's reply text is discarded; the trailing Unit makes it the success value.
        runCatching { simpleCall("/marketplace/ads", "POST", token, "Не удалось создать объявление", adToJson(ad)); Unit }
    }

    /**
     * Hands the ad to MarketApiUpdateAd2 with a leading 0. The same class is built with 3, 4 and
     * 11 for uploadImage, updateProfile and updateVehicle. onIo adds no runCatching, so the Result
     * and its errors come entirely from that object.
     */
    suspend fun updateAd(token: String, ad: MarketplaceAdEntity): Result<Unit> = onIo(MarketApiUpdateAd2(0, this, ad, token, null))

    /**
     * deleteAd, bumpAd and registerView each give their own lambda object this client, the ad id
     * and the token, and return that object's Result unchanged.
     */
    suspend fun deleteAd(token: String, adId: Long): Result<Unit> = onIo(DeleteAdLambda(this, adId, token, null))

    suspend fun bumpAd(token: String, adId: Long): Result<Unit> = onIo(BumpAdLambda(this, adId, token, null))

    suspend fun registerView(token: String, adId: Long): Result<Unit> = onIo(ViewAdLambda(this, adId, token, null))

    /**
     * Unlike the neighbouring constructors, this one takes the ad id before the client.
     */
    suspend fun sellerContact(token: String, adId: Long): Result<MarketplaceSellerContact> = onIo(SellerContactLambda(adId, this, token, null))

    /**
     * addFavorite and removeFavorite supply the HTTP method and the fallback message used when the
     * server sends no "error" text.
     */
    suspend fun changeFavorite(token: String, adId: Long, method: String, fallbackError: String): Result<Unit> =
        onIo(SetFavoriteLambda(this, adId, method, token, fallbackError, null))

    /** Избранное объявлений (0) или сервисов (8). */
    suspend fun addFavorite(token: String, id: Long): Result<Unit> =
        if (classId == 8) directory { ServiceDirectoryApiLambda7(this, id, token, 5)() as Unit }
        else changeFavorite(token, id, "POST", "Не удалось добавить в избранное")

    /**
     * For classId 8 the call goes to the service directory, with 0 as the last argument where
     * addFavorite uses 5. Any other classId goes to the marketplace with DELETE. For example,
     * MarketApi(8).removeFavorite(t, 7) never touches a marketplace path.
     */
    suspend fun removeFavorite(token: String, id: Long): Result<Unit> =
        if (classId == 8) directory { ServiceDirectoryApiLambda7(this, id, token, 0)() as Unit }
        else changeFavorite(token, id, "DELETE", "Не удалось убрать из избранного")

    /**
     * A new MarketApiResolveReport2 is built on each call, and its closeReport result is returned
     * as the Result, with no extra wrapping.
     */
    suspend fun resolveReport(token: String, reportId: Long, action: String): Result<Unit> = withContext(Dispatchers.IO) {
        MarketApiResolveReport2().closeReport(this@MarketApi, reportId, token, action)
    }

    /** Фото объявления (0) или сервиса (8): байты уходят в Base64, сервер возвращает путь. */
    suspend fun uploadImage(token: String, bytes: ByteArray): Result<String> =
        if (classId == 8) directory { AuthGateLambda6(bytes, this, token, 1)() as String } else onIo(MarketApiUpdateAd2(3, this, bytes, token, null))

    /**
     * Continuation-passing entry point. The nullable parameters are cast to non-null types inside
     * the block, so a null token throws at the cast. Because that happens before any suspension,
     * the exception leaves compiled directly. The bytes still take the classId branch of
     * uploadImage.
     */
    fun uploadImage_0E7RQCE(token: String?, bytes: Any?, completion: Continuation<Any?>): Any? =
        compiled(completion) { uploadImage(token as String, bytes as ByteArray) }

    fun updateAd_0E7RQCE(token: String?, ad: Any?, completion: Continuation<Any?>): Any? =
        compiled(completion) { updateAd(token as String, ad as MarketplaceAdEntity) }

    fun resolveReport_BWLJW6A(token: String?, reportId: Long, action: String?, completion: Continuation<Any?>): Any? =
        compiled(completion) { resolveReport(token as String, reportId, action as String) }

    /** Список объявлений: голый JSON-массив. */
    fun parseAds(text: String): List<MarketplaceAdEntity> {
        // JSONArray throws JSONException for any text that is not an array, including an object
        // with an "error" field.
        val items = JSONArray(text)
        // Builds one entity per index and keeps the server's order. An empty array gives an empty
        // list.
        return List(items.length()) { parseAd(items.getJSONObject(it)) }
    }

    // ─── Marketplace messages (3) ─────────────────────────────────────────────────

    suspend fun messages(token: String): Result<List<MarketplaceMessageEntity>> = withContext(Dispatchers.IO) {
        runCatching {
            // Token-only GET; the reply must be a bare array of message objects.
            val items = JSONArray(simpleCall("/marketplace/messages", "GET", token, "Не удалось загрузить сообщения", null))
            // Each element must be an object; getJSONObject throws otherwise, which fails the
            // whole list.
            List(items.length()) { parseMessage(items.getJSONObject(it)) }
        }
    }

    suspend fun sendMessage(token: String, message: MarketplaceMessageEntity): Result<MarketplaceMessageEntity> = withContext(Dispatchers.IO) {
        // Any JSON or HTTP exception raised below ends up as a failed Result here.
        runCatching {
            // Only the client-side fields are sent. The id, the sender and both names come back
            // from the server.
            val body = JSONObject()
                .put("adId", message.adId)
                .put("recipientId", message.recipientId)
                .put("body", message.body)
                .put("photoPath", message.photoPath)
                .put("createdAtEpochSecond", message.createdAtEpochSecond)
            // The returned entity is parsed from the server's reply, so it carries the
            // server-assigned id rather than the one passed in.
            parseMessage(JSONObject(simpleCall("/marketplace/messages", "POST", token, "Не удалось отправить сообщение", body)))
        }
    }

    suspend fun unreadCount(token: String): Result<Int> = withContext(Dispatchers.IO) {
        runCatching {
            // optInt gives 0 when "count" is missing or not a number, so a malformed reply reads
            // as "no unread messages" instead of a failure.
            JSONObject(simpleCall("/marketplace/messages/unread-count", "GET", token, "Не удалось получить число сообщений", null)).optInt("count")
        }
    }

    suspend fun markConversationRead(token: String, adId: Long, partnerId: String): Result<Int> = withContext(Dispatchers.IO) {
        // Delegates to markAdRead with the arguments in the order ad, partner, token. The Int
        // result is whatever that helper returns.
        MarketApiResolveReport2().markAdRead(this@MarketApi, adId, partnerId, token)
    }

    /**
     * Same continuation bridge as above; a null token or partnerId throws at the cast before the
     * request starts.
     */
    fun markConversationRead_BWLJW6A(token: String?, adId: Long, partnerId: String?, completion: Continuation<Any?>): Any? =
        compiled(completion) { markConversationRead(token as String, adId, partnerId as String) }

    // ─── Community (2) ────────────────────────────────────────────────────────────

    suspend fun posts(): Result<List<CommunityPostEntity>> = withContext(Dispatchers.IO) { loadCommunityPosts(this, this@MarketApi) }

    /**
     * The caller gets RepliesAction's Result as is; onIo adds no error wrapping.
     */
    suspend fun replies(postId: Long): Result<List<CommunityReplyEntity>> = onIo(RepliesAction(this, postId, null))

    /**
     * ProfileAction is built with 0 through 4 as its last argument by the five methods that
     * follow. This one passes the user id where the others pass the session token.
     */
    suspend fun profile(userId: String): Result<CommunityServerProfile> = onIo(ProfileAction(this, userId, null, 0))

    suspend fun likedPostIds(token: String): Result<Set<Long>> = onIo(ProfileAction(this, token, null, 1))

    suspend fun markAllNotificationsRead(token: String): Result<Unit> = onIo(ProfileAction(this, token, null, 2))

    suspend fun notifications(token: String): Result<List<CommunityServerNotification>> = onIo(ProfileAction(this, token, null, 3))

    suspend fun unreadNotificationsCount(token: String): Result<Int> = onIo(ProfileAction(this, token, null, 4))

    /**
     * DeletePostAction takes the last arguments 0 through 4 across deletePost, deleteReply,
     * markHelpful, markNotificationRead and toggleLike. toggleLike is the only one that yields a
     * value, a Boolean with an Int.
     */
    suspend fun deletePost(token: String, id: Long): Result<Unit> = onIo(DeletePostAction(this, id, token, null, 0))

    suspend fun deleteReply(token: String, id: Long): Result<Unit> = onIo(DeletePostAction(this, id, token, null, 1))

    suspend fun markHelpful(token: String, replyId: Long): Result<Unit> = onIo(DeletePostAction(this, replyId, token, null, 2))

    suspend fun markNotificationRead(token: String, id: Long): Result<Unit> = onIo(DeletePostAction(this, id, token, null, 3))

    suspend fun toggleLike(token: String, postId: Long): Result<Pair<Boolean, Int>> = onIo(DeletePostAction(this, postId, token, null, 4))

    /**
     * CreatePostAction is built with 0 for creating and 1 for updating. The CreateReplyAction
     * calls below follow the same pattern.
     */
    suspend fun createPost(token: String, post: CommunityPostEntity): Result<CommunityPostEntity> = onIo(CreatePostAction(post, this, token, null, 0))

    suspend fun updatePost(token: String, post: CommunityPostEntity): Result<CommunityPostEntity> = onIo(CreatePostAction(post, this, token, null, 1))

    suspend fun createReply(token: String, reply: CommunityReplyEntity): Result<CommunityReplyEntity> = onIo(CreateReplyAction(reply, this, token, null, 0))

    suspend fun updateReply(token: String, reply: CommunityReplyEntity): Result<CommunityReplyEntity> = onIo(CreateReplyAction(reply, this, token, null, 1))

    suspend fun confirmSolution(
        token: String, postId: Long, replyId: Long, confirmedCause: String?, solution: String?, result: String?, createdAtEpochDay: Long,
    ): Result<Unit> = onIo(ConfirmSolutionAction(confirmedCause, solution, result, createdAtEpochDay, this, postId, replyId, token, null))

    /** Фото публикации или ответа: байты из [uri] уходят в Base64, сервер возвращает путь. */
    suspend fun uploadImage(context: Context, token: String, uri: Uri): Result<String> = withContext(Dispatchers.IO) {
        // The file is read whole into memory and sent as Base64, about four thirds of its size. A
        // 3 MB photo becomes a string of roughly 4 MB.
        runCatching {
            // openInputStream can return null for a URI the resolver cannot open. The !! then
            // throws, and runCatching turns that into a failed Result.
            val bytes = context.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
            // json() has already written the body when it returns, so the next line only waits for
            // the status.
            val connection = json("/community/images", "POST", token, JSONObject().put("base64", Base64.getEncoder().encodeToString(bytes)))
            val code = connection.responseCode
            val text = read(connection, code)
            // A server "error" text wins over the generic message when the response is not 2xx.
            if (code !in 200..299) error(errorText(text, "Не удалось загрузить фото"))
            // getString throws if photoPath is missing or not a string, so a 2xx reply without it
            // still fails.
            JSONObject(text).getString("photoPath")
        }
    }

    /**
     * The bridges below cast each nullable or Any? parameter to the type the suspend method
     * expects. A null or mistyped argument throws at the cast rather than yielding a failed
     * Result.
     */
    fun posts_IoAF18A(completion: Continuation<Any?>): Any? = compiled(completion) { posts() }
    fun replies_gIAlu_s(postId: Long, completion: Continuation<Any?>): Any? = compiled(completion) { replies(postId) }
    fun profile_gIAlu_s(userId: String?, completion: Continuation<Any?>): Any? = compiled(completion) { profile(userId as String) }
    fun likedPostIds_gIAlu_s(token: String?, completion: Continuation<Any?>): Any? = compiled(completion) { likedPostIds(token as String) }
    fun markAllNotificationsRead_gIAlu_s(token: String?, completion: Continuation<Any?>): Any? =
        compiled(completion) { markAllNotificationsRead(token as String) }
    fun notifications_gIAlu_s(token: String?, completion: Continuation<Any?>): Any? = compiled(completion) { notifications(token as String) }
    fun unreadNotificationsCount_gIAlu_s(token: String?, completion: Continuation<Any?>): Any? =
        compiled(completion) { unreadNotificationsCount(token as String) }
    fun deletePost_0E7RQCE(token: String?, id: Long, completion: Continuation<Any?>): Any? = compiled(completion) { deletePost(token as String, id) }
    fun deleteReply_0E7RQCE(token: String?, id: Long, completion: Continuation<Any?>): Any? = compiled(completion) { deleteReply(token as String, id) }
    fun markHelpful_0E7RQCE(token: String?, id: Long, completion: Continuation<Any?>): Any? = compiled(completion) { markHelpful(token as String, id) }
    fun markNotificationRead_0E7RQCE(token: String?, id: Long, completion: Continuation<Any?>): Any? =
        compiled(completion) { markNotificationRead(token as String, id) }
    fun toggleLike_0E7RQCE(token: String?, postId: Long, completion: Continuation<Any?>): Any? = compiled(completion) { toggleLike(token as String, postId) }
    fun createPost_0E7RQCE(token: String?, post: Any?, completion: Continuation<Any?>): Any? =
        compiled(completion) { createPost(token as String, post as CommunityPostEntity) }
    fun updatePost_0E7RQCE(token: String?, post: Any?, completion: Continuation<Any?>): Any? =
        compiled(completion) { updatePost(token as String, post as CommunityPostEntity) }
    fun createReply_0E7RQCE(token: String?, reply: Any?, completion: Continuation<Any?>): Any? =
        compiled(completion) { createReply(token as String, reply as CommunityReplyEntity) }
    fun updateReply_0E7RQCE(token: String?, reply: Any?, completion: Continuation<Any?>): Any? =
        compiled(completion) { updateReply(token as String, reply as CommunityReplyEntity) }
    fun confirmSolution_eH_QyT8(
        token: String?, postId: Long, replyId: Long, confirmedCause: String?, solution: String?, result: String?, createdAtEpochDay: Long,
        completion: Continuation<Any?>,
    ): Any? = compiled(completion) { confirmSolution(token as String, postId, replyId, confirmedCause, solution, result, createdAtEpochDay) }
    fun uploadImage_BWLJW6A(context: Context?, token: String?, uri: Uri?, completion: Continuation<Any?>): Any? =
        compiled(completion) { uploadImage(context as Context, token as String, uri as Uri) }

    /**
     * Missing fields become "" for strings, 0 for numbers and false for booleans, so a partial
     * object still yields an entity. photoPaths stays a single string, exactly as the server sent
     * it.
     */
    fun parsePost(json: JSONObject): CommunityPostEntity = CommunityPostEntity(
        id = json.optLong("id"),
        authorId = json.optString("authorId"),
        authorName = json.optString("authorName"),
        postType = json.optString("postType"),
        title = json.optString("title"),
        body = json.optString("body"),
        vehicleLabel = json.optString("vehicleLabel"),
        photoPath = json.optString("photoPath"),
        createdAtEpochDay = json.optLong("createdAtEpochDay"),
        isResolved = json.optBoolean("isResolved"),
        photoPaths = json.optString("photoPaths"),
        likesCount = json.optInt("likesCount"),
    )

    /**
     * Parses one reply. isHelpful and isConfirmedSolution default to false when absent.
     */
    fun parseReply(json: JSONObject): CommunityReplyEntity = CommunityReplyEntity(
        id = json.optLong("id"),
        postId = json.optLong("postId"),
        authorId = json.optString("authorId"),
        authorName = json.optString("authorName"),
        body = json.optString("body"),
        createdAtEpochDay = json.optLong("createdAtEpochDay"),
        isHelpful = json.optBoolean("isHelpful"),
        isConfirmedSolution = json.optBoolean("isConfirmedSolution"),
        photoPath = json.optString("photoPath"),
    )

    /**
     * postId and replyId go through optId, so a missing key and an explicit JSON null both become
     * Kotlin null instead of 0.
     */
    fun parseNotification(json: JSONObject): CommunityServerNotification = CommunityServerNotification(
        id = json.optLong("id"),
        userId = json.optString("userId"),
        type = json.optString("type"),
        title = json.optString("title"),
        message = json.optString("message"),
        postId = optId(json, "postId"),
        replyId = optId(json, "replyId"),
        createdAtEpochDay = json.optLong("createdAtEpochDay"),
        isRead = json.optBoolean("isRead"),
    )

    // ─── Profile (4) ──────────────────────────────────────────────────────────────

    suspend fun getProfile(token: String): Result<ServerUserProfile> = withContext(Dispatchers.IO) {
        // The profile reply must be a JSON object; parseProfile leaves "" in any field it lacks.
        runCatching { parseProfile(JSONObject(simpleCall("/profile", "GET", token, "Не удалось загрузить профиль", null))) }
    }

    /**
     * Goes through MarketApiUpdateAd2 with 4 as its first argument; the Result comes from that
     * object.
     */
    suspend fun updateProfile(token: String, profile: UserProfileEntity): Result<ServerUserProfile> = onIo(MarketApiUpdateAd2(4, this, profile, token, null))

    // ─── Garage: diagnostics (5), installed parts (6), schedules (7), service records (9), vehicles (11)

    suspend fun allDiagnostics(token: String): Result<List<ServerDiagnosticRecord>> = list("/diagnostics", token, "Не удалось загрузить диагностику", ::parseDiagnostic)

    /**
     * VehicleDeleteLambda has two forms here. Creates pass a number first (1, 4, 6) along with the
     * record, while deletes pass a number last (0, 2, 3, 5, 7) along with an id.
     */
    suspend fun createDiagnostic(token: String, vehicleServerId: Long, record: DiagnosticRecordEntity): Result<ServerDiagnosticRecord> =
        onIo(VehicleDeleteLambda(1, vehicleServerId, this, record, token, null))

    suspend fun updateDiagnostic(token: String, vehicleServerId: Long, record: DiagnosticRecordEntity): Result<Unit> = withContext(Dispatchers.IO) {
        // The vehicle's server id, not a local one, goes to saveDiagnostic, which returns the
        // Result.
        MarketApiResolveReport2().saveDiagnostic(this@MarketApi, token, vehicleServerId, record)
    }

    /**
     * Deletes by the record's server id; there is no vehicle id here.
     */
    suspend fun deleteDiagnostic(token: String, id: Long): Result<Unit> = onIo(VehicleDeleteLambda(this, id, token, null, 2))

    /**
     * Goes through the shared list helper: a token GET whose reply must be a bare array, each
     * element parsed by parseInstalledPart.
     */
    suspend fun allInstalledParts(token: String): Result<List<InstalledPart>> =
        list("/installed-parts", token, "Не удалось загрузить установленные запчасти", ::parseInstalledPart)

    /**
     * serviceServerId may be null when the part is not linked to a service record.
     */
    suspend fun createInstalledPart(token: String, vehicleServerId: Long, serviceServerId: Long?, part: InstalledPartEntity): Result<InstalledPart> =
        withContext(Dispatchers.IO) { MarketApiResolveReport2().saveInstalledPart(this@MarketApi, token, vehicleServerId, serviceServerId, part) }

    /**
     * UpdateInstalledPartLambda takes the vehicle id first and the client third. Its Result is
     * returned unchanged.
     */
    suspend fun updateInstalledPart(token: String, vehicleServerId: Long, serviceServerId: Long?, part: InstalledPartEntity): Result<Unit> =
        onIo(UpdateInstalledPartLambda(vehicleServerId, part, this, serviceServerId, token, null))

    suspend fun deleteInstalledPart(token: String, id: Long): Result<Unit> = onIo(VehicleDeleteLambda(this, id, token, null, 3))

    /**
     * Same list path as the other garage collections, parsed by parseSchedule.
     */
    suspend fun allMaintenanceSchedules(token: String): Result<List<ServerMaintenanceSchedule>> =
        list("/maintenance-schedules", token, "Не удалось загрузить графики ТО", ::parseSchedule)

    /**
     * Uses the create form of VehicleDeleteLambda with 4.
     */
    suspend fun createMaintenanceSchedule(token: String, vehicleServerId: Long, schedule: MaintenanceScheduleEntity): Result<ServerMaintenanceSchedule> =
        onIo(VehicleDeleteLambda(4, vehicleServerId, this, schedule, token, null))

    /**
     * saveSchedule gets the vehicle's server id and the local schedule entity.
     */
    suspend fun updateMaintenanceSchedule(token: String, vehicleServerId: Long, schedule: MaintenanceScheduleEntity): Result<Unit> =
        withContext(Dispatchers.IO) { MarketApiResolveReport2().saveSchedule(this@MarketApi, token, vehicleServerId, schedule) }

    suspend fun deleteMaintenanceSchedule(token: String, id: Long): Result<Unit> = onIo(VehicleDeleteLambda(this, id, token, null, 5))

    /**
     * Same list path, parsed by parseServiceRecord.
     */
    suspend fun allServiceRecords(token: String): Result<List<ServerServiceRecord>> =
        list("/service-records", token, "Не удалось загрузить записи обслуживания", ::parseServiceRecord)

    /**
     * Uses the create form of VehicleDeleteLambda with 6.
     */
    suspend fun createServiceRecord(token: String, vehicleServerId: Long, record: ServiceRecordEntity): Result<ServerServiceRecord> =
        onIo(VehicleDeleteLambda(6, vehicleServerId, this, record, token, null))

    /**
     * saveServiceRecord gets the vehicle's server id along with the record.
     */
    suspend fun updateServiceRecord(token: String, vehicleServerId: Long, record: ServiceRecordEntity): Result<Unit> =
        withContext(Dispatchers.IO) { MarketApiResolveReport2().saveServiceRecord(this@MarketApi, token, vehicleServerId, record) }

    suspend fun deleteServiceRecord(token: String, id: Long): Result<Unit> = onIo(VehicleDeleteLambda(this, id, token, null, 7))

    suspend fun createVehicle(token: String, vehicle: VehicleEntity): Result<VehicleEntity> = withContext(Dispatchers.IO) {
        // The returned VehicleEntity comes from the server's reply, so its serverId is set from
        // the JSON "id". The caller needs it for the later update and delete calls.
        runCatching { parseVehicle(JSONObject(simpleCall("/vehicles", "POST", token, "Не удалось сохранить автомобиль", vehicleToJson(vehicle)))) }
    }

    /**
     * Unlike the other MarketApiUpdateAd2 calls, the entity comes before the client here.
     */
    suspend fun updateVehicle(token: String, vehicle: VehicleEntity): Result<Unit> = onIo(MarketApiUpdateAd2(11, vehicle, this, token, null))

    /**
     * Takes the vehicle's server id, as set by parseVehicle.
     */
    suspend fun deleteVehicle(token: String, serverId: Long): Result<Unit> = onIo(VehicleDeleteLambda(this, serverId, token, null, 0))

    /**
     * price defaults to 0.0 when absent. serviceRecordId is null both when the key is missing and
     * when it is JSON null.
     */
    fun parseInstalledPart(json: JSONObject): InstalledPart = ServerInstalledPart(
        id = json.optLong("id"),
        vehicleId = json.optLong("vehicleId"),
        name = json.optString("name"),
        partNumber = json.optString("partNumber"),
        brand = json.optString("brand"),
        installedDateEpochDay = json.optLong("installedDateEpochDay"),
        installedMileage = json.optInt("installedMileage"),
        price = json.optDouble("price", 0.0),
        quantity = json.optInt("quantity"),
        comment = json.optString("comment"),
        serviceRecordId = optId(json, "serviceRecordId"),
    )

    // ─── Service directory (8) ────────────────────────────────────────────────────

    suspend fun allServices(): Result<List<ServiceDirectoryItem>> = directory { AuthGateLambda1(5, this)() as List<ServiceDirectoryItem> }

    /**
     * Each directory call builds a lambda object and invokes it at once, on the IO thread, inside
     * runCatching. If the object returns something of another type, the cast throws and the Result
     * fails.
     */
    suspend fun favoriteIds(token: String): Result<List<Long>> = directory { ServiceDirectoryApiLambda0(this, token, 0)() as List<Long> }

    /**
     * Same object as favoriteIds with 1 as its last argument; its result must be a Boolean.
     */
    suspend fun adminStatus(token: String): Result<Boolean> = directory { ServiceDirectoryApiLambda0(this, token, 1)() as Boolean }

    /**
     * Selector 2 of the same object; the result must be a list of directory items.
     */
    suspend fun pendingServices(token: String): Result<List<ServiceDirectoryItem>> =
        directory { ServiceDirectoryApiLambda0(this, token, 2)() as List<ServiceDirectoryItem> }

    /**
     * Needs no token; reviews are looked up by service id alone.
     */
    suspend fun reviews(serviceId: Long): Result<List<ServiceReview>> = directory { ServiceDirectoryApiLambda4(this, serviceId)() as List<ServiceReview> }

    /**
     * createService and suggestService share ServiceDirectoryApiLambda6 and differ only in its
     * last argument, 0 or 1.
     */
    suspend fun createService(token: String, request: ServiceDirectoryRequest): Result<ServiceDirectoryItem> =
        directory { ServiceDirectoryApiLambda6(this, token, request, 0)() as ServiceDirectoryItem }

    suspend fun suggestService(token: String, request: ServiceDirectoryRequest): Result<ServiceDirectoryItem> =
        directory { ServiceDirectoryApiLambda6(this, token, request, 1)() as ServiceDirectoryItem }

    /**
     * The service id travels separately from the request, which holds no id.
     */
    suspend fun updateService(token: String, serviceId: Long, request: ServiceDirectoryRequest): Result<ServiceDirectoryItem> =
        directory { ServiceDirectoryApiLambda10(this, serviceId, token, request)() as ServiceDirectoryItem }

    /**
     * ServiceDirectoryApiLambda7 is built here with 1, 2, 3 and 4, and by the favorite methods
     * with 0 and 5.
     */
    suspend fun deleteService(token: String, serviceId: Long): Result<Unit> = directory { ServiceDirectoryApiLambda7(this, serviceId, token, 1)() as Unit }

    suspend fun rejectService(token: String, serviceId: Long): Result<Unit> = directory { ServiceDirectoryApiLambda7(this, serviceId, token, 2)() as Unit }

    /**
     * Unlike reject and delete, approval must return the updated directory item.
     */
    suspend fun approveService(token: String, serviceId: Long): Result<ServiceDirectoryItem> =
        directory { ServiceDirectoryApiLambda7(this, serviceId, token, 3)() as ServiceDirectoryItem }

    /**
     * Takes the service id, not a review id.
     */
    suspend fun deleteReview(token: String, serviceId: Long): Result<Unit> = directory { ServiceDirectoryApiLambda7(this, serviceId, token, 4)() as Unit }

    /**
     * The rating is passed through unchecked; any range rule is left to the lambda or the server.
     */
    suspend fun saveReview(token: String, serviceId: Long, rating: Int, body: String): Result<ServiceReview> =
        directory { ServiceDirectoryApiLambda12(rating, body, this, serviceId, token)() as ServiceReview }

    // ─── App update (10) ──────────────────────────────────────────────────────────

    /** Последний выпуск приложения; любая ошибка или ответ вне 2xx значит «обновления нет». */
    suspend fun latestRelease(): AppUpdate.Release? = withContext(Dispatchers.IO) { readLatestApp(this@MarketApi) }

    // ─── HTTP ─────────────────────────────────────────────────────────────────────

    fun openConnection(path: String, method: String): HttpURLConnection =
        (URL("$baseUrl$path").openConnection() as HttpURLConnection).apply {
            // Set before the connection is opened; changing the method after connecting throws.
            requestMethod = method
            // Each timeout is 15 s, so a slow server can hold a call for about 30 s in total.
            connectTimeout = 15_000
            readTimeout = 15_000
            // Disables the HTTP cache so every GET reaches the server.
            useCaches = false
        }

    /** То же, но сразу с токеном сессии. */
    fun openConnection(path: String, method: String, token: String): HttpURLConnection =
        openConnection(path, method).apply { setRequestProperty("Authorization", "Bearer $token") }

    /**
     * Same as openConnection without a token; no Authorization header is set.
     */
    fun open(path: String, method: String): HttpURLConnection = openConnection(path, method)

    /** Открывает запрос с JSON-телом [payload] и уже записывает его; токен, если есть, идёт в Authorization. */
    fun json(path: String, method: String, token: String?, payload: JSONObject): HttpURLConnection {
        // The order matters: getting the output stream below connects, and after that the headers
        // can no longer change.
        val connection = openConnection(path, method)
        // Without doOutput the output stream cannot be obtained.
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
        connection.setRequestProperty("Accept", "application/json")
        // A null or blank token sends the request anonymously instead of with an empty Bearer
        // value.
        if (!token.isNullOrBlank()) connection.setRequestProperty("Authorization", "Bearer $token")
        // use closes the stream once the body is written. The request has then gone out, and the
        // caller only reads the status and body.
        connection.outputStream.use { it.write(payload.toString().toByteArray(Charsets.UTF_8)) }
        return connection
    }

    /**
     * Thin instance wrapper over the companion readBody, for callers holding a client.
     */
    fun read(connection: HttpURLConnection, code: Int): String = readBody(connection, code)

    /**
     * Instance wrapper over parseError.
     */
    fun errorText(body: String, fallback: String): String = parseError(body, fallback)

    /** Один запрос: тело [body] (или без тела), токен (или без него); текст ответа или ошибка с [errorMessage]. */
    fun simpleCall(path: String, method: String, token: String?, errorMessage: String, body: JSONObject?): String {
        // With a body, json() has already sent it. Without one, the connection is opened bare, and
        // the Authorization header is added only for a non-blank token.
        val connection = if (body != null) json(path, method, token, body) else openConnection(path, method).apply {
            if (!token.isNullOrBlank()) setRequestProperty("Authorization", "Bearer $token")
        }
        try {
            // The status read performs the request; an IOException, such as a timeout, propagates
            // to the caller's runCatching.
            val code = connection.responseCode
            // The body is read before the status is checked, so an error reply's JSON is available
            // to parseError.
            val text = readBody(connection, code)
            // error() throws IllegalStateException. For example, a 404 with {"error":"Нет
            // объявления"} throws that text, while a 500 with an empty body throws errorMessage.
            if (code !in 200..299) error(parseError(text, errorMessage))
            return text
        } finally {
            // Runs on success and on failure, after the body has been read in full.
            connection.disconnect()
        }
    }

    /**
     * Same as simpleCall under another name.
     */
    fun call(path: String, method: String, token: String?, errorMessage: String, body: JSONObject?): String =
        simpleCall(path, method, token, errorMessage, body)

    /**
     * The lambda object is cast to a suspend function on CoroutineScope and run on Dispatchers.IO.
     * onIo adds no runCatching, so the object alone decides whether an error becomes a failed
     * Result or an exception.
     */
    private suspend fun <T> onIo(body: Any): Result<T> = withContext(Dispatchers.IO, body as suspend CoroutineScope.() -> Result<T>)

    /**
     * Unlike onIo, the body is an ordinary function, and any exception it throws, including a
     * failed cast, becomes a failed Result.
     */
    private suspend fun <T> directory(body: () -> T): Result<T> = withContext(Dispatchers.IO) { runCatching { body() } }

    /**
     * Shared by the garage collections: an authenticated GET, a bare array, and one parse call per
     * element. A single bad element fails the whole list.
     */
    private suspend fun <T> list(path: String, token: String, fallback: String, parse: (JSONObject) -> T): Result<List<T>> =
        withContext(Dispatchers.IO) {
            runCatching {
                val items = JSONArray(simpleCall(path, "GET", token, fallback, null))
                List(items.length()) { parse(items.getJSONObject(it)) }
            }
        }

    /**
     * Вызов в скомпилированной форме (с продолжением последним аргументом): сразу готовый ответ
     * отдаётся развёрнутым, а после приостановки [completion] получает Result целиком.
     */
    internal fun compiled(completion: Continuation<Any?>, block: suspend () -> Result<*>): Any? {
        // Runs the block on the caller's thread until it first suspends. An exception thrown
        // before that leaves this function directly.
        val outcome = block.startCoroutineUninterceptedOrReturn(completion)
        // COROUTINE_SUSPENDED is passed back unchanged, and completion is resumed later with the
        // whole Result. Otherwise the Result's internal value is returned, which is either the
        // success value or its failure holder. Reading that internal value is what the file-level
        // suppression allows.
        return if (outcome === COROUTINE_SUSPENDED) outcome else (outcome as Result<*>).value
    }

    /**
     * Holds the mapping and response helpers that need no client state, so they can be called
     * without an instance.
     */
    companion object {
        fun readBody(connection: HttpURLConnection, code: Int): String {
            // For a non-2xx status only errorStream has the body; inputStream would throw.
            val stream = if (code in 200..299) connection.inputStream else connection.errorStream
            // errorStream can be null when there is no error body, and orEmpty then gives "". The
            // text is always decoded as UTF-8, whatever the response headers say.
            return stream?.bufferedReader(Charsets.UTF_8)?.use { it.readText() }.orEmpty()
        }

        /** Текст ошибки сервера из поля "error" или [fallback], если его нет. */
        fun parseError(body: String, fallback: String): String =
            runCatching { JSONObject(body).optString("error").ifBlank { null } }.getOrNull() ?: fallback

        /**
         * isNull is true both for a missing key and for JSON null. For example, {"postId":12}
         * gives 12 and {"postId":null} gives null.
         */
        private fun optId(json: JSONObject, key: String): Long? = if (json.isNull(key)) null else json.optLong(key)

        /**
         * In org.json, putting a Kotlin null removes the key. Mapping it to JSONObject.NULL keeps
         * the key with an explicit null, so {"vin":null} is sent for a vehicle without a VIN.
         */
        private fun nullable(value: Any?): Any = value ?: JSONObject.NULL

        /**
         * Only the editable fields are sent. The id, the author, the creation day, views, favorite
         * state and bump day are left to the server.
         */
        fun adToJson(ad: MarketplaceAdEntity): JSONObject = JSONObject()
            .put("type", ad.type)
            .put("title", ad.title)
            .put("price", ad.price)
            .put("condition", ad.condition)
            .put("city", ad.city)
            .put("category", ad.category)
            .put("oem", ad.oem)
            .put("brand", ad.brand)
            .put("partType", ad.partType)
            .put("compatibility", ad.compatibility)
            .put("negotiable", ad.negotiable)
            .put("delivery", ad.delivery)
            .put("vehicleLabel", ad.vehicleLabel)
            .put("description", ad.description)
            .put("photoUri", ad.photoUri)
            .put("photoUris", ad.photoUris)
            .put("status", ad.status)

        /**
         * status falls back to "active" when the key is absent, price to 0.0, and the other
         * numbers and flags to 0 and false.
         */
        fun parseAd(json: JSONObject): MarketplaceAdEntity = MarketplaceAdEntity(
            id = json.optLong("id"),
            type = json.optString("type"),
            title = json.optString("title"),
            price = json.optDouble("price", 0.0),
            condition = json.optString("condition"),
            city = json.optString("city"),
            category = json.optString("category"),
            oem = json.optString("oem"),
            brand = json.optString("brand"),
            partType = json.optString("partType"),
            compatibility = json.optString("compatibility"),
            negotiable = json.optBoolean("negotiable"),
            delivery = json.optString("delivery"),
            vehicleLabel = json.optString("vehicleLabel"),
            description = json.optString("description"),
            authorId = json.optString("authorId"),
            authorName = json.optString("authorName"),
            photoUri = json.optString("photoUri"),
            photoUris = json.optString("photoUris"),
            createdAtEpochDay = json.optLong("createdAtEpochDay"),
            status = json.optString("status", "active"),
            isFavorite = json.optBoolean("isFavorite"),
            views = json.optInt("views"),
            bumpedAtEpochDay = json.optLong("bumpedAtEpochDay"),
        )

        /**
         * Missing strings become "" and missing numbers 0, so a reply without "id" yields a
         * message with id 0.
         */
        fun parseMessage(json: JSONObject): MarketplaceMessageEntity = MarketplaceMessageEntity(
            id = json.optLong("id"),
            adId = json.optLong("adId"),
            senderId = json.optString("senderId"),
            senderName = json.optString("senderName"),
            recipientId = json.optString("recipientId"),
            recipientName = json.optString("recipientName"),
            body = json.optString("body"),
            createdAtEpochSecond = json.optLong("createdAtEpochSecond"),
            photoPath = json.optString("photoPath"),
        )

        /**
         * Every field is a string, and an absent one becomes "".
         */
        fun parseProfile(json: JSONObject): ServerUserProfile = ServerUserProfile(
            userId = json.optString("userId"),
            displayName = json.optString("displayName"),
            city = json.optString("city"),
            about = json.optString("about"),
            phone = json.optString("phone"),
        )

        /**
         * No id is sent; the server id is taken from the reply. vin, plate and nickname keep their
         * keys even when null.
         */
        fun vehicleToJson(vehicle: VehicleEntity): JSONObject = JSONObject()
            .put("make", vehicle.make)
            .put("model", vehicle.model)
            .put("year", vehicle.year)
            .put("engine", vehicle.engine)
            .put("transmission", vehicle.transmission)
            .put("drivetrain", vehicle.drivetrain)
            .put("mileage", vehicle.mileage)
            .put("vin", nullable(vehicle.vin))
            .put("plate", nullable(vehicle.plate))
            .put("nickname", nullable(vehicle.nickname))

        /** Автомобиль из ответа сервера: его id становится serverId, локальный id назначит база. */
        fun parseVehicle(json: JSONObject): VehicleEntity = VehicleEntity(
            serverId = json.optLong("id"),
            make = json.optString("make"),
            model = json.optString("model"),
            year = json.optInt("year"),
            engine = json.optString("engine"),
            transmission = json.optString("transmission"),
            drivetrain = json.optString("drivetrain"),
            mileage = json.optInt("mileage"),
            vin = if (json.isNull("vin")) null else json.optString("vin"),
            plate = if (json.isNull("plate")) null else json.optString("plate"),
            nickname = if (json.isNull("nickname")) null else json.optString("nickname"),
        )

        /**
         * vehicleId is the argument, the vehicle's server id, not a field of the record.
         */
        fun diagnosticToJson(vehicleServerId: Long, record: DiagnosticRecordEntity): JSONObject = JSONObject()
            .put("vehicleId", vehicleServerId)
            .put("dtcOrSymptom", record.dtcOrSymptom)
            .put("diagnosticType", record.diagnosticType)
            .put("status", record.status)
            .put("mileage", record.mileage)
            .put("dateFoundEpochDay", record.dateFoundEpochDay)
            .put("comment", record.comment)

        /**
         * Absent numbers become 0 and absent strings "".
         */
        fun parseDiagnostic(json: JSONObject): ServerDiagnosticRecord = ServerDiagnosticRecord(
            id = json.optLong("id"),
            vehicleId = json.optLong("vehicleId"),
            dtcOrSymptom = json.optString("dtcOrSymptom"),
            diagnosticType = json.optString("diagnosticType"),
            status = json.optString("status"),
            mileage = json.optInt("mileage"),
            dateFoundEpochDay = json.optLong("dateFoundEpochDay"),
            comment = json.optString("comment"),
        )

        /**
         * Either interval may be null. It is then sent as an explicit null, so the key stays
         * present.
         */
        fun scheduleToJson(vehicleServerId: Long, schedule: MaintenanceScheduleEntity): JSONObject = JSONObject()
            .put("vehicleId", vehicleServerId)
            .put("title", schedule.title)
            .put("intervalKm", nullable(schedule.intervalKm))
            .put("intervalDays", nullable(schedule.intervalDays))
            .put("lastMileage", schedule.lastMileage)
            .put("lastDateEpochDay", schedule.lastDateEpochDay)
            .put("comment", schedule.comment)

        /**
         * intervalKm becomes an Int and intervalDays a Long; both are null when absent or JSON
         * null. For example, {"intervalKm":10000} gives 10000 and a null intervalDays.
         */
        fun parseSchedule(json: JSONObject): ServerMaintenanceSchedule = ServerMaintenanceSchedule(
            id = json.optLong("id"),
            vehicleId = json.optLong("vehicleId"),
            title = json.optString("title"),
            intervalKm = if (json.isNull("intervalKm")) null else json.optInt("intervalKm"),
            intervalDays = optId(json, "intervalDays"),
            lastMileage = json.optInt("lastMileage"),
            lastDateEpochDay = json.optLong("lastDateEpochDay"),
            comment = json.optString("comment"),
        )

        /**
         * serviceId, a directory service, may be null and is then sent as an explicit null.
         */
        fun serviceRecordToJson(vehicleServerId: Long, record: ServiceRecordEntity): JSONObject = JSONObject()
            .put("vehicleId", vehicleServerId)
            .put("type", record.type)
            .put("description", record.description)
            .put("dateEpochDay", record.dateEpochDay)
            .put("mileage", record.mileage)
            .put("cost", record.cost)
            .put("comment", record.comment)
            .put("serviceId", nullable(record.serviceId))

        /**
         * cost defaults to 0.0, and serviceId stays null unless a value is present.
         */
        fun parseServiceRecord(json: JSONObject): ServerServiceRecord = ServerServiceRecord(
            id = json.optLong("id"),
            vehicleId = json.optLong("vehicleId"),
            type = json.optString("type"),
            description = json.optString("description"),
            dateEpochDay = json.optLong("dateEpochDay"),
            mileage = json.optInt("mileage"),
            cost = json.optDouble("cost", 0.0),
            comment = json.optString("comment"),
            serviceId = optId(json, "serviceId"),
        )

        /**
         * The record and vehicle ids are server ids passed in by the caller; a part with no
         * service record sends "serviceRecordId":null.
         */
        fun installedPartToJson(vehicleServerId: Long, serviceRecordServerId: Long?, part: InstalledPartEntity): JSONObject = JSONObject()
            .put("vehicleId", vehicleServerId)
            .put("serviceRecordId", nullable(serviceRecordServerId))
            .put("name", part.name)
            .put("partNumber", part.partNumber)
            .put("brand", part.brand)
            .put("installedDateEpochDay", part.installedDateEpochDay)
            .put("installedMileage", part.installedMileage)
            .put("price", part.price)
            .put("quantity", part.quantity)
            .put("comment", part.comment)

        /**
         * Coordinates may be null and keep their keys as explicit nulls; isVerified and photoPaths
         * are sent as given.
         */
        fun toJson(request: ServiceDirectoryRequest): JSONObject = JSONObject()
            .put("name", request.name)
            .put("category", request.category)
            .put("city", request.city)
            .put("address", request.address)
            .put("latitude", nullable(request.latitude))
            .put("longitude", nullable(request.longitude))
            .put("phone", request.phone)
            .put("website", request.website)
            .put("description", request.description)
            .put("workingHours", request.workingHours)
            .put("isVerified", request.isVerified)
            .put("photoPaths", request.photoPaths)

        /**
         * latitude, longitude and ratingAvg stay null when absent or JSON null, so "no rating yet"
         * is kept apart from 0.0.
         */
        fun parseService(json: JSONObject): ServiceDirectoryItem = ServiceDirectoryItem(
            id = json.optLong("id"),
            name = json.optString("name"),
            category = json.optString("category"),
            city = json.optString("city"),
            address = json.optString("address"),
            latitude = if (json.isNull("latitude")) null else json.optDouble("latitude"),
            longitude = if (json.isNull("longitude")) null else json.optDouble("longitude"),
            phone = json.optString("phone"),
            website = json.optString("website"),
            description = json.optString("description"),
            workingHours = json.optString("workingHours"),
            isVerified = json.optBoolean("isVerified"),
            status = json.optString("status"),
            ratingAvg = if (json.isNull("ratingAvg")) null else json.optDouble("ratingAvg"),
            ratingCount = json.optInt("ratingCount"),
            visitsCount = json.optInt("visitsCount"),
            photoPaths = json.optString("photoPaths"),
        )

        /**
         * Same bare-array rule as parseAds. A non-array reply throws, and an empty array gives an
         * empty list.
         */
        fun parseServices(text: String): List<ServiceDirectoryItem> {
            val items = JSONArray(text)
            return List(items.length()) { parseService(items.getJSONObject(it)) }
        }

        /**
         * rating is read with optInt, so a missing value becomes 0, with no range check.
         */
        fun parseReview(json: JSONObject): ServiceReview = ServiceReview(
            id = json.optLong("id"),
            serviceId = json.optLong("serviceId"),
            userId = json.optString("userId"),
            userName = json.optString("userName"),
            rating = json.optInt("rating"),
            body = json.optString("body"),
            createdAtEpochDay = json.optLong("createdAtEpochDay"),
        )
    }
}
