/*
 * Packs one of three click actions into a single no-argument callable, chosen by which constructor
 * built it. Each constructor stores a fixed classId plus the view model, one entity, four
 * MutableStates and an extra slot, and invoke switches on classId to cast those slots back to
 * their real types. Every branch launches its persisting view-model call in viewModelScope and
 * then resets UI state at once on the caller's thread. That reset does not wait for the launched
 * save, solution or delete to finish.
 */
package com.ralrotec.app.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.ralrotec.app.data.CommunityPostEntity
import com.ralrotec.app.data.CommunityReplyEntity
import com.ralrotec.app.data.MarketplaceAdEntity
import com.ralrotec.app.data.UserProfileEntity
import kotlinx.coroutines.launch

/**
 * Lambda usada em onClick — salva o perfil, registra a solução de um post da comunidade
 * ou remove um anúncio do marketplace.
 */
internal class ProfileScreenAction : () -> Unit {

    /**
     * Set only by the constructors: 0 for the profile save, 1 for the reply solution, 2 for the ad
     * removal.
     */
    private val classId: Int
    private val model: LancerViewModel
    /**
     * Typed Any? because its meaning depends on classId; invoke casts it back assuming the pairing
     * its constructor made.
     */
    private val entity: Any?
    private val stateA: MutableState<Any?>
    private val stateB: MutableState<Any?>
    private val stateC: MutableState<Any?>
    private val stateD: MutableState<Any?>
    /**
     * Holds the reply for classId 1, the editing flag for 0 and the delete-target state for 2.
     */
    private val extra: Any?

    constructor(
        entity: CommunityPostEntity,
        entity2: CommunityReplyEntity,
        model: LancerViewModel,
        stateA: MutableState<Any?>,
        stateB: MutableState<Any?>,
        stateC: MutableState<Any?>,
        stateD: MutableState<Any?>,
    ) {
        this.classId = 1
        this.model = model
        this.entity = entity
        this.stateA = stateA
        this.stateB = stateB
        this.stateC = stateC
        this.stateD = stateD
        this.extra = entity2
    }

    /**
     * The three constructors take different parameter types in different orders, which is what
     * tells the overloads apart.
     */
    constructor(
        model: LancerViewModel,
        entity: UserProfileEntity,
        nameState: MutableState<Any?>,
        cityState: MutableState<Any?>,
        phoneState: MutableState<Any?>,
        aboutState: MutableState<Any?>,
        editingState: MutableState<Any?>,
    ) {
        this.classId = 0
        this.model = model
        this.entity = entity
        this.stateA = nameState
        this.stateB = cityState
        this.stateC = phoneState
        this.stateD = aboutState
        this.extra = editingState
    }

    constructor(
        entity: MarketplaceAdEntity,
        stateMarketPhotoPairAdId: MutableState<Any?>,
        stateMarketPhotoPairA: MutableState<Any?>,
        stateMarketPhotoPairB: MutableState<Any?>,
        stateHistoryTarget: MutableState<Any?>,
        stateDeleteTarget: MutableState<Any?>,
        model: LancerViewModel,
    ) {
        this.classId = 2
        this.model = model
        this.entity = entity
        this.stateA = stateMarketPhotoPairAdId
        this.stateB = stateMarketPhotoPairA
        this.stateC = stateMarketPhotoPairB
        this.stateD = stateHistoryTarget
        this.extra = stateDeleteTarget
    }

    override fun invoke() {
        when (classId) {
            2 -> {
                val ad = entity as MarketplaceAdEntity
                // For this branch the delete-target state was stored in extra, not in one of the
                // four state fields.
                val deleteTargetState = extra as MutableState<Any?>
                model.viewModelScope.launch {
                    model.deleteMarketplaceAd(ad)
                }
                // Only states pointing at this ad are cleared. A match on stateA also clears
                // stateB and stateC.
                if (stateA.value == ad.id) {
                    stateA.value = null
                    stateB.value = null
                    stateC.value = null
                }
                val historyTarget = stateD.value
                // The history target may hold either a bare id or a whole ad, so both forms are
                // matched; an ad object whose id equals ad.id is cleared too.
                if (historyTarget == ad.id || (historyTarget as? MarketplaceAdEntity)?.id == ad.id) {
                    stateD.value = null
                }
                // Cleared whether or not any of the states above matched, which closes the delete
                // prompt.
                deleteTargetState.value = null
            }
            1 -> {
                val post = this.entity as CommunityPostEntity
                val reply = extra as CommunityReplyEntity
                // These three states must hold non-null Strings here; each is trimmed before being
                // passed on.
                val confirmedCause = (stateA.value as String).trim()
                val solution = (stateB.value as String).trim()
                val result = (stateC.value as String).trim()

                model.viewModelScope.launch {
                    model.markReplyAsSolution(post, reply, confirmedCause, solution, result)
                }
                // Cleared right after the launch call returns, before markReplyAsSolution has
                // necessarily run.
                stateD.value = null
            }
            0 -> {
                val profile = this.entity as UserProfileEntity
                val editingState = extra as MutableState<Any?>
                val userId = profile.userId
                val name = (stateA.value as String).trim()
                val city = (stateB.value as String).trim()
                val phone = (stateC.value as String).trim()
                val about = (stateD.value as String).trim()
                // The about text goes before the phone in the entity's constructor.
                val updated = UserProfileEntity(1, userId, name, city, about, phone)
                model.viewModelScope.launch {
                    model.saveProfile(updated)
                }
                // Editing ends as soon as the save is started, not when it completes.
                editingState.value = false
            }
        }
    }
}
