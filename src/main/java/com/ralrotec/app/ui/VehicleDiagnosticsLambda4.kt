/*
 * Fills a lazy list with fixed items, an add button and record items, chosen by the kind set in
 * the constructor. Kind 0 splits diagnostic records into an active and a resolved section, each
 * rendered through ItemsInlinedLambda4, while kind 1 lists a single set of records with its own
 * item content. Every items call gets a key function and a content type function built over the
 * same list it renders. Headers and placeholders come from precomputed composable singletons.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import androidx.compose.foundation.lazy.LazyListIntervalContent
import com.ralrotec.app.ui.ComposableLambdaImpl
import androidx.compose.runtime.snapshots.`GlobalSnapshot$1$1$1`
import androidx.navigation.compose.`NavHostKt$NavHost$32`
import kotlinx.coroutines.android.`HandlerContext$scheduleResumeAfterDelay$1`

/**
 * LazyColumn content: kind 0 builds the diagnostic records list, kind 1 the service records list.
 */
class VehicleDiagnosticsLambda4 : (LazyListIntervalContent) -> Unit {
    /**
     * Set by the constructor only, and invoke treats any value other than 0 as kind 1.
     */
    val kind: Int
    val items: List<*>
    val openRecords: List<*>
    val resolvedRecords: List<*>
    val onAdd: Function0<*>
    val onRecordClick: Function1<*, *>
    /**
     * Function3 in kind 0 and Function1 in kind 1, so it is stored under the common Function type
     * and cast back in invoke.
     */
    val onCheckResult: Function<*>

    /**
     * Kind 0: items decides only the empty placeholder, while openRecords and resolvedRecords fill
     * the two sections.
     */
    constructor(
        items: List<*>,
        openRecords: List<*>,
        resolvedRecords: List<*>,
        onAdd: Function0<*>,
        onRecordClick: Function1<*, *>,
        onCheckResult: Function3<*, *, *, *>,
    ) {
        kind = 0
        this.items = items
        this.openRecords = openRecords
        this.resolvedRecords = resolvedRecords
        this.onAdd = onAdd
        this.onRecordClick = onRecordClick
        this.onCheckResult = onCheckResult
    }

    /**
     * Kind 1 takes its arguments in a different order; openRecords and resolvedRecords are not
     * used as sections here but are handed on to each item's content.
     */
    constructor(
        items: List<*>,
        onAdd: Function0<*>,
        openRecords: List<*>,
        onRecordClick: Function1<*, *>,
        onCheckResult: Function1<*, *>,
        resolvedRecords: List<*>,
    ) {
        kind = 1
        this.items = items
        this.onAdd = onAdd
        this.openRecords = openRecords
        this.onRecordClick = onRecordClick
        this.onCheckResult = onCheckResult
        this.resolvedRecords = resolvedRecords
    }

    override fun invoke(content: LazyListIntervalContent) {
        when (kind) {
            0 -> {
                val onCheckResult = onCheckResult as Function3<*, *, *, *>
                // Fixed leading order: header, then a summary card built from both section lists,
                // then the add button calling onAdd.
                LazyListIntervalContent.`item$default`(content, `ComposableSingletons$VehicleDiagnosticsKt`.lambda_3)
                val summaryCard = `ServicesScreenKt$ServicesScreen$7$1$1`(16, openRecords, resolvedRecords)
                LazyListIntervalContent.`item$default`(content, ComposableLambdaImpl(1253005738, summaryCard, true))
                val addButton = `ProfileScreenKt$GuestProfileScreen$1$1$1`(5, onAdd)
                LazyListIntervalContent.`item$default`(content, ComposableLambdaImpl(844982123, addButton, true))
                // The placeholder depends on items alone, so it shows whenever items is empty,
                // even if a section list is not.
                if (items.isEmpty()) {
                    LazyListIntervalContent.`item$default`(content, `ComposableSingletons$VehicleDiagnosticsKt`.lambda_6)
                }
                // Active problems section
                if (!openRecords.isEmpty()) {
                    // A section, header included, is left out entirely when its list is empty;
                    // with 2 active records, 0 resolved and a non-empty items list, the list holds
                    // 6 entries: header, summary, add button, active header and 2 cards.
                    LazyListIntervalContent.`item$default`(content, `ComposableSingletons$VehicleDiagnosticsKt`.lambda_7)
                    val keySelector = `ProfileScreenKt$$ExternalSyntheticLambda9`(12)
                    val size = openRecords.size
                    // The key and content type functions are built over the same list passed to
                    // items, so index i refers to openRecords[i] in both, and size must equal that
                    // list's size.
                    val key = `HandlerContext$scheduleResumeAfterDelay$1`(2, keySelector, openRecords)
                    val contentType = `GlobalSnapshot$1$1$1`(16, openRecords)
                    val itemContent = ItemsInlinedLambda4(openRecords, onRecordClick, onCheckResult, 0)
                    content.items(size, key, contentType, ComposableLambdaImpl(-632812321, itemContent, true))
                }
                // Resolved problems section
                if (!resolvedRecords.isEmpty()) {
                    LazyListIntervalContent.`item$default`(content, `ComposableSingletons$VehicleDiagnosticsKt`.lambda_8)
                    val keySelector = `ProfileScreenKt$$ExternalSyntheticLambda9`(13)
                    val size = resolvedRecords.size
                    val key = `HandlerContext$scheduleResumeAfterDelay$1`(3, keySelector, resolvedRecords)
                    val contentType = `GlobalSnapshot$1$1$1`(17, resolvedRecords)
                    // Same as the active section but with kind 1, which only changes the item
                    // group key.
                    val itemContent = ItemsInlinedLambda4(resolvedRecords, onRecordClick, onCheckResult, 1)
                    content.items(size, key, contentType, ComposableLambdaImpl(-632812321, itemContent, true))
                }
            }
            else -> {
                // The kind 1 constructor stored a Function1 here, so this cast matches it.
                val onCheckResult = onCheckResult as Function1<*, *>
                val addButton = `ProfileScreenKt$GuestProfileScreen$1$1$1`(10, onAdd)
                LazyListIntervalContent.`item$default`(content, ComposableLambdaImpl(430327930, addButton, true))
                val list = items
                // The placeholder follows the add button when the list is empty, and the items
                // call below then adds nothing because its size is 0.
                if (list.isEmpty()) {
                    LazyListIntervalContent.`item$default`(content, `ComposableSingletons$VehicleServiceRecordsKt`.lambda_2)
                }
                val keySelector = `ProfileScreenKt$$ExternalSyntheticLambda9`(19)
                val size = list.size
                val key = `HandlerContext$scheduleResumeAfterDelay$1`(9, keySelector, list)
                val contentType = `GlobalSnapshot$1$1$1`(22, list)
                // Item content receives the list together with every stored callback and list.
                val itemContent = `NavHostKt$NavHost$32`(list, openRecords, onRecordClick, onCheckResult, resolvedRecords, 1)
                content.items(size, key, contentType, ComposableLambdaImpl(-632812321, itemContent, true))
            }
        }
    }
}
