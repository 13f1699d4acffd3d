@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.ralrotec.app.ui

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Saved state for MappingCollector.emit. Resuming re-enters emit with a null value and
 * this continuation.
 */
internal class MarketplaceMessagesMapContinuation(
    @JvmField val owner: MappingCollector<*>,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit tells the state machine that it is being resumed.
        label = label or Int.MIN_VALUE
        // The null value means emit must read what it needs from this object.
        return owner.emit(null, this)
    }
}
