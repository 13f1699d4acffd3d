/*
 * Emits the dropdown rows for choosing a service into serviceIdState, in one of two modes set by
 * the constructor. Mode 0 lists ServiceDirectoryItem entries after a leading row that clears the
 * choice. Mode 1 lists (id, name) pairs and has no clear row. Every row stores the chosen id as a
 * string in serviceIdState and then collapses the menu by setting serviceMenuExpanded to false. An
 * empty string, which toLongOrNull turns into null, stands for no service.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.text.style.TextOverflow
import com.ralrotec.app.service.ServiceDirectoryItem

/**
 * The list is stored untyped; invoke casts it to the element type that matches classId, so the two
 * must stay paired.
 */
class VehicleServiceRecordsAddServiceDialogMenu private constructor(
    val classId: Int,
    val serviceIdState: MutableState<String>,
    val directoryServices: List<*>,
    val serviceMenuExpanded: MutableState<Boolean>,
) {
    constructor(
        serviceIdState: MutableState<String>,
        directoryServices: List<ServiceDirectoryItem>,
        serviceMenuExpanded: MutableState<Boolean>,
    ) : this(0, serviceIdState, directoryServices, serviceMenuExpanded)

    constructor(
        directoryServices: List<Pair<Int, String>>,
        serviceIdState: MutableState<String>,
        serviceMenuExpanded: MutableState<Boolean>,
    ) : this(1, serviceIdState, directoryServices, serviceMenuExpanded)

    @Composable
    @Suppress("UNCHECKED_CAST")
    fun ColumnScope.invoke() {
        when (classId) {
            0 -> {
                run {
                    // The clear row writes an empty id, which the save handlers read as no linked
                    // service.
                    val enabledAction = remember(serviceIdState) {
                        {
                            serviceIdState.value = ""
                            serviceMenuExpanded.value = false
                            Unit
                        }

                    }
                    DropdownMenuItem(
                        text = ComposableSingletonsVehicleServiceRecordsKt.lambda9,
                        onClick = enabledAction,
                    )
                }
                for (item in directoryServices as List<ServiceDirectoryItem>) {
                    run {
                        // Keying on item gives each row its own remembered handler that still
                        // captures the right id when the list changes.
                        val enabledAction = remember(serviceIdState, item) {
                            {
                                serviceIdState.value = item.id.toString()
                                serviceMenuExpanded.value = false
                                Unit
                            }

                        }
                        // For name "Oil", priceFrom 500 and priceTo 900, the row reads "Oil •
                        // 500-900 ₽", wrapped to at most two lines.
                        DropdownMenuItem(
                            text = {
                                Text(
                                    text = "${item.name} • ${item.priceFrom}-${item.priceTo} ₽",
                                    maxLines = 2,
                                    overflow = TextOverflow.Ellipsis,
                                )
                            },
                            onClick = enabledAction,
                        )
                    }
                }
            }
            else -> {
                run {
                    for (pair in directoryServices as List<Pair<Int, String>>) {
                        run {
                            val enabledAction = remember(serviceIdState, pair) {
                                {
                                    // The pair's Int key becomes the stored string, e.g. (7,
                                    // "Tyres") stores "7".
                                    serviceIdState.value = pair.first.toString()
                                    serviceMenuExpanded.value = false
                                    Unit
                                }

                            }
                            DropdownMenuItem(
                                text = {
                                    Text(text = pair.second, maxLines = 2, overflow = TextOverflow.Ellipsis)
                                },
                                onClick = enabledAction,
                            )
                        }
                    }
                }
            }
        }
    }
}
