/*
 * Draws a service history onto A4 pages of an Android PdfDocument, using only platform canvas
 * calls. The top-level helpers format money, flatten text to one line and build a vehicle title.
 * Writer keeps the open page, its canvas and a vertical cursor y. Each drawing call first reserves
 * height through ensureSpace, which opens a new page when the space runs out. Writer finishes a
 * page only when it starts the next one, so the last page is still open when drawing ends.
 */
package com.ralrotec.app.export

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import com.ralrotec.app.data.VehicleEntity
import java.time.format.DateTimeFormatter

/**
 * Выгрузка истории обслуживания в PDF — на чистом [PdfDocument]
 * (без сторонних PDF-библиотек). A4, постраничная вёрстка.
 */
object ServiceHistoryPdf {

    val dateFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")

    /** Ширины колонок таблицы обслуживаний; 0 — колонка забирает оставшееся место. */
    val COLUMNS_SERVICE = listOf(62f, 60f, 0f, 70f)

    /**
     * Non-positive amounts show a dash. Otherwise the amount is rounded to whole units and
     * grouped; comma separators become spaces, so 12345.6 gives "12 346 ₽".
     */
    fun money(v: Double): String =
        if (v <= 0.0) "—"
        else "%,.0f ₽".format(v).replace(',', ' ')

    /**
     * Literal backslash-n sequences and real newlines both become spaces. Runs of whitespace then
     * collapse to one space, and the result is trimmed.
     */
    fun oneLine(text: String): String =
        text.replace("\\n", " ").replace('\n', ' ').replace(Regex("\\s{2,}"), " ").trim()

    fun vehicleTitle(vehicle: VehicleEntity): String {
        // A year of 0 or below becomes an empty string, and the filter then drops it along with
        // any blank make or model.
        val base = listOf(vehicle.make, vehicle.model, vehicle.year.takeIf { it > 0 }?.toString().orEmpty())
            .filter { it.isNotBlank() }
            .joinToString(" ")
        // A non-blank nickname leads and the base follows in parentheses, so nickname "Blue", make
        // "A", model "B" and year 2015 give "Blue (A B 2015)".
        return vehicle.nickname?.takeIf { it.isNotBlank() }?.let { "$it ($base)" } ?: base
    }

    // ── постраничный писатель ──────────────────────────────────────────
    class Writer(val doc: PdfDocument) {

        /**
         * Both canvas and page stay null until the first newPage. y is the text baseline in
         * points, measured from the top of the page.
         */
        var canvas: Canvas? = null
        var page: PdfDocument.Page? = null
        var pageNumber = 0
        var y = 0f

