/*
 * Draws one lazy-list item in one of three layouts, chosen by which public constructor built the
 * object: a vehicle history header with an export button, a market header with an icon button, or
 * a full-width button. Each constructor fixes a mode number and stores its lists or states in the
 * untyped services and installedParts fields, which invoke casts back to the matching type. The
 * exporting flag and onExportPdf callback reach every layout.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

// Lazy list item content; the mode selects which of the three layouts is drawn.
class VehicleHistoryItemContent private constructor(
    private val mode: Int,
    private val exporting: Boolean,
    private val services: Any,
    private val onExportPdf: () -> Unit,
    private val installedParts: Any,
) {

    /**
     * Builds mode 2 from two mutable states; any mode other than 0 or 1 takes the else branch.
     */
    constructor(
        services: MutableState<*>,
        installedParts: MutableState<*>,
        onExportPdf: () -> Unit,
        exporting: Boolean,
    ) : this(2, exporting, services, onExportPdf, installedParts)

    /**
     * Builds mode 0 from two plain lists, used only for their emptiness.
     */
    constructor(
        exporting: Boolean,
        services: List<*>,
        installedParts: List<*>,
        onExportPdf: () -> Unit,
    ) : this(0, exporting, services, onExportPdf, installedParts)

    /**
     * Builds mode 1; services must hold a Boolean, since that branch casts it to
     * MutableState<Boolean> and writes true into it.
     */
    constructor(
        exporting: Boolean,
        onExportPdf: () -> Unit,
        services: MutableState<*>,
        installedParts: State<*>,
    ) : this(1, exporting, services, onExportPdf, installedParts)

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Each constructor pairs its mode with matching argument types, so the casts in each
        // branch hold for objects built through them.
        when (mode) {
            0 -> {
                val services = services as List<*>
                val installedParts = installedParts as List<*>
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = "История автомобиля",
                        style = MaterialTheme.typography.titleLarge,
                        fontWeight = FontWeight.Bold,
                    )
                    // Disabled while an export runs or when both lists are empty; for example,
                    // zero services and one installed part still enables it.
                    OutlinedButton(
                        onClick = onExportPdf,
                        enabled = !exporting && (services.isNotEmpty() || installedParts.isNotEmpty()),
                        content = { VehicleHistoryExportLabel(exporting) },
                    )
                }
            }
            1 -> {
                // Generic types are erased, so these casts check only the State and MutableState
                // wrappers at runtime; the Boolean element type is not verified here.
                val state = services as MutableState<Boolean>
                val state1 = installedParts as State<Boolean>
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The weight lets the text column fill whatever width the icon button leaves,
                    // pushing the button to the row's end.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = "Маркет",
                            style = MaterialTheme.typography.headlineMedium,
                            fontWeight = FontWeight.Bold,
                        )
                        Text(text = "Запчасти от владельцев для владельцев")
                    }
                    // While exporting, a click calls onExportPdf; otherwise it sets the services
                    // state to true. The lambda is rebuilt only when exporting or onExportPdf
                    // changes.
                    val onClick = remember(exporting, onExportPdf) {
                        { if (exporting) onExportPdf() else state.value = true }
                    }
                    IconButton(
                        onClick = onClick,
                        content = { ServicesIconContent(state1) },
                    )
                }
            }
            else -> {
                val state = services as MutableState<*>
                val state1 = installedParts as MutableState<*>
                // The handler is rebuilt when exporting, the services state or the callback
                // changes.
                val onClick = remember(exporting, state, onExportPdf) {
                    VehicleHistoryPdfClick(exporting, onExportPdf, state1, state)
                }
                Button(
                    onClick = onClick,
                    modifier = Modifier.fillMaxWidth(),
                    content = VehicleHistoryButtonLabel(1, exporting).uncheckedAs(),
                )
            }
        }
    }
}

@Composable
private fun VehicleHistoryExportLabel(exporting: Boolean) {
    // While exporting, a 16 dp spinner replaces the "Экспорт" label inside the button.
    if (exporting) {
        CircularProgressIndicator(
            modifier = Modifier.size(16.dp),
            strokeWidth = 2.dp,
        )
    } else {
        Text(text = "Экспорт")
    }
}
