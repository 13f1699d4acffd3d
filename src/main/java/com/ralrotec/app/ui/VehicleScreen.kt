/*
 * Builds a PDF service history for one vehicle, saves it under the app's files directory and
 * returns that file. A single Writer wraps the PdfDocument and holds the vertical cursor y, which
 * each block moves down before it draws. The blocks are drawn in a fixed order: header, services,
 * parts, optional diagnostics, then a footer that finishes the last page. Every table uses the
 * same column layout, and its rows are sorted by date, with mileage breaking ties.
 */
package com.ralrotec.app.ui

import android.content.Context
import android.graphics.pdf.PdfDocument
import androidx.compose.runtime.State
import com.ralrotec.app.data.DiagnosticRecordEntity
import com.ralrotec.app.data.InstalledPartEntity
import com.ralrotec.app.data.ServiceRecordEntity
import com.ralrotec.app.data.UserProfileEntity
import com.ralrotec.app.data.VehicleEntity
import com.ralrotec.app.export.ServiceHistoryPdf
import com.ralrotec.app.export.ServiceHistoryPdf.Writer
import com.ralrotec.app.service.ServiceDirectoryItem
import java.io.File
import java.time.LocalDate
import kotlin.comparisons.compareBy

internal fun exportServiceHistory(
    context: Context,
    car: VehicleEntity,
    services: List<ServiceRecordEntity>,
    parts: List<InstalledPartEntity>,
    diagnostics: List<DiagnosticRecordEntity>,
    directoryItems: List<ServiceDirectoryItem>,
    profile: State<UserProfileEntity?>,
): File {
    val fmt = ServiceHistoryPdf.dateFormat
    // Названия справочных работ по id для подписи записей.
    val directoryById = directoryItems.associate { it.id to it.name }
    val owner = profile.value?.displayName ?: ""
    // The same column layout serves all three tables, so each row must supply exactly four cells.
    val cols = ServiceHistoryPdf.COLUMNS_SERVICE

    val pdf = PdfDocument()
    val w = Writer(pdf)

    // Шапка документа
    w.ensureSpace(28f)
    w.y += 18f
    w.canvas!!.drawText("История обслуживания", 40f, w.y, w.titlePaint)
    w.y += 12f
    val vehicleTitle = ServiceHistoryPdf.vehicleTitle(car)
    w.ensureSpace(20f)
    w.y += 12f
    w.canvas!!.drawText(vehicleTitle, 40f, w.y, w.subtitlePaint)
    w.y += 8f
    // Only non-blank fields are joined. If engine, transmission and drivetrain are all blank, an
    // empty string is passed to line.
    w.line(
        listOfNotNull(
            car.engine.takeIf { it.isNotBlank() }?.let { "Двигатель: $it" },
            car.transmission.takeIf { it.isNotBlank() }?.let { "КПП: $it" },
            car.drivetrain.takeIf { it.isNotBlank() }?.let { "Привод: $it" },
        ).joinToString(" · ")
    )
    w.line(
        listOfNotNull(
            "Пробег на дату отчёта: ${car.mileage} км",
            car.vin?.takeIf { it.isNotBlank() }?.let { "VIN: $it" },
            car.plate?.takeIf { it.isNotBlank() }?.let { "Госномер: $it" },
        ).joinToString(" · ")
    )
    w.y += 6f

    // Работы и ремонт.
    val sortedServices = services.sortedWith(compareBy({ it.dateEpochDay }, { it.mileage }))
    w.section("Обслуживание и ремонт (${sortedServices.size})")
    if (sortedServices.isEmpty()) w.line("Записей нет.")
    w.tableHeader(listOf("Дата", "Пробег", "Работы", "Стоимость"), cols)
    for (s in sortedServices) {
        // This is empty when serviceId is null or has no directory entry. Otherwise it becomes " ·
        // name".
        val linkedService = s.serviceId?.let(directoryById::get)?.let { " · $it" }.orEmpty()
        val workText = buildString {
            append(s.type)
            if (s.description.isNotBlank()) append(": ${s.description}")
            append(linkedService)
            // The auto-completion marker is removed before the comment is checked, so a comment
            // holding only the marker adds nothing.
            val comment = s.comment
                .replace("[[AUTO_COMPLETED_MAINTENANCE]]", "")
                .trim()
            if (comment.isNotBlank()) append(" — $comment")
        }
        w.tableRow(
            listOf(
                fmt.format(LocalDate.ofEpochDay(s.dateEpochDay)),
                "${s.mileage} км",
                ServiceHistoryPdf.oneLine(workText),
                ServiceHistoryPdf.money(s.cost),
            ),
            cols,
        )
    }
    // This total is computed even when there are no services, because the parts section adds it to
    // the grand total.
    val servicesTotal = sortedServices.sumOf { s -> s.cost }
    w.totalLine("Итого по работам: ${ServiceHistoryPdf.money(servicesTotal)}")
    w.y += 8f

    // Установленные детали.
    val sortedParts = parts.sortedWith(compareBy({ it.installedDateEpochDay }, { it.installedMileage }))
    w.section("Установленные детали (${sortedParts.size})")
    if (sortedParts.isEmpty()) w.line("Записей нет.")
    else {
        w.tableHeader(listOf("Дата", "Пробег", "Деталь", "Цена"), cols)
        for (p in sortedParts) {
            val detailText = buildString {
                append(p.name)
                if (p.brand.isNotBlank()) append(" · ${p.brand}")
                if (p.partNumber.isNotBlank()) append(" · арт. ${p.partNumber}")
                if (p.quantity > 1) append(" × ${p.quantity}")
                if (p.comment.isNotBlank()) append(" — ${p.comment}")
            }
            w.tableRow(
                listOf(
                    fmt.format(LocalDate.ofEpochDay(p.installedDateEpochDay)),
                    "${p.installedMileage} км",
                    ServiceHistoryPdf.oneLine(detailText),
                    ServiceHistoryPdf.money(p.price * p.quantity),
                ),
                cols,
            )
        }
        val partsTotal = sortedParts.sumOf { it.price * it.quantity }
        w.totalLine("Итого по деталям: ${ServiceHistoryPdf.money(partsTotal)}")
        w.totalLine("Всего вложено: ${ServiceHistoryPdf.money(servicesTotal + partsTotal)}")
    }
    w.y += 8f

    // Диагностика (коротко).
    val sortedDiag = diagnostics.sortedWith(compareBy({ it.dateFoundEpochDay }, { it.mileage }))
    // The diagnostics section, including its heading, is left out entirely when there are no
    // records.
    if (sortedDiag.isNotEmpty()) {
        w.section("Диагностика (${sortedDiag.size})")
        w.tableHeader(listOf("Дата", "Пробег", "Код / симптом", "Статус"), cols)
        for (d in sortedDiag) {
            val diagCode = buildString {
                append(d.dtcOrSymptom)
                if (d.comment.isNotBlank()) append(" — ${d.comment}")
            }
            w.tableRow(
                listOf(
                    fmt.format(LocalDate.ofEpochDay(d.dateFoundEpochDay)),
                    "${d.mileage} км",
                    ServiceHistoryPdf.oneLine(diagCode),
                    if (d.status == "active") "открыта" else "решена",
                ),
                cols,
            )
        }
    }

    // The footer uses today's date, not a record date, and drops the owner part when the profile
    // or its display name is missing.
    val footer = "Сформировано в GarageX ${fmt.format(LocalDate.now())}" +
        (if (owner.isNotBlank()) " · владелец: $owner" else "")
    // The footer is drawn at a fixed position on whatever page is open, and a new page is started
    // if none is open. The page must be finished and cleared before the document is written.
    if (w.page == null) w.newPage()
    w.canvas!!.drawText(footer, 40f, 814f, w.mutedPaint)
    w.doc.finishPage(w.page!!)
    w.page = null

    val dir = File(context.filesDir, "exports").apply { mkdirs() }
    // The name depends only on the car id, so a repeat export for the same car overwrites the
    // earlier file.
    val out = File(dir, "garagex-history-${car.id}.pdf")
    try {
        out.outputStream().use(pdf::writeTo)
    } finally {
        // The document is closed after its bytes have been written to the file, or when writing fails.
        pdf.close()
    }
    return out
}
