/*
 * Checks ElmProtocol's parsing of ELM327 replies and DtcCatalog's code titles on plain JVM input,
 * with no Robolectric or adapter. Covered are raw and multi-frame trouble-code replies, adapter
 * error texts, readiness and VIN replies, and parameter formatting.
 */
package com.ralrotec.app.obd

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ElmProtocolTest {

    @Test
    fun storedCodesAreDecodedFromRawAndMultiFrameReplies() {
        // Two codes and 0x0000 padding, echo and prompt around them.
        assertEquals(listOf("P0133", "C0300"), ElmProtocol.decodeDtcs("SEARCHING...\r43 01 33 43 00 00 00\r\r>", 3))
        // ISO-TP: the byte count trims the padding of the last frame; a repeated code is kept once.
        val multi = "00A\r0: 43 04 01 33 01 33\r1: 04 20 B1 23 00 00 00\r>"
        assertEquals(listOf("P0133", "P0420", "B3123"), ElmProtocol.decodeDtcs(multi, 3))
        // A NO DATA reply yields an empty list rather than a failure.
        assertTrue(ElmProtocol.decodeDtcs("NO DATA\r>", 3).isEmpty())
    }

    @Test
    fun adapterErrorsAreExplainedAndPlainRepliesAreNot() {
        assertTrue(ElmProtocol.errorMessage("UNABLE TO CONNECT")!!.startsWith("Адаптер не видит"))
        assertTrue(ElmProtocol.errorMessage("BUS INIT: ...ERROR")!!.contains("BUS INIT ERROR"))
        assertEquals("Адаптер не понял команду. Похоже, это не полноценный ELM327.", ElmProtocol.errorMessage("?"))
        // An ordinary data reply needs no explanation, so errorMessage returns null.
        assertNull(ElmProtocol.errorMessage("41 0C 1A F8"))
        assertTrue(ElmProtocol.isNoData("NO DATA"))
    }

    @Test
    fun readinessAndVinFollowTheirPids() {
        // Misfire supported and complete, catalyst supported but not finished.
        val readiness = ElmProtocol.decodeReadiness("41 01 00 01 01 01\r>")!!
        assertFalse(readiness.diesel)
        assertEquals(listOf(ElmProtocol.Monitor("Пропуски зажигания", true), ElmProtocol.Monitor("Катализатор", false)),
            readiness.monitors)
        // A reply to another PID is not taken for ours.
        assertNull(ElmProtocol.decodeReadiness("41 0C 1A F8\r>"))
        // A multi-frame VIN reply in the same indexed-frame form as the trouble codes, joined into
        // one 17-character string.
        val vin = "014\r0: 49 02 01 31 44 34\r1: 47 50 30 30 52 35 35\r2: 42 31 32 33 34 35 36\r>"
        assertEquals("1D4GP00R55B123456", ElmProtocol.decodeVin(vin))
    }

    @Test
    fun troubleCodeTitlesComeFromTheCatalogueOrTheCodesRules() {
        // The lookup accepts a lowercase code.
        assertEquals("Неисправность датчика расхода воздуха (ДМРВ)", DtcCatalog.title("p0100"))
        // Codes not in the catalogue get a title built from the code's group: a factory-specific
        // template for one, a standard OBD-II template for the other. A code that is too short
        // gets a fixed text.
        assertTrue(DtcCatalog.title("P1999").startsWith("Заводской код: "))
        assertTrue(DtcCatalog.title("P1999").endsWith("Расшифровка — в документации производителя"))
        assertTrue(DtcCatalog.title("P0999").startsWith("Стандартный код OBD-II: "))
        assertEquals("Неизвестный код неисправности", DtcCatalog.title("P01"))
        // format keeps one decimal and appends the unit; the null-returning lambda plays no part
        // here.
        assertEquals("12.3 В", ObdParameter("42", "Напряжение", "В", 1) { null }.format(12.34))
    }
}
