/*
 * Lays out the text fields of three dialogs from one set of loosely typed slots. Each public
 * constructor fixes a layout number along with what it stores in each slot, and invoke switches on
 * that number and casts the slots back to the types that constructor stored. Every field shows a
 * state's text and writes edits straight back into that state. The parsed values are only read to
 * flag errors. They are fixed at construction, so the caller must build this object again with
 * fresh parsed values for the error flags to follow the text.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.ralrotec.app.service.ServiceDirectoryItem
import java.time.LocalDate

/**
 * Scrollable field lists of the add-vehicle (0), edit-vehicle (1) and add-service (2) dialogs.
 * Number fields are flagged as errors while their text is filled in but does not parse.
 */
@Suppress("UNCHECKED_CAST")
internal class AddVehicleFields private constructor(
    private val classId: Int,
    private val nickname: MutableState<String>,
    private val make: MutableState<String>,
    private val model: MutableState<String>,
    private val parsedYear: Int?,
    private val year: MutableState<String>,
    private val engine: MutableState<String>,
    private val transmission: MutableState<String>,
    private val drivetrain: MutableState<*>,
    private val parsedMileage: Any?,
    private val mileage: MutableState<*>,
    private val vin: Any?,
    private val plate: Any?,
) {
    /**
     * Layout 1. Its signature differs from the layout 0 constructor only in parameter order: here
     * the states come first, there the two parsed numbers do. The argument order at the call site
     * is therefore what picks the layout.
     */
    constructor(
        nickname: MutableState<String>,
        make: MutableState<String>,
        model: MutableState<String>,
        parsedYear: Int?,
        year: MutableState<String>,
        engine: MutableState<String>,
        transmission: MutableState<String>,
        drivetrain: MutableState<String>,
        parsedMileage: Int?,
        mileage: MutableState<String>,
        vin: MutableState<String>,
        plate: MutableState<String>,
    ) : this(1, nickname, make, model, parsedYear, year, engine, transmission, drivetrain, parsedMileage, mileage, vin, plate)

    /**
     * Layout 2 reuses the vehicle-named slots. Title and description go to nickname and make,
     * dateText to model, parsedMileage to parsedYear, and mileageText to year. costText goes to
     * engine, notes to transmission, selectedServiceId to drivetrain, services to parsedMileage,
     * menuExpanded to mileage, parsedDate to vin and parsedCost to plate. Renaming or reordering a
     * slot therefore changes the add-service dialog as well.
     */
    constructor(
        title: MutableState<String>,
        description: MutableState<String>,
        services: List<ServiceDirectoryItem>,
        parsedDate: LocalDate?,
        dateText: MutableState<String>,
        parsedMileage: Int?,
        mileageText: MutableState<String>,
        parsedCost: Double?,
        costText: MutableState<String>,
        notes: MutableState<String>,
        selectedServiceId: MutableState<Long?>,
        menuExpanded: MutableState<Boolean>,
    ) : this(
        2,
        title,
        description,
        dateText,
        parsedMileage,
        mileageText,
        costText,
        notes,
        selectedServiceId,
        services,
        menuExpanded,
        parsedDate,
        parsedCost,
    )

    /**
     * Layout 0, with the two parsed numbers first. Every slot keeps its own meaning, as in layout
     * 1.
     */
    constructor(
        parsedYear: Int?,
        parsedMileage: Int?,
        nickname: MutableState<String>,
        make: MutableState<String>,
        model: MutableState<String>,
        year: MutableState<String>,
        engine: MutableState<String>,
        transmission: MutableState<String>,
        drivetrain: MutableState<String>,
        mileage: MutableState<String>,
        vin: MutableState<String>,
        plate: MutableState<String>,
    ) : this(0, nickname, make, model, parsedYear, year, engine, transmission, drivetrain, parsedMileage, mileage, vin, plate)

    /**
     * Each column has a capped height, 560 dp for the vehicle layouts and 520 dp for the service
     * layout, and scrolls. The field list therefore never grows past the cap, however many fields
     * it holds.
     */
    @Composable
    operator fun invoke() {
        // Any number other than 0 and 1 falls to the service layout. Only the three constructors
        // set it, so in practice that number is 2.
        when (classId) {
            0 -> {
                // These casts hold only because the layout 0 constructor stores an Int? and String
                // states in these slots. The state casts check only that the object is a
                // MutableState; the String element type is not checked.
                val mileageValue = parsedMileage as Int?
                val drivetrainState = drivetrain as MutableState<String>
                val mileageState = mileage as MutableState<String>
                val vinState = vin as MutableState<String>
                val plateState = plate as MutableState<String>
                // In this layout the year field flags text such as 1899 or 2101, which fall
                // outside 1900..2100, and any text the caller could not parse. An empty or blank
                // year shows no error. Mileage flags only text the caller could not parse.
                Column(
                    modifier = Modifier.heightIn(max = 560.dp).verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Each handler is created once for this position and keeps writing to the
                    // state it captured. The caller must therefore pass the same state objects on
                    // every recomposition.
                    OutlinedTextField(
                        value = nickname.value,
                        onValueChange = remember { AddVehicleFieldLambda(nickname) },
                        label = `ComposableSingletons$VehicleDialogsKt`.lambda_22.uncheckedAs(),
                        keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.None),
                        singleLine = true,
                    )
                    // Placeholder content appears only while the field is empty. In this layout
                    // the make, model, engine, transmission and drivetrain fields have one; the
                    // other fields do not.
                    OutlinedTextField(
                        value = make.value,
                        onValueChange = remember { AddVehicleFieldLambda(make) },
                        label = `ComposableSingletons$VehicleDialogsKt`.lambda_23.uncheckedAs(),
                        placeholder = `ComposableSingletons$VehicleDialogsKt`.lambda_24.uncheckedAs(),
                        keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.None),
                        singleLine = true,
                    )
                    OutlinedTextField(
                        value = model.value,
                        onValueChange = remember { AddVehicleFieldLambda(model) },
                        label = `ComposableSingletons$VehicleDialogsKt`.lambda_25.uncheckedAs(),
                        placeholder = `ComposableSingletons$VehicleDialogsKt`.lambda_26.uncheckedAs(),
                        keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.None),
                        singleLine = true,
                    )
                    // The year must parse and lie between 1900 and 2100.
                    OutlinedTextField(
                        value = year.value,
                        onValueChange = remember { AddVehicleFieldLambda(year) },
                        label = `ComposableSingletons$VehicleDialogsKt`.lambda_27.uncheckedAs(),
                        isError = year.value.isNotBlank() && (parsedYear == null || parsedYear !in 1900..2100),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true,
                    )
                    OutlinedTextField(
                        value = engine.value,
                        onValueChange = remember { AddVehicleFieldLambda(engine) },
                        label = `ComposableSingletons$VehicleDialogsKt`.lambda_28.uncheckedAs(),
                        placeholder = `ComposableSingletons$VehicleDialogsKt`.lambda_29.uncheckedAs(),
                        keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.None),
                        singleLine = true,
                    )
                    OutlinedTextField(
                        value = transmission.value,
                        onValueChange = remember { AddVehicleFieldLambda(transmission) },
                        label = `ComposableSingletons$VehicleDialogsKt`.lambda_30.uncheckedAs(),
                        placeholder = `ComposableSingletons$VehicleDialogsKt`.lambda_31.uncheckedAs(),
                        keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.None),
                        singleLine = true,
                    )
                    // The drivetrain, mileage, VIN and plate fields use the cast locals, because
                    // their slots are loosely typed.
                    OutlinedTextField(
                        value = drivetrainState.value,
                        onValueChange = remember { AddVehicleFieldLambda(drivetrainState) },
                        label = `ComposableSingletons$VehicleDialogsKt`.lambda_32.uncheckedAs(),
                        placeholder = `ComposableSingletons$VehicleDialogsKt`.lambda_33.uncheckedAs(),
                        keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.None),
                        singleLine = true,
                    )
                    // A blank mileage is not an error, so an empty or all-space field stays
                    // unflagged even though mileageValue is null. Any other text is flagged
                    // exactly when the caller's parse returned null.
                    OutlinedTextField(
                        value = mileageState.value,
                        onValueChange = remember { AddVehicleFieldLambda(mileageState) },
                        label = `ComposableSingletons$VehicleDialogsKt`.lambda_34.uncheckedAs(),
                        isError = mileageState.value.isNotBlank() && mileageValue == null,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true,
                    )
                    // VIN and plate have no placeholder, no error state and only the default
                    // keyboard options.
                    OutlinedTextField(
                        value = vinState.value,
                        onValueChange = remember { AddVehicleFieldLambda(vinState) },
                        label = `ComposableSingletons$VehicleDialogsKt`.lambda_35.uncheckedAs(),
                        singleLine = true,
                    )
                    OutlinedTextField(
                        value = plateState.value,
                        onValueChange = remember { AddVehicleFieldLambda(plateState) },
                        label = `ComposableSingletons$VehicleDialogsKt`.lambda_36.uncheckedAs(),
                        singleLine = true,
                    )
                }
            }
            // Layout 1 differs from layout 0 in four ways. The year error has no range check, and
            // the year and mileage fields use the default keyboard. There are no placeholders.
            // Each handler is keyed on its state, so passing a new state object builds a new
            // handler.
            1 -> {
                val mileageValue = parsedMileage as Int?
                val drivetrainState = drivetrain as MutableState<String>
                val mileageState = mileage as MutableState<String>
                val vinState = vin as MutableState<String>
                val plateState = plate as MutableState<String>
                Column(
                    modifier = Modifier.heightIn(max = 560.dp).verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Because the handler is keyed, passing a different nickname state replaces
                    // the old handler with one that writes to the new state.
                    OutlinedTextField(
                        value = nickname.value,
                        onValueChange = remember(nickname) { AddVehicleFieldLambda(nickname) },
                        label = `ComposableSingletons$VehicleDialogsKt`.lambda_5.uncheckedAs(),
                        keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.None),
                        singleLine = true,
                    )
                    OutlinedTextField(
                        value = make.value,
                        onValueChange = remember(make) { AddVehicleFieldLambda(make) },
                        label = `ComposableSingletons$VehicleDialogsKt`.lambda_6.uncheckedAs(),
                        keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.None),
                        singleLine = true,
                    )
                    OutlinedTextField(
                        value = model.value,
                        onValueChange = remember(model) { AddVehicleFieldLambda(model) },
                        label = `ComposableSingletons$VehicleDialogsKt`.lambda_7.uncheckedAs(),
                        keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.None),
                        singleLine = true,
                    )
                    // Any parsed year counts here: 1850 is accepted in this layout, while layout 0
                    // flags it.
                    OutlinedTextField(
                        value = year.value,
                        onValueChange = remember(year) { AddVehicleFieldLambda(year) },
                        label = `ComposableSingletons$VehicleDialogsKt`.lambda_8.uncheckedAs(),
                        isError = year.value.isNotBlank() && parsedYear == null,
                        singleLine = true,
                    )
                    OutlinedTextField(
                        value = engine.value,
                        onValueChange = remember(engine) { AddVehicleFieldLambda(engine) },
                        label = `ComposableSingletons$VehicleDialogsKt`.lambda_9.uncheckedAs(),
                        keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.None),
                        singleLine = true,
                    )
                    OutlinedTextField(
                        value = transmission.value,
                        onValueChange = remember(transmission) { AddVehicleFieldLambda(transmission) },
                        label = `ComposableSingletons$VehicleDialogsKt`.lambda_10.uncheckedAs(),
                        keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.None),
                        singleLine = true,
                    )
                    OutlinedTextField(
                        value = drivetrainState.value,
                        onValueChange = remember(drivetrainState) { AddVehicleFieldLambda(drivetrainState) },
                        label = `ComposableSingletons$VehicleDialogsKt`.lambda_11.uncheckedAs(),
                        keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.None),
                        singleLine = true,
                    )
                    // Mileage follows the same rule as in layout 0: blank text is allowed, and
                    // other text is flagged when the caller's parse gave null.
                    OutlinedTextField(
                        value = mileageState.value,
                        onValueChange = remember(mileageState) { AddVehicleFieldLambda(mileageState) },
                        label = `ComposableSingletons$VehicleDialogsKt`.lambda_12.uncheckedAs(),
                        isError = mileageState.value.isNotBlank() && mileageValue == null,
                        singleLine = true,
                    )
                    OutlinedTextField(
                        value = vinState.value,
                        onValueChange = remember(vinState) { AddVehicleFieldLambda(vinState) },
                        label = `ComposableSingletons$VehicleDialogsKt`.lambda_13.uncheckedAs(),
                        singleLine = true,
                    )
                    OutlinedTextField(
                        value = plateState.value,
                        onValueChange = remember(plateState) { AddVehicleFieldLambda(plateState) },
                        label = `ComposableSingletons$VehicleDialogsKt`.lambda_14.uncheckedAs(),
                        singleLine = true,
                    )
                }
            }
            else -> {
                // These slots hold the service-dialog values placed there by the layout 2
                // constructor. The List cast checks only that the object is a List.
                val services = parsedMileage as List<ServiceDirectoryItem>
                val parsedDate = vin as LocalDate?
                val parsedCost = plate as Double?
                val selectedServiceId = drivetrain as MutableState<Long?>
                // menuExpanded is shared by the picker button, which sets it, and the menu, which
                // clears it on dismiss.
                val menuExpanded = mileage as MutableState<Boolean>
                Column(
                    modifier = Modifier.heightIn(max = 520.dp).verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // This layout writes through inline lambdas rather than AddVehicleFieldLambda,
                    // with the same effect. Each lambda is rebuilt when its state object changes.
                    OutlinedTextField(
                        value = nickname.value,
                        onValueChange = remember(nickname) { { value: String -> nickname.value = value } },
                        label = { VehicleMaintenanceLambda4(27).uncheckedAs<@Composable () -> Unit>()() },
                        keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.None),
                        singleLine = true,
                    )
                    // The description field is not single-line, so its text can span several
                    // lines. The same holds for the notes field at the end.
                    OutlinedTextField(
                        value = make.value,
                        onValueChange = remember(make) { { value: String -> make.value = value } },
                        label = { VehicleMaintenanceLambda4(28).uncheckedAs<@Composable () -> Unit>()() },
                        keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.None),
                    )
                    // Service picker, shown only when the directory has entries.
                    if (services.isNotEmpty()) {
                        Box(modifier = Modifier.fillMaxWidth()) {
                            // Matches each service's id against the selected id. The result is
                            // null when nothing is chosen or when the chosen id is no longer in
                            // services. It is passed to the button's content.
                            val selected = services.firstOrNull { it.id == selectedServiceId.value }
                            // Opening the menu only sets menuExpanded. The menu content also
                            // receives selectedServiceId, services and that flag.
                            OutlinedButton(
                                onClick = remember { { menuExpanded.value = true } },
                                modifier = Modifier.fillMaxWidth(),
                                content =
                                    rememberComposableLambda(
                                        817739341,
                                        true,
                                        `RalroTecRootKt$RalroTecRoot$5$1$1$2$2`(11, selected),
                                    ).uncheckedAs<@Composable RowScope.() -> Unit>(),
                            )
                            // Dismissing the menu, for example by tapping outside it, sets the
                            // flag back to false.
                            DropdownMenu(
                                expanded = menuExpanded.value,
                                onDismissRequest = remember { { menuExpanded.value = false } },
                                content =
                                    rememberComposableLambda(
                                        -1398561670,
                                        true,
                                        `VehicleServiceRecordsKt$AddServiceDialog$4$1$3$4`(selectedServiceId, services, menuExpanded),
                                    ).uncheckedAs<@Composable ColumnScope.() -> Unit>(),
                            )
                        }
                    }
                    // Shows the date text from the model slot. It is flagged when the text is not
                    // blank and parsedDate is null.
                    OutlinedTextField(
                        value = model.value,
                        onValueChange = remember(model) { { value: String -> model.value = value } },
                        label = { VehicleMaintenanceLambda4(22).uncheckedAs<@Composable () -> Unit>()() },
                        isError = model.value.isNotBlank() && parsedDate == null,
                        singleLine = true,
                    )
                    // Shows the mileage text from the year slot. It is checked against the
                    // parsedYear slot, which holds the parsed mileage in this layout, so
                    // unparsable text is flagged.
                    OutlinedTextField(
                        value = year.value,
                        onValueChange = remember(year) { { value: String -> year.value = value } },
                        label = { VehicleMaintenanceLambda4(23).uncheckedAs<@Composable () -> Unit>()() },
                        isError = year.value.isNotBlank() && parsedYear == null,
                        singleLine = true,
                    )
                    // Shows the cost text, checked against parsedCost. There is no range check, so
                    // any value the caller parsed passes.
                    OutlinedTextField(
                        value = engine.value,
                        onValueChange = remember(engine) { { value: String -> engine.value = value } },
                        label = { VehicleMaintenanceLambda4(24).uncheckedAs<@Composable () -> Unit>()() },
                        isError = engine.value.isNotBlank() && parsedCost == null,
                        singleLine = true,
                    )
                    // The notes field has no error state and is not single-line.
                    OutlinedTextField(
                        value = transmission.value,
                        onValueChange = remember(transmission) { { value: String -> transmission.value = value } },
                        label = { VehicleMaintenanceLambda4(25).uncheckedAs<@Composable () -> Unit>()() },
                        keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.None),
                    )
                }
            }
        }
    }
}
