/*
 * Renders parts of the diagnostic and maintenance dialogs as one (ComposerImpl, Int) function
 * whose branch is fixed by the constructor used. The two save branches cache a click handler that
 * captures the current callback, entity, vehicle, form states and parsed values, and rebuild it
 * whenever any of them changes. The form branch emits a scrollable column of text fields bound to
 * MutableState values, and flags input errors by comparing raw text with the parsed values it was
 * given. Fields are reused across kinds under names that fit the diagnostic save case, so each
 * branch casts them back to what its constructor stored. Parsing and the canSave decision happen
 * before construction; this class only receives their results.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import androidx.compose.animation.`Scale$$ExternalSyntheticOutline0`
import androidx.compose.foundation.BorderKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.`Arrangement$SpacedAligned`
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.OutlinedTextFieldKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.`Modifier$Companion`
import androidx.compose.ui.Modifier_jvmKt
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import androidx.compose.ui.text.font.FontWeight
import androidx.work.`NetworkType$EnumUnboxingLocalUtility`
import com.ralrotec.app.data.DiagnosticRecordEntity
import com.ralrotec.app.data.MaintenanceScheduleEntity
import com.ralrotec.app.data.VehicleEntity
import java.time.LocalDate

/**
 * Dialog content in three kinds: 0 is the diagnostic save button, 1 the diagnostic form,
 * 2 the maintenance schedule save button. The fields hold different values per kind.
 */
class AddDiagnosticDialogLambda1 : (ComposerImpl, Int) -> Unit {
    /**
     * Set once by the constructor to 0, 1 or 2 and read only by invoke to pick a branch; any value
     * other than 0 or 1 takes the schedule save branch.
     */
    val kind: Int
    /**
     * Save callback in kinds 0 and 2; in kind 1 it holds the comment text state, which invoke
     * reads back as commentText.
     */
    val onSave: Any?
    val existing: Any?
    val vehicle: Any?
    val dtcOrSymptom: MutableState<*>
    /**
     * Diagnostic type state in kind 0, the status state in kind 1 (read back as statusState), and
     * the schedule type state in kind 2.
     */
    val diagnosticType: MutableState<*>
    /**
     * Status state in kind 0, the mileage text state in kind 1, and the parsed interval as a Long?
     * in kind 2, which is why it is typed Any?.
     */
    val status: Any?
    val parsedMileage: Int?
    val parsedDate: LocalDate?
    val comment: Any?
    val canSave: Boolean

    /**
     * Kind 0 constructor for the diagnostic save button: each argument lands in the field of the
     * same name, so invoke can hand them to the save lambda without remapping.
     */
    constructor(
        onSave: Function1<*, *>,
        existing: DiagnosticRecordEntity?,
        vehicle: VehicleEntity?,
        dtcOrSymptom: MutableState<*>,
        diagnosticType: MutableState<*>,
        status: MutableState<*>,
        parsedMileage: Int?,
        parsedDate: LocalDate?,
        comment: MutableState<*>,
        canSave: Boolean,
    ) {
        kind = 0
        this.onSave = onSave
        this.existing = existing
        this.vehicle = vehicle
        this.dtcOrSymptom = dtcOrSymptom
        this.diagnosticType = diagnosticType
        this.status = status
        this.parsedMileage = parsedMileage
        this.parsedDate = parsedDate
        this.comment = comment
        this.canSave = canSave
    }

