/*
 * Resumes a suspended uploadImage_0E7RQCE call on MarketApi: each resumption stores the incoming
 * value, sets the sign bit of label and calls uploadImage_0E7RQCE again with this object as its
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.ralrotec.app.market

import kotlin.Result
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.ContinuationImpl

class MarketApiUploadImage1(val api: MarketApi, completion: ContinuationImpl) : ContinuationImpl(completion) {
    var label = 0; var result: Any? = null
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value; label = label or Integer.MIN_VALUE
        val result = api.uploadImage_0E7RQCE(null, null, this)
        // COROUTINE_SUSPENDED passes through unchanged, and any other value is wrapped in
        // Result.success.
        return if (result === CoroutineSingletons.COROUTINE_SUSPENDED) result
        else Result.success(result)
    }
}