        val titlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = 20f
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            color = Color.BLACK
        }
        val subtitlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = 14f
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            color = Color.BLACK
        }
        val sectionPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = 12f
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            color = Color.rgb(208, 46, 20)
        }
        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = 9.5f
            color = Color.BLACK
        }
        val boldPaint = Paint(textPaint).apply { typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD) }
        val mutedPaint = Paint(textPaint).apply { color = Color.DKGRAY; textSize = 8.5f }
        val rulePaint = Paint().apply { color = Color.LTGRAY; strokeWidth = 0.6f }

        /**
         * 515 is the 595-point page width minus a 40-point margin on each side.
         */
        val contentWidth = 515f

        fun newPage() {
            page?.let { doc.finishPage(it) }
            pageNumber++
            val pi = PdfDocument.PageInfo.Builder(595, 842, pageNumber).create()
            val started = doc.startPage(pi)
            page = started
            canvas = started.canvas
            y = 50f
            // Pages after the first get a muted running header at baseline 40, so their content
            // starts lower.
            if (pageNumber > 1) {
                canvas!!.drawText("История обслуживания · стр. $pageNumber", 40f, 40f, mutedPaint)
                y = 58f
            }
        }

        fun ensureSpace(needed: Float) {
            // A null page opens the first page. The 792 limit leaves a 50-point bottom margin on
            // the 842-point page.
            if (page == null || y + needed > 792f) newPage()
        }

        /** Перенос слов по ширине колонки. */
        fun breakLines(text: String, paint: Paint, width: Float): List<String> {
            // Blank text still yields one empty line, so a blank cell keeps its row height.
            if (text.isBlank()) return listOf("")
            val out = mutableListOf<String>()
            var line = StringBuilder()
            for (word in text.split(' ')) {
                val candidate = if (line.isEmpty()) word else "$line $word"
                // A word that is wider than the width alone is kept whole on its own line, even
                // though it overflows the column.
                if (paint.measureText(candidate) <= width || line.isEmpty()) {
                    line.clear(); line.append(candidate)
                } else {
                    out.add(line.toString())
                    line = StringBuilder(word)
                }
            }
            if (line.isNotEmpty()) out.add(line.toString())
            return out
        }

        /** Ширина 0 — колонка забирает всё место, оставшееся после остальных колонок и отступов. */
        fun columnWidths(columns: List<Float>): List<Float> {
            // For COLUMNS_SERVICE the fixed widths sum to 192 and the gaps to 18, so the zero
            // column gets 515 - 192 - 18 = 305.
            val fixed = columns.filter { it > 0f }.sum()
            val gaps = (columns.size - 1) * 6f
            return columns.map { if (it > 0f) it else contentWidth - fixed - gaps }
        }

        fun columnStarts(columns: List<Float>): List<Float> {
            var x = 40f
            // With COLUMNS_SERVICE the columns start at 40, 108, 174 and 485, and the last one
            // ends at 555, the right margin.
            return columnWidths(columns).map { w -> x.also { x += w + 6f } }
        }

        fun line(text: String) {
            if (text.isBlank()) return
            for (l in breakLines(text, textPaint, contentWidth)) {
                ensureSpace(12f)
                y += 11f
                canvas!!.drawText(l, 40f, y, textPaint)
            }
        }

        fun tableHeader(headers: List<String>, columns: List<Float>) {
            ensureSpace(16f)
            val columnStarts = columnStarts(columns)
            y += 11f
            // Headers are drawn without wrapping and are indexed against the columns, so there
            // must be no more headers than columns.
            headers.forEachIndexed { i, h ->
                canvas!!.drawText(h, columnStarts[i], y, boldPaint)
            }
            y += 4f
            canvas!!.drawLine(40f, y, 40f + contentWidth, y, rulePaint); y += 2f
        }

        fun tableRow(cells: List<String>, columns: List<Float>) {
            val columnStarts = columnStarts(columns)
            val columnWidths = columnWidths(columns)
            // считаем, сколько строк займёт самая «длинная» ячейка
            val wrapped = cells.mapIndexed { i, c -> breakLines(c, textPaint, columnWidths[i]) }
            val rowLines = wrapped.maxOf { it.size }
            // Three wrapped lines make a row 37 points high. The whole row is reserved at once, so
            // it never splits across pages.
            val rowH = rowLines * 11f + 4f
            ensureSpace(rowH)
            val top = y
            wrapped.forEachIndexed { col, lines ->
                var ly = top + 10f
                for (l in lines) { canvas!!.drawText(l, columnStarts[col], ly, textPaint); ly += 11f }
            }
            y = top + rowH
            canvas!!.drawLine(40f, y, 40f + contentWidth, y, rulePaint)
        }

        fun section(title: String) {
            // Reserves 26 points but advances 22, which leaves some room after the rule.
            ensureSpace(26f)
            y += 14f
            canvas!!.drawText(title, 40f, y, sectionPaint); y += 4f
            canvas!!.drawLine(40f, y, 40f + contentWidth, y, rulePaint); y += 4f
        }

        /** Строка итога, выровненная по правому краю. */
        fun totalLine(text: String) {
            ensureSpace(16f)
            y += 12f
            val tw = boldPaint.measureText(text)
            // The text ends exactly at the right margin, 555.
            canvas!!.drawText(text, 40f + contentWidth - tw, y, boldPaint)
            y += 2f
        }
    }
}
