/*
 * Packs up to three captured values and a classId into one two-argument callback, and each call
 * either saves a review or invokes one of several composables. With id 0 the two arguments are a
 * rating and a text: a review save is launched in the view model's scope and the state holder is
 * set to false. With every other id the first argument is the composer and the second is ignored.
 * In those branches the three captured values are cast back to the types the chosen composable
 * takes, so each constructor must fill the slots exactly as its branch reads them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import com.ralrotec.app.ui.ViewModelScopeBridge as Lifecycle
import com.ralrotec.app.data.VehicleEntity
import com.ralrotec.app.obd.ElmViewModel
import com.ralrotec.app.service.ServiceDirectoryItem
import com.ralrotec.app.service.ServiceReview
import kotlinx.coroutines.launch

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
public final class ServicesScreenKtExternalSyntheticLambda24 private constructor(
    public val first: Any?,
    public val second: Any?,
    public val third: Any?,
    public val classId: Int,
) : Function2<Any?, Any?, Unit> {

    /**
     * Builds the id-4 callback. primaryAction goes into first and item into second, which matches
     * the casts in branch 4; swapping them would throw ClassCastException there.
     */
    public constructor(
        item: ServiceDirectoryItem,
        primaryAction: Function0<Unit>,
        secondaryAction: Function0<Unit>,
        flags: Int,
    ) : this(primaryAction, item, secondaryAction, 4)

    /**
     * Builds the id-0 callback, which keeps the view model, the service item and the state holder
     * that the review branch reads.
     */
    public constructor(
        viewModel: LancerViewModel,
        item: ServiceDirectoryItem,
        state: MutableState<Any?>,
    ) : this(viewModel, item, state, 0)

    /**
     * Lets a caller pick any id, but the three values must match that id's casts.
     */
    public constructor(
        first: Any?,
        action: Function0<Unit>,
        third: Any?,
        flags: Int,
        classId: Int,
    ) : this(first, action, third, classId)

    override fun invoke(p1: Any?, p2: Any?): Unit {
        when (classId) {
            0 -> {
                val viewModel = first as LancerViewModel
                val item = second as ServiceDirectoryItem
                val state = third as MutableState<Any?>
                val rating = p1 as Int
                val body = p2 as String
                val id = item.id
                // launch returns without waiting for the save to complete, so state is set to
                // false on the next line whatever the save's outcome.
                Lifecycle.getViewModelScope(viewModel).launch(
                    block = `LancerViewModel$saveServiceReview$1`(rating, id, viewModel, body, null)
                )
                state.value = false
            }
            1 -> {
                val viewModel = first as LancerViewModel
                val action = second as Function0<Unit>
                val elmViewModel = third as ElmViewModel
                val composer = p1 as ComposerImpl
                MathKt.ElmDiagnosticsScreen(viewModel, action, elmViewModel, composer,
                    AnchoredGroupPath.updateChangedFlags(1))
            }
            2 -> {
                val text = first as String
                val action = second as Function0<Unit>
                val onSubmit = third as Function1<Any?, Unit>
                val composer = p1 as ComposerImpl
                Dimension.MarketplaceReportDialog(text, action, onSubmit, composer,
                    AnchoredGroupPath.updateChangedFlags(7))
            }
            3 -> {
                val review = first as ServiceReview
                val action = second as Function0<Unit>
                val onSubmit = third as Function2<Any?, Any?, Unit>
                val composer = p1 as ComposerImpl
                ReviewDialog(review, action, onSubmit, composer, AnchoredGroupPath.updateChangedFlags(1))
            }
            4 -> {
                val item = second as ServiceDirectoryItem
                val primaryAction = first as Function0<Unit>
                val secondaryAction = third as Function0<Unit>
                val composer = p1 as ComposerImpl
                PendingServiceCard(item, primaryAction, secondaryAction, composer,
                    AnchoredGroupPath.updateChangedFlags(1))
            }
            else -> {
                // Every id above 4 lands here and needs a VehicleEntity, an action and a
                // one-argument result callback as its captured values.
                val vehicle = first as VehicleEntity
                val action = second as Function0<Unit>
                val onResult = third as Function1<Any?, Unit>
                val composer = p1 as ComposerImpl
                Options.Companion.SymptomDiagnosticWizard(vehicle, action, onResult, composer,
                    AnchoredGroupPath.updateChangedFlags(49))
            }
        }
    }

}
