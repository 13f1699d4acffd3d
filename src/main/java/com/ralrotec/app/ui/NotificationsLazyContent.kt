/*
 * Builds the notifications screen as LazyColumn content, reading the State lists each time invoke
 * runs and emitting sections in a fixed order: heading, summary card, unread server notifications,
 * unread messages, open diagnostics, maintenance dates, then an empty-state text. The diagnostic
 * filter on status and dismissedKeys is applied here, so the summary card, the diagnostics section
 * and the empty check all work on the same set. Taps go to CommunityNotificationAction with
 * classId 0 for notifications, and to VehicleNotificationAction with classId 0 for diagnostics or
 * 2 for maintenance, which call the view model and the navigation callbacks passed in.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralrotec.app.community.CommunityServerNotification
import com.ralrotec.app.data.DiagnosticRecordEntity
import com.ralrotec.app.data.MaintenanceScheduleEntity
import com.ralrotec.app.data.VehicleEntity
import java.time.LocalDate

// Content of the notifications LazyColumn
internal class NotificationsLazyContent(
    private val unreadMessages: List<*>,
    private val diagnostics: State<List<DiagnosticRecordEntity>>,
    private val notifications: State<List<CommunityServerNotification>>,
    private val model: LancerViewModel,
    private val onOpenCommunity: () -> Unit,
    private val onOpenInbox: () -> Unit,
    private val dismissedKeys: State<List<String>>,
    private val onOpenVehicle: (VehicleEntity, Int) -> Unit,
    private val upcomingMaintenance: State<List<Pair<VehicleEntity, MaintenanceScheduleEntity>>>,
    private val today: Long,
) : Function1<LazyListScope, Unit> {
    /**
     * The parameter is the LazyListScope, and with() makes every item and items call below add to
     * it; the order of these calls is the order on screen.
     */
    override fun invoke(LazyColumn: LazyListScope) = with(LazyColumn) {
        // The heading is always emitted, even when every section below is empty.
        item {
            Text(
                text = "Poruke",
                fontWeight = FontWeight.Black,
                fontSize = 22.sp,
                letterSpacing = (-0.5).sp,
                color = LancerTextPrimary,
                modifier = Modifier.padding(top = 2.dp, bottom = 4.dp)
            )
        }
        
        // Summary card, shown while anything still needs attention
        if (unreadMessages.isNotEmpty() || diagnostics.value.any { it.status != "resolved" && "diagnostic_${it.id}" !in dismissedKeys.value } || notifications.value.any { !it.isRead }) {
             // Like diagItems below, this condition applies dismissedKeys, so dismissed
             // diagnostics do not count here.
             item {
                // The card has no click handler, and its text is the same whichever of the three
                // conditions made it appear; the clickable entries further down carry the actions.
                Card(
                    shape = RoundedCornerShape(16.dp),
                    colors = CardDefaults.cardColors(containerColor = LancerSurface),
                    elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
                    border = BorderStroke(1.dp, LancerStroke),
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Column(modifier = Modifier.padding(16.dp)) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Box(
                                modifier = Modifier
                                    .size(10.dp)
                                    .clip(CircleShape)
                                    .background(Color(0xFF3B82F6))
                            )
                            Spacer(Modifier.width(10.dp))
                            Text(
                                text = "Nove poruke",
                                fontWeight = FontWeight.Bold,
                                fontSize = 15.sp,
                                letterSpacing = (-0.2).sp,
                                color = LancerTextPrimary,
                                modifier = Modifier.weight(1f)
                            )
                        }
                        Spacer(Modifier.height(6.dp))
                        Text(
                            text = "U apliciranjima za kuponi ili uzorke imate odgovor.",
                            color = LancerTextSecondary,
                            fontSize = 13.sp,
                            lineHeight = 18.sp
                        )
                    }
                }
            }
        }

        // Unread notifications from the server
        val unreadNotifications = notifications.value.filter { !it.isRead }
        // unreadNotifications is computed once and reused by the final empty-state check, so this
        // section and that check always see the same unread set.
        if (unreadNotifications.isNotEmpty()) {
            item { Text("Nepročitane obavijesti", color = LancerOrange, fontSize = 12.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 8.dp)) }
            // Each notification id becomes the item key, and LazyColumn throws if two items share
            // a key. The card's onClick is a CommunityNotificationAction with classId 0, which
            // marks this id read on the view model and then calls onOpenCommunity.
            items(unreadNotifications, key = { it.id }, contentType = { 6 }) { notification ->
                Card(
                    onClick = CommunityNotificationAction(model, notification, onOpenCommunity, 0),
                    shape = RoundedCornerShape(16.dp),
                    colors = CardDefaults.cardColors(containerColor = LancerOrange.copy(alpha = 0.06f)),
                    elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
                    border = BorderStroke(1.dp, LancerOrange.copy(alpha = 0.2f)),
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.Top) {
                        Box(modifier = Modifier.size(10.dp).clip(CircleShape).background(LancerOrange))
                        Spacer(Modifier.width(10.dp))
                        Column(modifier = Modifier.weight(1f)) {
                            Text(notification.title, fontWeight = FontWeight.Bold, fontSize = 14.sp, color = LancerTextPrimary)
                            Spacer(Modifier.height(3.dp))
                            Text(notification.body, color = LancerTextSecondary, fontSize = 13.sp, lineHeight = 18.sp)
                            Spacer(Modifier.height(8.dp))
                            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                                // The button builds its own handler with the same arguments as the
                                // card, so tapping either runs the same mark-read-then-open
                                // sequence; once the view model reports the notification as read,
                                // the filter above drops it from this section.
                                Button(onClick = CommunityNotificationAction(model, notification, onOpenCommunity, 0),
                                    modifier = Modifier.wrapContentWidth(),
                                    shape = RoundedCornerShape(10.dp),
                                    colors = ButtonDefaults.buttonColors(containerColor = LancerOrange),
                                    contentPadding = PaddingValues(horizontal = 14.dp, vertical = 7.dp)
                                ) {
                                    Text("Vidi odgovor", color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                                }
                            }
                        }
                    }
                }
            }
        }

        // Unread messages, opens the inbox
        if (unreadMessages.isNotEmpty()) {
            // One card stands for all unread messages: only whether the list is empty is checked,
            // never its size or elements. The tap goes through Modifier.clickable rather than
            // Card's onClick and calls onOpenInbox directly.
            item {
                Card(
                    shape = RoundedCornerShape(12.dp),
                    colors = CardDefaults.cardColors(containerColor = Color(0xFF3B82F6).copy(alpha = 0.1f)),
                    elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
                    border = BorderStroke(1.dp, Color(0xFF3B82F6).copy(alpha = 0.3f)),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onOpenInbox() }
                ) {
                    Row(modifier = Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                        Box(modifier = Modifier.size(8.dp).clip(CircleShape).background(Color(0xFF3B82F6)))
                        Spacer(Modifier.width(12.dp))
                        Column(modifier = Modifier.weight(1f)) {
                            Text("Nove poruke", color = LancerTextPrimary, fontWeight = FontWeight.SemiBold, fontSize = 13.sp)
                            Text("Poslali ste poruku. Odgovor stiže ovdje.", color = LancerTextSecondary, fontSize = 12.sp, lineHeight = 16.sp)
                        }
                    }
                }
            }
        }

        // Unresolved diagnostics that were not dismissed
        val diagItems = diagnostics.value.filter { it.status != "resolved" && "diagnostic_${it.id}" !in dismissedKeys.value }
        // diagItems uses the same predicate as the summary card condition, so a diagnostic that is
        // dismissed or has status "resolved" leaves both at once; the comparison is exact, so any
        // other status string, including "Resolved", keeps the entry.
        if (diagItems.isNotEmpty()) {
            item { Text("Dijagnostika", color = Color(0xFFEF4444), fontSize = 12.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 8.dp)) }
            // The key "diagnostic_<id>" is the same string that VehicleNotificationAction branch 0
            // passes to dismissNotification and that the filter above looks up in dismissedKeys;
            // changing one format without the others leaves dismissed diagnostics on screen.
            items(diagItems, key = { "diagnostic_${it.id}" }, contentType = { 9 }) { diag ->
                val sev = diag.severity.ifBlank { "warning" }
                val sevColor = if (sev == "critical") Color(0xFFEF4444) else LancerOrange
                // The vehicle comes from the upcoming maintenance entries of the diagnostic's own
                // vehicle. With no such entry it is null, and a click only dismisses.
                val vehicle = upcomingMaintenance.value.firstOrNull { it.first.id == diag.vehicleId }?.first
                // The handler dismisses the diagnostic first and then, if a vehicle was found,
                // opens it with the value 3; firstOrNull takes the first pair whose vehicle id
                // matches, so a vehicle with several schedules still gives a single VehicleEntity.
                Card(
                    onClick = VehicleNotificationAction(model, diag, vehicle, onOpenVehicle, 0),
                    shape = RoundedCornerShape(12.dp),
                    colors = CardDefaults.cardColors(containerColor = sevColor.copy(alpha = 0.07f)),
                    border = BorderStroke(1.dp, sevColor.copy(alpha = 0.35f)),
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                        Box(modifier = Modifier.size(5.dp).clip(CircleShape).background(sevColor))
                        Spacer(Modifier.width(12.dp))
                        Column(modifier = Modifier.weight(1f)) {
                            Text(diag.title, fontWeight = FontWeight.Bold, fontSize = 13.sp, color = LancerTextPrimary)
                            Spacer(Modifier.height(2.dp))
                            Text(diag.message, color = LancerTextSecondary, fontSize = 12.sp, lineHeight = 16.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
                            Spacer(Modifier.height(5.dp))
                            Text("Preporuceno: pregledaj odmah", color = sevColor, fontSize = 11.sp, fontWeight = FontWeight.Bold)
                        }
                        Text("›", color = LancerTextSecondary, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                    }
                }
            }
        }

        // Each pair holds a vehicle and one of its schedules; the header and rows appear only when
        // at least one pair exists.
        if (upcomingMaintenance.value.isNotEmpty()) {
            item { Text("Servisni termini", color = LancerCyan, fontSize = 12.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 8.dp)) }
            // The key joins the schedule id with lastMileage and lastDateEpochDay in the same
            // format VehicleNotificationAction builds as the dismiss key, so recording a new
            // service changes both the row identity and the key a dismissal matches. Two pairs
            // sharing all three values would collide as LazyColumn keys.
            items(
                upcomingMaintenance.value,
                key = { (_, schedule) -> "maintenance_${schedule.id}_${schedule.lastMileage}_${schedule.lastDateEpochDay}" }
            ) { (vehicle, schedule) ->
                val remainingMileage = (schedule.nextMileage - vehicle.currentMileage).toLong()
                // remainingDays is null when the schedule has no date, which switches off every
                // date test below and leaves mileage alone to decide. Example: today 100 and
                // nextDateEpochDay 90 give -10, which counts as overdue.
                val remainingDays = schedule.nextDateEpochDay?.minus(today)
                // Branches are tested in order, so overdue beats due-today and both beat a
                // countdown: remainingDays 5 with remainingMileage -200 gives the overdue text.
                // When a date exists the countdown is in days whatever the mileage; nextMileage
                // 150000 and currentMileage 149200 give "800 km" only when nextDateEpochDay is
                // null.
                val statusText = when {
                    (remainingDays != null && remainingDays < 0) || remainingMileage < 0 -> "Nije upisana zamjena"
                    (remainingDays != null && remainingDays == 0L) || remainingMileage == 0L -> "Danas je home!"
                    remainingDays != null -> "$remainingDays dana"
                    else -> "${remainingMileage} km"
                }

                // The date is written as day.month.year without zero padding; with no date the
                // target mileage is shown instead, such as "150000 km", while the status pill
                // shows what remains.
                val display = schedule.nextDateEpochDay?.let {
                    val localDate = LocalDate.ofEpochDay(it.toLong())
                    "${localDate.dayOfMonth}.${localDate.monthValue}.${localDate.year}"
                } ?: "${schedule.nextMileage} km"

                // These two flags repeat the first two statusText conditions and must stay in step
                // with them, or the border and colours will disagree with the pill text.
                val isOverdue = (remainingDays != null && remainingDays < 0) || remainingMileage < 0
                val isDueToday = (remainingDays != null && remainingDays == 0L) || remainingMileage == 0L
                // Overdue and due-today share one highlight colour for the border, dot and pill
                // text; otherwise the border uses LancerStroke and the dot LancerOrange.
                val borderColor = if (isOverdue || isDueToday) Color(0xFFFF2D55).copy(alpha = 0.4f) else LancerStroke
                val accentColor = if (isOverdue || isDueToday) Color(0xFFFF2D55) else LancerOrange

                // This four-argument constructor fixes classId 2: the tap dismisses the
                // "maintenance_..." key built from this schedule and then opens the vehicle with
                // the value 0.
                Card(
                    onClick = VehicleNotificationAction(model, schedule, onOpenVehicle, vehicle),
                    shape = RoundedCornerShape(16.dp),
                    colors = CardDefaults.cardColors(containerColor = LancerSurface),
                    elevation = CardDefaults.cardElevation(defaultElevation = 3.dp),
                    border = BorderStroke(1.dp, borderColor),
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                        Box(
                            modifier = Modifier
                                .size(8.dp)
                                .clip(CircleShape)
                                .background(accentColor)
                        )
                        Spacer(Modifier.width(10.dp))
                        Column(modifier = Modifier.weight(1f)) {
                            Text(
                                text = "Servis",
                                style = MaterialTheme.typography.bodyMedium,
                                fontWeight = FontWeight.Bold,
                                letterSpacing = (-0.1).sp,
                                color = LancerTextPrimary
                            )
                            Spacer(Modifier.height(2.dp))
                            Text(
                                text = display,
                                style = MaterialTheme.typography.labelSmall,
                                color = LancerTextSecondary
                            )
                        }
                        // The pill shows statusText, and its text colour switches on the same
                        // overdue or due-today flags as the border.
                        Surface(shape = RoundedCornerShape(18.dp), color = Color.White.copy(alpha = 0.05f)) {
                            Text(
                                text = statusText,
                                modifier = Modifier.padding(horizontal = 8.dp, vertical = 5.dp),
                                style = MaterialTheme.typography.labelSmall,
                                fontWeight = FontWeight.Bold,
                                color = if (isOverdue || isDueToday) Color(0xFFFF2D55) else Color.White
                            )
                        }
                    }
                }
            }
        }

        // This uses the filtered lists, so the message appears once every diagnostic is dismissed
        // or resolved.
        if (unreadMessages.isEmpty() && diagItems.isEmpty() && unreadNotifications.isEmpty() && upcomingMaintenance.value.isEmpty()) {
            // This test covers the same filtered sets as the summary card condition plus
            // maintenance, so the summary card and this text never appear together; when only
            // maintenance rows exist, neither is shown.
            item {
                Text(
                    "Trenutno nemate novih obavijesti. Kuponi i komentari iz zajednice će stizati ovdje uživo.",
                    color = LancerTextSecondary,
                    style = MaterialTheme.typography.bodyMedium,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(24.dp)
                )
            }
        }
    }
}
