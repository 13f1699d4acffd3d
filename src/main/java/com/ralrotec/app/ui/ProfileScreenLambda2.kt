/*
 * Bundles seven single-argument callbacks in one class. classId picks a branch, which casts the
 * three captured values and the argument p0 to the types that branch needs. The branches store a
 * picked avatar URI, launch a view-model job for an ad with a reason string, fill two lazy lists,
 * launch a job for a vehicle, align a maintenance schedule with a service record, and save a
 * diagnostic record. A classId that does not match the captured values only fails when invoked,
 * with a ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.runtime.MutableState
import com.ralrotec.app.ui.ComposableLambdaImpl
import androidx.compose.runtime.snapshots.`GlobalSnapshot$1$1$1`
import androidx.compose.ui.layout.`RootMeasurePolicy$measure$4`
import com.ralrotec.app.ui.ViewModelScopeBridge as Lifecycle
import com.ralrotec.app.data.DiagnosticRecordEntity
import com.ralrotec.app.data.MaintenanceScheduleEntity
import com.ralrotec.app.data.MarketplaceAdEntity
import com.ralrotec.app.data.ServiceRecordEntity
import com.ralrotec.app.data.VehicleEntity
import kotlinx.coroutines.JobKt
import kotlinx.coroutines.android.`HandlerContext$scheduleResumeAfterDelay$1`

class ProfileScreenLambda2(val first: Any?, val second: Any?, val third: Any?, val classId: Int) : Function1<Any?, Unit> {

    /**
     * Stores otherState second and state third, and branch 2 casts them back by the same
     * positions, so the caller's order of state then otherState is kept and classId is fixed to 2.
     */
    constructor(items: ArrayList<*>, state: MutableState<*>, otherState: MutableState<*>) : this(items, otherState, state, 2)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?) {
        when (classId) {
            0 -> {
                val context = first as Context
                val preferences = second as SharedPreferences
                val avatarState = third as MutableState<Any?>
                val uri = p0 as Uri?
                if (uri != null) {
                    try {
                        context.contentResolver.takePersistableUriPermission(uri, 1)
                    } catch (e: SecurityException) {
                        // The URI is still used when its permission cannot be persisted.
                    }
                    // The state changes at once for the UI, while apply writes the same string to
                    // the preferences under avatar_uri asynchronously.
                    avatarState.value = uri.toString()
                    preferences.edit().putString("avatar_uri", uri.toString()).apply()
                }
            }
            1 -> {
                val viewModel = first as LancerViewModel
                val ad = second as MarketplaceAdEntity
                val dialogState = third as MutableState<Any?>
                val reason = p0 as String
                val adId: Long? = ad.id
                // The job runs in the view model's scope, so the dialog is closed without waiting
                // for it; the null sits in the slot where branch 2 of ProfileScreenLambda4 passes
                // a message id.
                JobKt.`launch$default`(Lifecycle.getViewModelScope(viewModel), null,
                        `OnBackInstance$job$1`(viewModel, adId, null, reason, null, 18), 3)
                dialogState.value = false
            }
            2 -> {
                val items = first as ArrayList<*>
                val state = third as MutableState<*>
                val otherState = second as MutableState<*>
                val content = p0 as LazyListIntervalContent
                // An empty list gets a placeholder item; items is still called below, but with
                // size 0 it adds nothing, so only the placeholder shows.
                if (items.isEmpty()) {
                    LazyListIntervalContent.`item$default`(content,
                            `ComposableSingletons$VehicleInstalledPartsKt`.lambda_20)
                }
                val keyLambda = ProfileScreenLambda9(15)
                val size = items.size
                val key = `HandlerContext$scheduleResumeAfterDelay$1`(4, keyLambda, items)
                val contentType = `RootMeasurePolicy$measure$4`(8, items)
                val itemContent = `MarketplaceScreenKt$MarketplaceScreen$lambda$407$lambda$406$$inlined$items$default$4`(items,
                        state, otherState)
                // Adds one item per element, each built with both states; keys and content types
                // come from the wrappers built above over the same list.
                content.items(size, key, contentType, ComposableLambdaImpl(-632812321, itemContent, true))
            }
            3 -> {
                val entries = first as List<*>
                val record = second as ServiceRecordEntity
                val onEntryClick = third as Function1<*, *>
                val content = p0 as LazyListIntervalContent
                // The header built from record is always added first, so an empty entries list
                // still shows it.
                val header = `VehicleInstalledPartsKt$AddInstalledPartDialog$5$1$9`(record, 2)
                LazyListIntervalContent.`item$default`(content, ComposableLambdaImpl(456910770, header, true))
                val keyLambda = ProfileScreenLambda9(16)
                val size = entries.size
                val key = `HandlerContext$scheduleResumeAfterDelay$1`(6, keyLambda, entries)
                val contentType = `GlobalSnapshot$1$1$1`(19, entries)
                val itemContent = `ProfileScreenKt$ProfileScreen$lambda$48$lambda$47$$inlined$items$default$4`(entries,
                        onEntryClick, 2)
                content.items(size, key, contentType, ComposableLambdaImpl(-632812321, itemContent, true))
            }
            4 -> {
                val viewModel = first as LancerViewModel
                val onDeleted = second as Function0<*>
                val dialogState = third as MutableState<Any?>
                val vehicle = p0 as VehicleEntity
                // The vehicle job is launched, and then the dialog is closed and onDeleted runs,
                // without waiting for the job to finish.
                JobKt.`launch$default`(Lifecycle.getViewModelScope(viewModel), null,
                        `OnBackInstance$job$1`(vehicle, viewModel, null, 17), 3)
                dialogState.value = false
                onDeleted.invoke()
            }
            5 -> {
                val viewModel = first as LancerViewModel
                val record = second as ServiceRecordEntity
                val scheduleState = third as MutableState<Any?>
                val schedule = p0 as MaintenanceScheduleEntity
                // Only the last-service fields change: a record at mileage 120000 on epoch day
                // 19800 gives a copy with lastMileage 120000 and lastDateEpochDay 19800, with
                // every other field kept.
                val updatedSchedule = schedule.copy(lastMileage = record.mileage, lastDateEpochDay = record.dateEpochDay)
                JobKt.`launch$default`(Lifecycle.getViewModelScope(viewModel), null,
                        `LancerViewModel$addMaintenanceSchedule$1`(viewModel, updatedSchedule, null, 1), 3)
                // Null is written once the add job is launched, not after it completes.
                scheduleState.value = null
            }
            else -> {
                val viewModel = first as LancerViewModel
                val vehicle = second as VehicleEntity
                val dialogState = third as MutableState<Any?>
                val record = p0 as DiagnosticRecordEntity
                viewModel.addDiagnostic(record)
                // Mileage only moves forward: a vehicle at 50000 with a record at 52000 is updated
                // to 52000, while a record at 48000 or 50000 leaves the vehicle unchanged.
                if (record.mileage > vehicle.mileage) {
                    viewModel.updateVehicle(vehicle.copy(mileage = record.mileage))
                }
                dialogState.value = false
            }
        }
    }
}