    /**
     * Kind 2 constructor for the schedule save button: the schedule goes into existing, nameState
     * into dtcOrSymptom, parsedInterval into status, parsedIntervalMileage into comment and
     * typeState into diagnosticType, and the kind 2 branch casts them back under exactly this
     * mapping.
     */
    constructor(
        onSave: Function1<*, *>,
        schedule: MaintenanceScheduleEntity?,
        vehicle: VehicleEntity?,
        nameState: MutableState<*>,
        parsedMileage: Int?,
        parsedInterval: Long?,
        parsedIntervalMileage: Int?,
        parsedDate: LocalDate?,
        typeState: MutableState<*>,
        canSave: Boolean,
    ) {
        kind = 2
        this.onSave = onSave
        this.existing = schedule
        this.vehicle = vehicle
        this.dtcOrSymptom = nameState
        this.parsedMileage = parsedMileage
        this.status = parsedInterval
        this.comment = parsedIntervalMileage
        this.parsedDate = parsedDate
        this.diagnosticType = typeState
        this.canSave = canSave
    }

    /**
     * Kind 1 constructor for the form: editable goes into canSave, status into diagnosticType,
     * mileage into status, date into comment, comment into onSave and diagnosticType into vehicle;
     * changing this mapping without changing the form branch would bind a field to the wrong
     * state.
     */
    constructor(
        editable: Boolean,
        dtcOrSymptom: MutableState<*>,
        existing: DiagnosticRecordEntity?,
        status: MutableState<*>,
        parsedMileage: Int?,
        mileage: MutableState<*>,
        parsedDate: LocalDate?,
        date: MutableState<*>,
        comment: MutableState<*>,
        diagnosticType: MutableState<*>,
    ) {
        kind = 1
        this.canSave = editable
        this.dtcOrSymptom = dtcOrSymptom
        this.existing = existing
        this.diagnosticType = status
        this.parsedMileage = parsedMileage
        this.status = mileage
        this.parsedDate = parsedDate
        this.comment = date
        this.onSave = comment
        this.vehicle = diagnosticType
    }

