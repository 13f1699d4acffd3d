/*
 * Runs one of three click actions chosen by classId, casting its three untyped slots differently
 * in each branch. With classId 0 it marks a server notification read and then calls a no-argument
 * callback. With 1 it stores a reply's authorId in a state and refreshes that profile. Any other
 * value writes a record id into one state and false into another.
 */
package com.ralrotec.app.ui

import androidx.compose.runtime.MutableState
import com.ralrotec.app.community.CommunityServerNotification
import com.ralrotec.app.data.CommunityReplyEntity
import com.ralrotec.app.data.ServiceRecordEntity

// Shared click handler; classId selects how the captured values are used
internal class CommunityNotificationAction(
    private val vm: Any,
    private val notification: Any,
    private val onOpenCommunity: Any,
    private val classId: Int,
) : Function0<Unit> {

    /**
     * Puts the reply in the second slot and the state in the third, which is the order branch 1
     * casts them.
     */
    constructor(reply: CommunityReplyEntity, model: LancerViewModel, selectedAuthorId: MutableState<*>) :
        this(model, reply, selectedAuthorId, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (classId) {
            0 -> {
                val model = vm as LancerViewModel
                val id = (notification as CommunityServerNotification).id
                model.markNotificationRead(id)
                (onOpenCommunity as () -> Unit)()
            }
            1 -> {
                val reply = notification as CommunityReplyEntity
                (onOpenCommunity as MutableState<Any?>).value = reply.authorId
                (vm as LancerViewModel).refreshCommunityProfile(reply.authorId)
            }
            else -> {
                (notification as MutableState<Any?>).value = (vm as ServiceRecordEntity).id
                (onOpenCommunity as MutableState<Any?>).value = false
            }
        }
    }
}
