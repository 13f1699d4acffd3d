@file:Suppress("UNCHECKED_CAST")
package com.ralrotec.app.ui

import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth

// Item lambdas of the compiled list builders that more than one screen names (services' ServicesScreenLambda6, the
// community's CommunityScreenContent and CommunityLazyColumnContent, the vehicle page's VehicleDiagnosticsLambda4);
// the kind picks the item, as the compiled classes do.

/** The list builders' key provider under its R8 name. */
typealias `ProfileScreenKt$$ExternalSyntheticLambda9` = ProfileScreenKtExternalSyntheticLambda9

/** One-state items. */
class `AuthGateKt$AuthScreen$3$9`(
    private val state: MutableState<*>,
    private val kind: Int,
) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = composeWith(composer) {
        when (kind) {
            20 -> ListSearchField(state, `ComposableSingletons$ServicesScreenKt`.lambda_2)
            21 -> ServicesCategoryChips(state)
            4 -> ListSearchField(state, `ComposableSingletons$CommunityScreenKt`.lambda_3)
            else -> Unit
        }
    }
}

/** Two-state items. */
class `AuthGateKt$AuthScreen$3$7`(
    private val first: MutableState<*>,
    private val second: MutableState<*>,
    private val kind: Int,
) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = composeWith(composer) {
        when (kind) {
            5 -> ServicesEmptyItem(scope, first, second)
            1 -> CommunityReplyField(first, second)
            else -> Unit
        }
    }
}

/** A list's heading over the list it heads. */
class `ServicesScreenKt$ServicesScreen$7$1$2`(
    private val state: MutableState<*>,
    private val kind: Int,
) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = composeWith(composer) {
        when (kind) {
            0 -> ServicesPendingHeading(scope, state)
            1 -> CommunityRepliesHeading(state)
            else -> Unit
        }
    }
}

/** One-action items (a back row, an add button). */
class `ProfileScreenKt$GuestProfileScreen$1$1$1`(
    private val kind: Int,
    private val action: Function0<*>,
) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = composeWith(composer) {
        when (kind) {
            5, 10 -> RecordAddButton(kind, action)
            1 -> CommunityBackRow(action)
            else -> Unit
        }
    }
}

/** A list's search field over its query (the services' kind 20, the community's kind 4), with its holder's label. */
@Composable
internal fun ListSearchField(query: MutableState<*>, label: Any?) {
    val text = query.uncheckedAs<MutableState<String>>()
    OutlinedTextField(
        value = text.value,
        onValueChange = { text.value = it },
        label = label.uncheckedAs<@Composable () -> Unit>(),
        singleLine = true,
        modifier = Modifier.fillMaxWidth(),
    )
}
