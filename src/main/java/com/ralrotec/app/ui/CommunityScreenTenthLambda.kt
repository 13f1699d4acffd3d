/*
 * Packs four community-screen click handlers into one Function0: each public constructor stores
 * its arguments in the ten v-slots under a fixed classId, and invoke casts the slots back by
 * position and runs that handler. Handlers 0 and 1 build an entity from Compose state and capture
 * the current values. They then launch a coroutine on the given scope that calls the view model
 * and resets the form state afterwards. Handlers 2 and 3 run synchronously and pass a built record
 * to an onSave callback. The slot order in each delegating constructor must match the casts in
 * invoke, or invoke fails with a ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.ralrotec.app.data.CommunityPostEntity
import com.ralrotec.app.data.DiagnosticRecordEntity
import com.ralrotec.app.data.MarketplaceAdEntity
import com.ralrotec.app.data.MarketplaceMessageEntity
import com.ralrotec.app.data.ServiceRecordEntity
import com.ralrotec.app.data.UserProfileEntity
import com.ralrotec.app.data.VehicleEntity
import java.time.Instant
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Several click handlers of the community screen sharing one class; [classId] selects the handler.
 */
@Suppress("UNCHECKED_CAST")
class CommunityScreenTenthLambda private constructor(
    private val classId: Int,
    private val v0: Any?,
    private val v1: Any?,
    private val v2: Any?,
    private val v3: Any?,
    private val v4: Any?,
    private val v5: Any?,
    private val v6: Any?,
    private val v7: Any?,
    private val v8: Any?,
    private val v9: Any?,
    ) : kotlin.jvm.functions.Function0<kotlin.Unit> {

    // Publishes a community post.
    constructor(
        vehicle: VehicleEntity?,
        scope: CoroutineScope,
        profile: State<UserProfileEntity?>,
        postType: MutableState<String>,
        title: MutableState<String>,
        description: MutableState<String>,
        photos: MutableState<List<Uri>>,
        vm: LancerViewModel,
        isComposerOpen: MutableState<Boolean>,
        composerError: MutableState<String?>,
    ) : this(0, vehicle, scope, profile, postType, title, description, photos, vm, isComposerOpen, composerError)

    // Sends a message about a marketplace ad.
    constructor(
        messageText: MutableState<String>,
        attachmentUri: MutableState<Uri?>,
        isSent: MutableState<Boolean>,
        advertisement: MarketplaceAdEntity,
        vm: LancerViewModel,
        senderId: String,
        senderName: String,
        receiverId: String?,
        receiverName: String?,
        scope: CoroutineScope,
    ) : this(1, advertisement, senderId, senderName, messageText, attachmentUri, isSent, receiverId, vm, receiverName, scope)

    // Advances the diagnostic wizard and saves the symptom record on the last step.
    constructor(
        onSave: (DiagnosticRecordEntity) -> Unit,
        vehicle: VehicleEntity,
        repeatCount: Int?,
        step: MutableState<Int>,
        dtcCodes: List<Pair<String, String>>,
        whenItAppears: MutableState<String>,
        warningLights: MutableState<String>,
        extraSigns: MutableState<String>,
        symptomArea: MutableState<String>,
        symptom: MutableState<String>,
    ) : this(2, vehicle, onSave, repeatCount, step, whenItAppears, warningLights, extraSigns, dtcCodes, symptomArea, symptom)

    // Saves a new or edited service record.
    constructor(
        existing: ServiceRecordEntity?,
        vehicle: VehicleEntity,
        onSave: (ServiceRecordEntity) -> Unit,
        date: LocalDate?,
        mileageAtService: Int?,
        cost: Double?,
        title: MutableState<String>,
        serviceType: MutableState<String>,
        notes: MutableState<String>,
        reminderId: MutableState<Long?>,
    ) : this(3, vehicle, existing, onSave, title, serviceType, notes, reminderId, cost, date, mileageAtService)

    /**
     * Nothing is cached between calls, so every click rebuilds the entity from the states' values
     * at that moment.
     */
    override fun invoke() {
        // Of the public constructors, only the one that sets classId 3 reaches the else branch,
        // though any other id would land there too.
        when (classId) {
                    0 -> {
                val vehicle = v0 as VehicleEntity?
                val scope = v1 as CoroutineScope
                val profile = v2 as State<UserProfileEntity?>
                val postType = v3 as MutableState<String>
                val title = v4 as MutableState<String>
                val description = v5 as MutableState<String>
                val photos = v6 as MutableState<List<Uri>>
                val vm = v7 as LancerViewModel
                val isComposerOpen = v8 as MutableState<Boolean>
                val composerError = v9 as MutableState<String?>
                // Example: make "A", model "B", year 2020 and engine "1.6" give "A B 2020 • 1.6";
                // with no vehicle the label is an empty string.
                val vehicleLabel = vehicle?.let {
                    "${it.make} ${it.model} ${it.year} • ${it.engine}"
                } ?: ""
                // The author id and name fall back to fixed values when no profile is loaded, and
                // the name also falls back when the display name is blank. Title and description
                // are trimmed, and isSolution is true only for the post type "solution".
                val post = CommunityPostEntity(
                    authorId = profile.value?.userId ?: "local-user-1",
                    authorName = profile.value?.displayName?.takeIf { n -> n.isNotBlank() } ?: "Владелец GarageX",
                    type = postType.value,
                    title = title.value.trim(),
                    description = description.value.trim(),
                    vehicleLabel = vehicleLabel,
                    createdAtEpochDay = LocalDate.now().toEpochDay(),
                    isSolution = postType.value == "solution",
                )
                // The photo list is read before launching, so the coroutine uses the selection as
                // it was at click time.
                val selectedPhotos = photos.value
                // The error is cleared and the composer closed only after addCommunityPost
                // returns; if it throws, both keep their values.
                scope.launch {
                    vm.addCommunityPost(post, selectedPhotos)
                    composerError.value = null
                    isComposerOpen.value = false
                }
                    }
                    1 -> {
                val advertisement = v0 as MarketplaceAdEntity
                val senderId = v1 as String
                val senderName = v2 as String
                val messageText = v3 as MutableState<String>
                val attachmentUri = v4 as MutableState<Uri?>
                val isSent = v5 as MutableState<Boolean>
                val receiverId = v6 as String?
                val vm = v7 as LancerViewModel
                val receiverName = v8 as String?
                val scope = v9 as CoroutineScope
                // A null receiverId becomes an empty string, while receiverName goes through !!
                // and must be non-null here. The timestamp is in epoch seconds, unlike the epoch
                // days used by the other handlers.
                val message = MarketplaceMessageEntity(
                    adId = advertisement.id,
                    senderId = senderId,
                    senderName = senderName,
                    receiverId = receiverId.orEmpty(),
                    receiverName = receiverName!!,
                    text = messageText.value.trim(),
                    createdAtEpochSeconds = Instant.now().epochSecond,
                )
                // The attachment is captured before launching, for the same reason as the photos
                // in handler 0.
                val attachment = attachmentUri.value
                // After the call returns, the text and attachment are cleared and isSent becomes
                // true; none of this happens if the call throws.
                scope.launch {
                    vm.addMarketplaceMessage(message, attachment)
                    messageText.value = ""
                    attachmentUri.value = null
                    isSent.value = true
                }
                    }
                    2 -> {
                val vehicle = v0 as VehicleEntity
                val onSave = v1 as (DiagnosticRecordEntity) -> Unit
                val repeatCount = v2 as Int?
                val step = v3 as MutableState<Int>
                val whenItAppears = v4 as MutableState<String>
                val warningLights = v5 as MutableState<String>
                val extraSigns = v6 as MutableState<String>
                val dtcCodes = v7 as List<Pair<String, String>>
                val symptomArea = v8 as MutableState<String>
                val symptom = v9 as MutableState<String>
                // Each click below step 4 only advances the wizard. For example, 3 becomes 4, and
                // the next click at 4 or any higher value builds and saves the record without
                // changing step.
                if (step.value < 4) {
                    step.value += 1
                } else {
                    // The report lists only the non-blank answers, trimmed. A blank line and a
                    // header follow, then one numbered line per DTC pair starting at 1, each
                    // marked as not yet checked.
                    val report = buildList {
                        if (whenItAppears.value.isNotBlank()) add("Когда проявляется: ${whenItAppears.value.trim()}")
                        if (warningLights.value.isNotBlank()) add("Лампы/ошибки: ${warningLights.value.trim()}")
                        if (extraSigns.value.isNotBlank()) add("Доп. признаки: ${extraSigns.value.trim()}")
                        add("")
                        add("Предварительные версии:")
                        // Example: two pairs give lines numbered 1 and 2, each holding the code
                        // and then its paired title.
                        dtcCodes.forEachIndexed { index, (code, title) ->
                            add("${index + 1}. $code — проверить: $title — результат: не проверено")
                        }
                    }.joinToString("\n")
                    // The title joins the untrimmed symptom area and the trimmed symptom with a
                    // colon. Kind and status are fixed strings, and repeatCount goes through !!,
                    // so it must be set by this step.
                    onSave(
                        DiagnosticRecordEntity(
                            vehicleId = vehicle.id,
                            title = "${symptomArea.value}: ${symptom.value.trim()}",
                            kind = "symptom",
                            status = "active",
                            repeatCount = repeatCount!!,
                            reportedAtEpochDay = LocalDate.now().toEpochDay(),
                            details = report,
                        ),
                    )
                }
                    }
                    else -> {
                val existing = v1 as ServiceRecordEntity?
                val vehicle = v0 as VehicleEntity
                // An edit starts from the existing record, and a new entry starts from a template
                // with an empty title and type and a zeroed date, mileage and cost. copy then
                // overwrites the listed fields, so any field of an existing record not named there
                // is kept.
                val onSave = v2 as (ServiceRecordEntity) -> Unit
                val title = v3 as MutableState<String>
                val serviceType = v4 as MutableState<String>
                val notes = v5 as MutableState<String>
                val reminderId = v6 as MutableState<Long?>
                // Cost, date and mileage are plain values fixed when the handler was created,
                // unlike the text fields read from state at click time. Each goes through !!
                // below, so all three must be non-null.
                val cost = v7 as Double?
                val date = v8 as LocalDate?
                val mileageAtService = v9 as Int?
                onSave(
                    (existing ?: ServiceRecordEntity(
                        vehicleId = vehicle.id,
                        title = "",
                        serviceType = "",
                        serviceDate = 0L,
                        mileageAtService = 0,
                        cost = 0.0,
                    )).copy(
                        vehicleId = vehicle.id,
                        title = title.value.trim(),
                        serviceType = serviceType.value.trim(),
                        serviceDate = date!!.toEpochDay(),
                        mileageAtService = mileageAtService!!,
                        cost = cost!!,
                        notes = notes.value.trim(),
                        reminderId = reminderId.value,
                    ),
                )
                    }
        }
    }
}