    /**
     * When the low two bits of changed equal 2 and the composer is skipping, the previous output
     * is kept through skipToGroupEnd; every branch applies this same test before emitting
     * anything.
     */
    override fun invoke(composer: ComposerImpl, changed: Int) {
        val empty = `Composer$Companion`.Empty
        when (kind) {
            0 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The replace group brackets the remember slot, so reading and writing the
                    // cached click handler hit the same slot on every recomposition.
                    composer.startReplaceGroup(-168843533)
                    // Each captured input is compared with its value from the last composition;
                    // parsedMileage is boxed so it can be compared as an object, and parsedDate is
                    // compared by instance rather than by equality.
                    val invalid = composer.changed(onSave) or composer.changed(existing) or
                        composer.changed(vehicle) or composer.changed(dtcOrSymptom) or
                        composer.changed(diagnosticType) or composer.changed(status) or
                        composer.changed(parsedMileage as Any?) or composer.changedInstance(parsedDate) or
                        composer.changed(comment)
                    var onClick = composer.rememberedValue()
                    // The handler is rebuilt when any input changed or nothing is remembered yet
                    // (the Empty marker on first composition); without the invalid check the
                    // button would keep calling a lambda holding old states and parsed values.
                    if (invalid || onClick === empty) {
                        // The save lambda receives parsedMileage and parsedDate rather than the
                        // raw mileage and date text.
                        onClick = `AuthGateKt$$ExternalSyntheticLambda14`(
                            onSave as Function1<*, *>?,
                            existing as DiagnosticRecordEntity?,
                            vehicle as VehicleEntity?,
                            parsedMileage,
                            parsedDate,
                            dtcOrSymptom,
                            diagnosticType,
                            status as MutableState<*>?,
                            comment as MutableState<*>?
                        )
                        composer.updateRememberedValue(onClick)
                    }
                    composer.end(false)
                    // canSave comes straight from the constructor and is the only per-call input
                    // the button gets besides the cached handler; the label is a fixed composable.
                    CardKt.Button(
                        onClick as Function0<*>?, null, canSave, null, null, null, null, null,
                        `ComposableSingletons$VehicleDiagnosticsKt`.lambda_25, composer, 805306368, 506
                    )
                }
            }
            1 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Caps the form at 560 and wraps it in vertical scrolling, so fields past that
                    // height are reached by scrolling; the scroll state is remembered, so the
                    // position survives recomposition.
                    val maxHeight = 560f
                    val companion = `Modifier$Companion`.`$$INSTANCE`
                    val modifier = BorderKt.`verticalScroll$default`(
                        SizeKt.`heightIn_VpY3zN4$default`(companion, 0.0f, maxHeight, 1),
                        BorderKt.rememberScrollState(composer)
                    )
                    Arrangement.Start
                    // Puts 8 of space between consecutive children of the column.
                    val spacing = `Arrangement$SpacedAligned`(8f)
                    // These casts hold because only the kind 1 constructor sets kind to 1, and it
                    // stores MutableState values in status, comment, onSave and vehicle.
                    val existing = existing as DiagnosticRecordEntity?
                    val mileageText = status as MutableState<*>
                    val dateText = comment as MutableState<*>
                    val commentText = onSave as MutableState<*>
                    val modeState = vehicle as MutableState<*>
                    val statusState = diagnosticType
                    // Column measure policy with the 8 spacing and start alignment; it is set on
                    // the node below, so children stack in the order they are emitted.
                    val measurePolicy = ColumnKt.columnMeasurePolicy(spacing, `Alignment$Companion`.Start, composer, 6)
                    val compoundKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = Modifier_jvmKt.materializeModifier(composer, modifier)
                    val constructor = `ComposeUiNode$Companion`.Constructor
                    // Emits the column's layout node: a new node on first insertion, otherwise the
                    // existing one is reused; then its measure policy, composition locals, key
                    // hash and modifier are applied in that order before any child is emitted.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    AnchoredGroupPath.set_impl(composer, measurePolicy, `ComposeUiNode$Companion`.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(composer, localMap, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
                    val setKeyHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
                    // The key hash is written only when the node is new or the remembered hash
                    // differs, so unchanged recompositions skip the write.
                    if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                        `Scale$$ExternalSyntheticOutline0`.m(compoundKeyHash, composer, compoundKeyHash, setKeyHash)
                    }
                    AnchoredGroupPath.set_impl(composer, materialized, `ComposeUiNode$Companion`.SetModifier)

                    // DTC code or symptom
                    val dtcState = dtcOrSymptom
                    // Cast to String; the DTC, mileage, date, comment, mode and status states are
                    // all expected to hold strings in this branch.
                    val dtcValue = dtcState.value as String
                    // readOnly is the negation of canSave, which holds the editable flag in kind
                    // 1; the DTC, mileage and date fields receive it, while the comment field gets
                    // a fixed false.
                    val readOnly = !canSave
                    composer.startReplaceGroup(-2077762317)
                    val dtcChanged = composer.changed(dtcState)
                    var onDtcChange = composer.rememberedValue()
                    // Rebuilt only when dtcState itself compares as changed; the handler is built
                    // from the state object, not from its current text.
                    if (dtcChanged || onDtcChange === empty) {
                        onDtcChange = `VehicleDialogsKt$AddVehicleDialog$3$$ExternalSyntheticLambda0`(dtcState, 2)
                        composer.updateRememberedValue(onDtcChange)
                    }
                    composer.end(false)
                    // The label is a composable lambda remembered with the mode state captured.
                    OutlinedTextFieldKt.OutlinedTextField(
                        dtcValue, onDtcChange as Function1<*, *>?, null, readOnly, null,
                        ThreadMap_jvmKt.rememberComposableLambda(
                            -1996076692,
                            `HomeScreenKt$HomeScreen$4`(modeState, 19),
                            composer
                        ),
                        null, null, null, null, false, null, null, null, false, 0, 0, null, null,
                        composer, 1572864, 0, 8388532
                    )
                    // Picks one of two fixed strings: the exact mode value "symptom" selects the
                    // first, and any other value selects the second; it is drawn in the theme's
                    // bodySmall style read from LocalTypography.
                    TextKt.`Text__4IGK_g`(
                        if (modeState.value as String == "symptom")
                            "\u0420\u0435\u0436\u0438\u043c: \u0434\u0438\u0430\u0433\u043d\u043e\u0441\u0442\u0438\u043a\u0430 \u043f\u043e \u0441\u0438\u043c\u043f\u0442\u043e\u043c\u0430\u043c"
                        else
                            "\u0420\u0435\u0436\u0438\u043c: OBD / \u043a\u043e\u0434 \u043e\u0448\u0438\u0431\u043a\u0438",
                        null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0,
                        (composer.consume(TypographyKt.LocalTypography) as Typography).bodySmall,
                        composer, 0, 0, 65534
                    )

                    // Status
                    val semiBold = FontWeight.SemiBold
                    // Heading drawn in SemiBold; the status line below uses the same weight.
                    TextKt.`Text__4IGK_g`(
                        "\u0421\u0442\u0430\u0442\u0443\u0441", null, 0L, 0L, semiBold, 0L, 0L, 0,
                        false, 0, 0, null, composer, 196614, 0, 131038
                    )
                    // Only the exact value "resolved" selects the first string; every other status
                    // value is shown with the second.
                    TextKt.`Text__4IGK_g`(
                        if (statusState.value as String == "resolved")
                            "\u2713 \u041f\u0440\u043e\u0431\u043b\u0435\u043c\u0430 \u0443\u0441\u0442\u0440\u0430\u043d\u0435\u043d\u0430"
                        else
                            "\u25cf \u0410\u043a\u0442\u0438\u0432\u043d\u0430\u044f \u043f\u0440\u043e\u0431\u043b\u0435\u043c\u0430",
                        null, 0L, 0L, semiBold, 0L, 0L, 0, false, 0, 0, null, composer, 196608, 0, 131038
                    )
                    // Resolve button only for an existing, still active record
                    composer.startReplaceGroup(-2077734252)
                    // The resolve button appears only when editing an existing record whose status
                    // is not "resolved"; a new record (existing null) or a resolved one gets no
                    // button, and the outer replace group holds both outcomes in one group.
                    if (existing != null && statusState.value as String != "resolved") {
                        composer.startReplaceGroup(-2077731019)
                        val statusChanged = composer.changed(statusState)
                        var onResolve = composer.rememberedValue()
                        if (statusChanged || onResolve === empty) {
                            // The resolve handler is built from the status state and stays cached
                            // until that state compares as changed.
                            onResolve = `ServicesScreenKt$$ExternalSyntheticLambda1`(statusState, 21)
                            composer.updateRememberedValue(onResolve)
                        }
                        composer.end(false)
                        // Spans the full width; unlike the save button it receives no canSave
                        // value.
                        CardKt.Button(
                            onResolve as Function0<*>?, SizeKt.fillMaxWidth(companion, 1.0f), false, null, null,
                            null, null, null, `ComposableSingletons$VehicleDiagnosticsKt`.lambda_28, composer,
                            805306416, 508
                        )
                    }
                    composer.end(false)

                    // Mileage
                    val mileageValue = mileageText.value as String
                    // Error only when the text is non-blank and parsedMileage is null: blank text
                    // with a null parsedMileage shows no error, while text such as "12a" with a
                    // null parsedMileage does.
                    val mileageError = (mileageText.value as String).isNotBlank() && parsedMileage == null
                    composer.startReplaceGroup(-2077721138)
                    val mileageChanged = composer.changed(mileageText)
                    var onMileageChange = composer.rememberedValue()
                    if (mileageChanged || onMileageChange === empty) {
                        onMileageChange = `VehicleDialogsKt$AddVehicleDialog$3$$ExternalSyntheticLambda0`(mileageText, 3)
                        composer.updateRememberedValue(onMileageChange)
                    }
                    composer.end(false)
                    OutlinedTextFieldKt.OutlinedTextField(
                        mileageValue, onMileageChange as Function1<*, *>?, null, readOnly, null,
                        `ComposableSingletons$VehicleDiagnosticsKt`.lambda_29, null, null, null, null, mileageError,
                        null, null, null, true, 0, 0, null, null, composer, 1572864, 12582912, 8249268
                    )

                    // Date
                    val dateValue = dateText.value as String
                    // Same rule as mileage: non-blank date text with a null parsedDate is an
                    // error, and blank text never is.
                    val dateError = (dateText.value as String).isNotBlank() && parsedDate == null
                    composer.startReplaceGroup(-2077709717)
                    val dateChanged = composer.changed(dateText)
                    var onDateChange = composer.rememberedValue()
                    if (dateChanged || onDateChange === empty) {
                        onDateChange = `VehicleDialogsKt$AddVehicleDialog$3$$ExternalSyntheticLambda0`(dateText, 4)
                        composer.updateRememberedValue(onDateChange)
                    }
                    composer.end(false)
                    OutlinedTextFieldKt.OutlinedTextField(
                        dateValue, onDateChange as Function1<*, *>?, null, readOnly, null,
                        `ComposableSingletons$VehicleDiagnosticsKt`.lambda_30, null, null, null, null, dateError,
                        null, null, null, true, 0, 0, null, null, composer, 1572864, 12582912, 8249268
                    )

                    // Comment
                    val commentValue = commentText.value as String
                    val keyboardOptions = `NetworkType$EnumUnboxingLocalUtility`.m(0, 126, composer, -2077698258)
                    val commentChanged = composer.changed(commentText)
                    var onCommentChange = composer.rememberedValue()
                    if (commentChanged || onCommentChange === empty) {
                        onCommentChange = `VehicleDialogsKt$AddVehicleDialog$3$$ExternalSyntheticLambda0`(commentText, 5)
                        composer.updateRememberedValue(onCommentChange)
                    }
                    composer.end(false)
                    OutlinedTextFieldKt.OutlinedTextField(
                        commentValue, onCommentChange as Function1<*, *>?, null, false, null,
                        `ComposableSingletons$VehicleDiagnosticsKt`.lambda_31, null, null, null, null, false,
                        null, keyboardOptions, null, false, 0, 0, null, null, composer, 1572864, 196608, 8355772
                    )
                    // Closes the column node opened by startReusableNode; it must come after the
                    // last child so every field is placed inside the column.
                    composer.end(true)
                }
            }
            else -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(244041184)
                    // Same cache test as the diagnostic save branch, but here status and comment
                    // are the parsed interval and interval mileage, compared as values.
                    val invalid = composer.changed(onSave) or composer.changed(existing) or
                        composer.changed(vehicle) or composer.changed(dtcOrSymptom) or
                        composer.changed(parsedMileage as Any?) or composer.changed(status) or
                        composer.changed(comment) or composer.changedInstance(parsedDate) or
                        composer.changed(diagnosticType)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === empty) {
                        // Casts back the kind 2 mapping, status to Long? and comment to Int?; a
                        // null in either reaches the save lambda unchanged.
                        val saveAction = `AuthGateKt$$ExternalSyntheticLambda14`(
                            onSave as Function1<*, *>?,
                            existing as MaintenanceScheduleEntity?,
                            vehicle as VehicleEntity?,
                            parsedMileage,
                            status as Long?,
                            comment as Int?,
                            parsedDate,
                            dtcOrSymptom,
                            diagnosticType
                        )
                        composer.updateRememberedValue(saveAction)
                        onClick = saveAction
                    }
                    composer.end(false)
                    // As in kind 0, canSave is passed straight to the button, and the label is a
                    // fixed composable from the maintenance singletons.
                    CardKt.Button(
                        onClick as Function0<*>?, null, canSave, null, null, null, null, null,
                        `ComposableSingletons$VehicleMaintenanceKt`.lambda_20, composer, 805306368, 506
                    )
                }
            }
        }
    }
}
