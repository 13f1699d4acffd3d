/*
 * Appends items to a lazy column for a list of posts. Four fixed items come first, then a
 * placeholder when items is empty or one item per element otherwise, then two closing items. The
 * items list drives only the middle section, while items2 and counter go to the fourth fixed item.
 * The many state holders are passed unchanged into the per-post content.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import com.ralrotec.app.ui.ComposableLambdaImpl
import androidx.compose.runtime.snapshots.`GlobalSnapshot$1$1$1`
import androidx.navigation.`NavController$handleDeepLink$2`
import com.ralrotec.app.data.CommunityPostEntity

// Primary CommunityScreen LazyListScope content, parameterised by captured state
class CommunityScreenContent(
    private val items: kotlin.collections.List<*>,
    private val flag: Boolean,
    private val onClick: () -> Unit,
    private val state: MutableState<*>,
    private val state1: MutableState<*>,
    private val items2: kotlin.collections.List<*>,
    private val counter: ParcelableSnapshotMutableIntState,
    private val label: String,
    private val content: (Any?, Any?) -> Unit,
    private val state3: MutableState<*>,
    private val state4: MutableState<*>,
    private val state5: MutableState<*>,
    private val state6: MutableState<*>,
    private val state7: MutableState<*>,
    private val state8: MutableState<*>,
    private val model: LancerViewModel,
    private val state9: MutableState<*>,
    private val state10: MutableState<Boolean>
) : (LazyListIntervalContent) -> Unit {
    /**
     * Call order sets display order, so moving any call reorders the screen.
     */
    override fun invoke(it: LazyListIntervalContent) {
        it.item(content = `ComposableSingletons$CommunityScreenKt`.lambda_1)
        it.item(content = ComposableLambdaImpl(-708219004, `ServicesScreenKt$ReviewCard$1`(flag, onClick, state), true))
        it.item(content = ComposableLambdaImpl(-1412081979, `AuthGateKt$AuthScreen$3$9`(state1, 4), true))
        // counter is shared by this item and the empty-list placeholder.
        it.item(content = ComposableLambdaImpl(-2115944954, `ServicesScreenKt$ServicesScreen$7$1$1`(1, items2, counter), true))
        // When items is empty, a single placeholder built from counter and label is added. With
        // five posts, five items are added and the placeholder is absent.
        if (items.isEmpty()) {
            it.item(content = ComposableLambdaImpl(-2122072, `CommunityScreenKt$CommunityScreen$6$1$4`(0, counter, label), true))
        } else {
            // One list backs the count, the key and content-type functions and every item's
            // content, so each index stays within it.
            it.items(
                items.size,
                `NavController$handleDeepLink$2`(14, `AuthGateKt$$ExternalSyntheticLambda2`<CommunityPostEntity, Long>(9), items),
                `GlobalSnapshot$1$1$1`(2, items),
                ComposableLambdaImpl(
                    -632812321,
                    `CommunityScreenKt$CommunityScreen$lambda$50$lambda$49$$inlined$items$default$4`(
                        items,
                        content,
                        flag,
                        state3,
                        state4,
                        state5,
                        state6,
                        state7,
                        state8,
                        model,
                        onClick,
                        state9,
                        state10
                    ),
                    true
                )
            )
        }
        // These two items follow the post section in both branches.
        it.item(content = `ComposableSingletons$CommunityScreenKt`.lambda_9)
        it.item(content = `ComposableSingletons$CommunityScreenKt`.lambda_11)
    }
}
