/*
 * Runs one of three suspend actions for the UI, with classId choosing which. The first constructor
 * serves classId 0 and 1, which call a market API with a token, a Long id and a string. On success
 * they update view-model state; on failure they pass the exception to showError. The second
 * constructor serves classId 2, which wraps a suspend block in a loading flag. The fields target,
 * action and reportId change meaning with classId, and each branch casts them back to its own
 * types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.ralrotec.app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

// classId 0 resolves a marketplace report, 1 marks a conversation as read,
// 2 runs a block while a loading flag is set, keeping it set for at least 500 ms.
internal class ResolveMarketplaceReportLambda : SuspendLambda,
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * 0 before the first run, and 1 once the API call or block has started. Only classId 2 uses 2,
     * while it waits out the rest of the minimum loading time.
     */
    @JvmField
    var label: Int = 0

    @JvmField
    val classId: Int

    /**
     * A LancerViewModel for classId 0 and 1, and the suspend block for classId 2. The cast in each
     * branch relies on this pairing.
     */
    @JvmField
    val target: Any?

    @JvmField
    var reportId: Long = 0L

    /**
     * The action string for classId 0 and 1, and the loading MutableState for classId 2.
     */
    @JvmField
    val action: Any?

    constructor(
        classId: Int,
        reportId: Long,
        viewModel: LancerViewModel,
        action: String,
        completion: Continuation<Any?>?,
    ) : super(2, completion) {
        // classId 1 reuses these fields: reportId and action become the id and string passed to
        // markConversationRead.
        this.classId = classId
        this.target = viewModel
        this.reportId = reportId
        this.action = action
    }

    /**
     * Leaves reportId at 0. classId 2 later uses reportId to hold its start time.
     */
    constructor(
        block: (Continuation<Unit>) -> Any?,
        loading: MutableState<Boolean>,
        completion: Continuation<Any?>?,
    ) : super(2, completion) {
        this.classId = 2
        this.target = block
        this.action = loading
    }

    /**
     * Every branch runs a fresh copy from label 0 with the caller's completion.
     */
    override operator fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? = when (classId) {
        0 -> (create(scope, completion) as ResolveMarketplaceReportLambda).invokeSuspend(Result.success(Unit))
        1 -> (create(scope, completion) as ResolveMarketplaceReportLambda).invokeSuspend(Result.success(Unit))
        else -> (create(scope, completion) as ResolveMarketplaceReportLambda).invokeSuspend(Result.success(Unit))
    }

    /**
     * The copy for classId 2 comes from the block constructor, so its reportId starts at 0 again.
     */
    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        when (classId) {
            0 -> ResolveMarketplaceReportLambda(
                0, reportId, target as LancerViewModel, action as String,
                completion as Continuation<Any?>
            )
            1 -> ResolveMarketplaceReportLambda(
                1, reportId, target as LancerViewModel, action as String,
                completion as Continuation<Any?>
            )
            else -> ResolveMarketplaceReportLambda(
                target as (Continuation<Unit>) -> Any?, action as MutableState<Boolean>,
                completion as Continuation<Any?>
            )
        }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (classId) {
            0 -> {
                val reportAction = action as String
                val viewModel = target as LancerViewModel
                val value: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Only a null token stops here, with no message. A blank token still
                        // reaches the API.
                        val token = viewModel.app.authSession.currentToken() ?: return Unit
                        label = 1
                        value = viewModel.marketApi.resolveReport_BWLJW6A(token, reportId, reportAction, this)
                        if (value === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        // A thrown failure is rethrown here. A returned failure is left in value
                        // as a Result.Failure.
                        value = (result.getOrThrow() as Result<*>).value
                    }
                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                if (value !is Result.Failure) {
                    // On success the resolved report is dropped from the local list by id instead
                    // of reloading every report. For example, ids 4, 7 and 9 with reportId 7 leave
                    // 4 and 9.
                    viewModel._marketplaceReports.value =
                        viewModel._marketplaceReports.value.filter { it.id != reportId }
                    // Only the remove_ad action also reloads the marketplace ads.
                    if (reportAction == "remove_ad") {
                        viewModel.refreshMarketplaceAds()
                    }
                }
                val error = (value as? Result.Failure)?.exception
                if (error != null) {
                    viewModel.showError(error)
                }
                return Unit
            }
            1 -> {
                val viewModel = target as LancerViewModel
                val value: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Same token rule as classId 0.
                        val token = viewModel.app.authSession.currentToken() ?: return Unit
                        label = 1
                        value = viewModel.marketMessageApi.markConversationRead_BWLJW6A(
                            token, reportId, action as String, this
                        )
                        if (value === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        value = (result.getOrThrow() as Result<*>).value
                    }
                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                if (value !is Result.Failure) {
                    // On success the unread count is reloaded and the market error cleared. On
                    // failure only showError runs.
                    viewModel.refreshMarketplaceUnreadMessagesCount()
                    viewModel._marketError.value = null
                }
                val error = (value as? Result.Failure)?.exception
                if (error != null) {
                    viewModel.showError(error)
                }
                return Unit
            }
            else -> {
                val loading = action as MutableState<Boolean>
                val startedAt: Long
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Set before the block runs so the flag stays on for its whole run. Every
                        // exit below, normal or thrown, sets it back to false.
                        loading.value = true
                        startedAt = System.currentTimeMillis()
                        try {
                            // startedAt is a local variable and would be lost across a suspension,
                            // so it is saved in reportId and read back at label 1.
                            val block = target as (Continuation<Unit>) -> Any?
                            reportId = startedAt
                            label = 1
                            // The block gets this object as its continuation, so when it completes
                            // after suspending, invokeSuspend resumes at label 1.
                            if (block(this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } catch (e: Throwable) {
                            loading.value = false
                            throw e
                        }
                    }
                    1 -> {
                        startedAt = reportId
                        try {
                            // Rethrows a failure from the block after the catch clears the loading
                            // flag.
                            result.getOrThrow()
                        } catch (e: Throwable) {
                            loading.value = false
                            throw e
                        }
                    }
                    2 -> {
                        try {
                            // Reached after the delay resumes: the flag is cleared and the lambda
                            // ends.
                            result.getOrThrow()
                        } catch (e: Throwable) {
                            loading.value = false
                            throw e
                        }
                        loading.value = false
                        return Unit
                    }
                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                try {
                    // Example: a block that took 120 ms leaves 380 ms to wait. One that took 650
                    // ms gives -150, so there is no delay and the flag clears at once.
                    val remaining = 500L - (System.currentTimeMillis() - startedAt)
                    if (remaining > 0L) {
                        // Label 2 sends the resume after the delay to the branch that only clears
                        // the flag.
                        label = 2
                        // At runtime a suspend function takes its continuation as an extra last argument.
                        val delayFunction: suspend (Long) -> Unit = ::delay
                        if ((delayFunction as (Long, Continuation<Unit>) -> Any?)(remaining, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                } catch (e: Throwable) {
                    loading.value = false
                    throw e
                }
                loading.value = false
                return Unit
            }
        }
    }
}
