/*
 * Provides small composables that each draw one stored count: two card bodies that pair the count
 * with a label and a unit word, a bell label, and a capped badge. Each class takes the scope of
 * its caller's layout as the parameter of `invoke`. `NotificationBadge` wraps
 * `NotificationBadgeCount` in a Material Badge, and `GarageHeaderItem` uses `NotificationContent`
 * for its button.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Badge
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Card body laid out top-left with 14 dp padding: a label, then the count in bold headlineSmall,
 * then a unit word below it.
 */
class MaintenanceCardContent(
    private val notificationCount: Int,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier.padding(14.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text("ТО")
            Text(
                text = notificationCount.toString(),
                style = MaterialTheme.typography.headlineSmall,
                fontWeight = FontWeight.Bold,
            )
            Text("записей")
        }
    }
}

/**
 * Same layout as `MaintenanceCardContent` with only the first label changed, so a style change has
 * to be made in both classes.
 */
class DiagnosticsCardContent(
    private val notificationCount: Int,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier.padding(14.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text("Диагностика")
            Text(
                text = notificationCount.toString(),
                style = MaterialTheme.typography.headlineSmall,
                fontWeight = FontWeight.Bold,
            )
            Text("записей")
        }
    }
}

class NotificationContent(
    private val notificationCount: Int,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // The count is appended only when it is above zero. A count of 0 gives the bell alone, and
        // 5 gives the bell, a space and 5. A negative count also shows the bell alone.
        Text(
            text = buildString {
                append("🔔")
                if (notificationCount > 0) {
                    append(" ")
                    append(notificationCount)
                }
            },
            fontWeight = FontWeight.Bold,
        )
    }
}

class NotificationBadgeCount(
    private val notificationCount: Int,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Caps the text at two digits: 150 shows 99+, while 99 and any smaller count, zero
        // included, is printed as is.
        Text(text = if (notificationCount > 99) "99+" else notificationCount.toString())
    }
}

class NotificationBadge(
    private val notificationCount: Int,
) {
    @Composable
    operator fun invoke(scope: BoxScope) {
        // Badge gives its content a RowScope, which `NotificationBadgeCount` receives as its
        // scope, and Badge supplies the small coloured container around the text.
        Badge {
            NotificationBadgeCount(notificationCount = notificationCount)(this)
        }
    }
}
