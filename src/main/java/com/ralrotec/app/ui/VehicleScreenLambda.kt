/*
 * Renders one of two small Compose UIs from a single callable object, chosen by which constructor
 * built it. The tab form reads a shared MutableIntState and bolds its label when that state equals
 * its own index. The card form edits one entry of a shared list held in a MutableState. Every edit
 * or removal assigns a freshly built list to that state rather than changing the old list.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp

/**
 * classId 0: label of a tab button, bold when [index] is the selected tab.
 * classId 1: card content editing the fields of the position [index] in a list of entries.
 */
class VehicleScreenLambda private constructor(
    private val classId: Int,
    private val index: Int,
    private val name: String,
    private val state: MutableState<*>
) {
    /**
     * Tags the instance as the tab label (classId 0) and keeps the selected-tab state as the
     * shared state.
     */
    constructor(index: Int, selectedTab: MutableIntState, name: String) : this(0, index, name, selectedTab)

    /**
     * Tags the instance as the list-entry card (classId 1). The parameter types appear in a
     * different order from the tab constructor, which keeps the two overloads apart.
     */
    constructor(name: String, items: MutableState<*>, index: Int) : this(1, index, name, items)

    /**
     * The scope argument is never read.
     */
    @Composable
    operator fun invoke(scope: Any?): Any? {
        // Any classId other than 0 takes the card branch.
        if (classId == 0) {
            // Reading intValue during composition re-renders the label when the selection changes:
            // with the state at 2, only the label built with index 2 is bold.
            val isSelected = (state as MutableIntState).intValue == index
            Text(
                text = name,
                style = MaterialTheme.typography.labelMedium,
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                maxLines = 1,
            )
        } else {
            // The cast depends on the second constructor being given a state that holds a list of
            // strings.
            @Suppress("UNCHECKED_CAST")
            val items = state as MutableState<List<String>>

            Column(
                modifier = Modifier.padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Header
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // Shows the position counting from one, so index 0 reads as 1.
                    Text("Позиция ${index + 1}", fontWeight = FontWeight.SemiBold)
                    // The remove button appears only while more than one entry exists, so this
                    // card never empties the list.
                    if (items.value.size > 1) {
                        // Given ["a","b","c"] and index 1, the filter builds ["a","c"] and stores
                        // that new list.
                        TextButton(onClick = {
                            items.value = items.value.filterIndexed { i, _ -> i != index }
                        }, content = `ComposableSingletons$VehicleMaintenanceKt`.lambda_14.uncheckedAs())
                    }
                }

                // Shows slot 0 taken from name. An edit copies the list, replaces element index
                // with the result of withField, and assigns the copy back to the state.
                OutlinedTextField(
                    value = field(name, 0),
                    onValueChange = { value ->
                        items.value = items.value.toMutableList().also { it[index] = withField(it[index], 0, value) }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    label = `ComposableSingletons$VehicleMaintenanceKt`.lambda_15.uncheckedAs(),
                    keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.None),
                    singleLine = true,
                )

                // Same copy-and-assign pattern for slot 1, with default keyboard options.
                OutlinedTextField(
                    value = field(name, 1),
                    onValueChange = { value ->
                        items.value = items.value.toMutableList().also { it[index] = withField(it[index], 1, value) }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    label = `ComposableSingletons$VehicleMaintenanceKt`.lambda_16.uncheckedAs(),
                    singleLine = true,
                )

                // Same pattern for slot 2.
                OutlinedTextField(
                    value = field(name, 2),
                    onValueChange = { value ->
                        items.value = items.value.toMutableList().also { it[index] = withField(it[index], 2, value) }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    label = `ComposableSingletons$VehicleMaintenanceKt`.lambda_17.uncheckedAs(),
                    singleLine = true,
                )
            }
        }
        // Both branches return Unit.
        return Unit
    }
}
