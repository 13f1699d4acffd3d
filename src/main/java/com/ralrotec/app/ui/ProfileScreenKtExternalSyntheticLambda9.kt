/*
 * Maps a single input to a key, a new ImageView or a random number, depending on the classId fixed
 * at construction. The key cases read an id from a vehicle, diagnostic, service, part, schedule,
 * notice or directory item. Some of them add a text prefix, so equal ids from different record
 * kinds give different strings. The view cases take a Context and return an ImageView set up
 * either to crop or to fit. Each input is cast to the type its branch expects, so a wrong input
 * throws ClassCastException.
 */
package com.ralrotec.app.ui

import android.content.Context
import android.widget.ImageView
import com.ralrotec.app.community.CommunityServerNotification
import com.ralrotec.app.data.DiagnosticRecordEntity
import com.ralrotec.app.data.InstalledPartEntity
import com.ralrotec.app.data.MaintenanceScheduleEntity
import com.ralrotec.app.data.ServiceRecordEntity
import com.ralrotec.app.data.VehicleEntity
import com.ralrotec.app.service.ServiceDirectoryItem
import kotlin.random.Random

// Shared one-argument lambda; classId selects key providers, view factories and helpers.
class ProfileScreenKtExternalSyntheticLambda9(val classId: Int) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        // Any classId outside 0..20 reaches the else branch, which returns true only when value is
        // null.
        when (classId) {
            // Returns the raw id unchanged, so the result has whatever type VehicleEntity.id has.
            0 -> {
                val vehicle = value as VehicleEntity
                return vehicle.id
            }
            1 -> {
                val context = value as Context
                // Cases 1, 3, 7 and 9 build the same view; CENTER_CROP fills the view and crops
                // whatever overflows.
                val imageView = ImageView(context)
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                return imageView
            }
            2 -> {
                val context = value as Context
                val imageView = ImageView(context)
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                // With FIT_CENTER, adjustViewBounds lets the view resize to keep the drawable's
                // aspect ratio; cases 2 and 8 are identical.
                imageView.adjustViewBounds = true
                return imageView
            }
            3 -> {
                val context = value as Context
                val imageView = ImageView(context)
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                return imageView
            }
            4 -> {
                val notice = value as CommunityServerNotification
                // For example, a notice with id 7 gives community_notice_7.
                return "community_notice_" + notice.id
            }
            5 -> {
                val diagnostic = value as DiagnosticRecordEntity
                // The prefixes keep equal ids apart: a diagnostic and a vehicle that both have id
                // 5 give notice_diag_5 and notice_car_5.
                return "notice_diag_" + diagnostic.id
            }
            6 -> {
                val car = value as VehicleEntity
                return "notice_car_" + car.id
            }
            7 -> {
                val context = value as Context
                val imageView = ImageView(context)
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                return imageView
            }
            8 -> {
                val context = value as Context
                val imageView = ImageView(context)
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                imageView.adjustViewBounds = true
                return imageView
            }
            9 -> {
                val context = value as Context
                val imageView = ImageView(context)
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                return imageView
            }
            10 -> {
                val item = value as ServiceDirectoryItem
                // Case 10 adds the pending- prefix while case 11 returns the bare id, so the same
                // item gets a different key in each case.
                return "pending-" + item.id
            }
            11 -> {
                val item = value as ServiceDirectoryItem
                return item.id
            }
            12 -> {
                val diagnostic = value as DiagnosticRecordEntity
                // With id 3, case 12 gives active_3 and case 13 gives resolved_3.
                return "active_" + diagnostic.id
            }
            13 -> {
                val diagnostic = value as DiagnosticRecordEntity
                return "resolved_" + diagnostic.id
            }
            14 -> {
                val part = value as InstalledPartEntity
                return part.id
            }
            15 -> {
                // Cases 15 and 19 return the same id, as do cases 16 and 17.
                val service = value as ServiceRecordEntity
                return service.id
            }
            16 -> {
                val schedule = value as MaintenanceScheduleEntity
                return schedule.id
            }
            17 -> {
                val schedule = value as MaintenanceScheduleEntity
                return schedule.id
            }
            18 -> {
                val historyItem = value as `VehicleScreenKt$VehicleHistoryScreen$HistoryItem`
                val service = historyItem.service
                // A history item that has a service is keyed by that service even if it also
                // carries a diagnostic; if neither is set, the !! on diagnostic throws
                // NullPointerException.
                if (service != null) {
                    return "service_" + service.id
                }
                val diagnostic = historyItem.diagnostic!!
                return "diagnostic_" + diagnostic.id
            }
            19 -> {
                val service = value as ServiceRecordEntity
                return service.id
            }
            // nextInt(2147418112) yields 0..2147418111, and adding 65536 tops out at exactly
            // 2147483647, so the sum never overflows.
            20 -> {
                // Random id in the range 65536..Int.MAX_VALUE
                return Random.Default.nextInt(2147418112) + 65536
            }
            else -> return value == null
        }
    }
}
