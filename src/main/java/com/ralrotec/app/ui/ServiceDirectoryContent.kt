/*
 * Shows one service directory entry as Compose text, chosen by classId: 0 renders a warning that
 * the named service and its reviews will be removed irreversibly, and any other value renders a
 * single name and city line.
 */
package com.ralrotec.app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.ralrotec.app.service.ServiceDirectoryItem

class ServiceDirectoryContent(
    private val service: ServiceDirectoryItem,
    private val classId: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (classId) {
            0 -> deleteWarning(service)
            else -> nameLine(service)
        }
    }

    @Composable
    private fun deleteWarning(service: ServiceDirectoryItem) {
        Text(
            "Сервис «${service.name}» будет удалён из каталога вместе с отзывами. Это действие нельзя отменить.",
        )
    }

    @Composable
    private fun nameLine(service: ServiceDirectoryItem) {
        // Blank parts are dropped before joining, so name "A" with a blank city gives "A" with no
        // separator.
        val line = listOf(service.name, service.city)
            .filter { it.isNotBlank() }
            .joinToString(" · ")
        Text(line)
    }
}
