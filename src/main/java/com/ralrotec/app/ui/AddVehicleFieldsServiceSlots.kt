package com.ralrotec.app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.style.TextOverflow
import com.ralrotec.app.service.ServiceDirectoryItem

// The two compiled lambdas the add-service form of AddVehicleFields (classId 2) hands to its service picker.

/** Label of the picker button: the slot of RalroTecRootLambda for [id] ("Сервис: …" for 11). */
internal class `RalroTecRootKt$RalroTecRoot$5$1$1$2$2`(private val id: Int, private val target: Any?) :
    Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) =
        composeWith(composer as Composer) { RalroTecRootLambda(id, target)(scope) }
}

/** Items of the picker menu: one per directory service; a pick stores its id and closes the menu. */
internal class `VehicleServiceRecordsKt$AddServiceDialog$4$1$3$4`(
    private val selectedServiceId: MutableState<Long?>,
    private val services: List<ServiceDirectoryItem>,
    private val menuExpanded: MutableState<Boolean>,
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) = composeWith(composer as Composer) {
        (scope as ColumnScope)
        for (item in services) {
            DropdownMenuItem(
                text = { Text(text = item.name, maxLines = 2, overflow = TextOverflow.Ellipsis) },
                onClick = {
                    selectedServiceId.value = item.id
                    menuExpanded.value = false
                },
            )
        }
    }
}
