// STAND-IN: a simulated ELM327 OBD-II adapter with a small vehicle behind it, for tests and the start command under
// Robolectric (there is no real adapter or car here). It is not part of the app.
package com.ralrotec.app.testing

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Locale

/**
 * Answers the AT and OBD-II commands the app sends, from a small vehicle state: live values that move on each
 * request, stored and pending codes with the check-engine lamp and readiness monitors, a freeze frame, a VIN, and
 * clearing codes (mode 04). [failure] makes every OBD request answer that adapter error text (e.g. "UNABLE TO
 * CONNECT"); [silent] makes the adapter answer nothing at all.
 */
class Elm327Simulator {
    val stored = mutableListOf("P0133")
    val pending = mutableListOf("P0171")
    var freezeFrameDtc: String? = "P0133"
    var vin = "1G1JC5444R7252367"
    @Volatile var failure: String? = null
    @Volatile var silent = false

    /** Readiness monitors all complete until the codes are cleared. */
    private var monitorsComplete = true
    private var echo = true
    private var spaces = true
    private var searched = false
    private var tick = 0

    /** The reply to one command line, without the trailing prompt. */
    @Synchronized
    fun reply(line: String): String {
        val cmd = line.replace(" ", "").uppercase(Locale.ROOT)
        val body = answer(cmd)
        return if (echo) "$line\r$body" else body
    }

    private fun answer(cmd: String): String {
        if (cmd.startsWith("AT")) return at(cmd.removePrefix("AT"))
        failure?.let { return it }
        if (cmd.isEmpty() || cmd.any { it !in '0'..'9' && it !in 'A'..'F' }) return "?"
        val mode = cmd.take(2)
        val pid = cmd.drop(2).take(2)
        return when (mode) {
            "01" -> current(pid)?.let { bytes("41", pid, *it) } ?: "NO DATA"
            "02" -> freeze(pid)
            "03" -> codes("43", stored)
            "07" -> codes("47", pending)
            "04" -> clear()
            "09" -> if (pid == "02") vinFrames() else "NO DATA"
            else -> "NO DATA"
        }
    }

    private fun at(cmd: String): String = when {
        cmd == "Z" -> {
            echo = true; spaces = true; searched = false
            "\r\rELM327 v1.5"
        }
        cmd == "I" -> "ELM327 v1.5"
        cmd == "E0" -> { echo = false; "OK" }
        cmd == "E1" -> { echo = true; "OK" }
        cmd == "S0" -> { spaces = false; "OK" }
        cmd == "S1" -> { spaces = true; "OK" }
        cmd in setOf("L0", "L1", "H0", "H1", "SP0") -> "OK"
        cmd == "DPN" -> "A6"
        else -> "?"
    }

    /** Mode 01 data bytes of [pid] in the vehicle's present state; each request moves the engine on a little. */
    private fun current(pid: String): IntArray? {
        val load = 0x80
        return when (pid) {
            "00" -> {
                val mask = intArrayOf(0x9E, 0x3F, 0x80, 0x03)
                if (!searched) searched = true
                mask
            }
            "20" -> intArrayOf(0x00, 0x02, 0x00, 0x01)
            "40" -> intArrayOf(0x40, 0x00, 0x00, 0x00)
            "01" -> {
                val supported = 0x65
                intArrayOf(
                    (if (stored.isNotEmpty()) 0x80 else 0) or stored.size,
                    0x07,
                    supported,
                    if (monitorsComplete) 0x00 else supported,
                )
            }
            "0C" -> {
                tick++
                word((1700 + (tick % 10) * 12) * 4)
            }
            "0D" -> intArrayOf(60 + tick % 5)
            "05" -> intArrayOf(minOf(90, 50 + tick) + 40)
            "04", "11", "2F" -> intArrayOf(load)
            "06", "07" -> intArrayOf(0x80)
            "0B" -> intArrayOf(100)
            "0E" -> intArrayOf(0x90)
            "0F" -> intArrayOf(30 + 40)
            "10" -> word(500)
            "42" -> word(13700)
            "1F" -> word(120 + tick)
            else -> null
        }
    }

    /** Mode 02: PID 02 names the code that stored the frame; other PIDs give the values captured with it. */
    private fun freeze(pid: String): String {
        val dtc = freezeFrameDtc
        if (pid == "02") return bytes("42", "02", 0x00, *(dtc?.let(::dtcBytes) ?: intArrayOf(0, 0)))
        if (dtc == null) return "NO DATA"
        val captured = when (pid) {
            "0C" -> word(1726 * 4)
            "0D" -> intArrayOf(60)
            "05" -> intArrayOf(50 + 40)
            else -> null
        } ?: return "NO DATA"
        return bytes("42", pid, 0x00, *captured)
    }

    /** Stored or pending codes as a CAN reply: a count byte, then two bytes per code. */
    private fun codes(service: String, list: List<String>): String =
        bytes(service, String.format(Locale.ROOT, "%02X", list.size), *list.flatMap { dtcBytes(it).toList() }.toIntArray())

    private fun clear(): String {
        stored.clear()
        pending.clear()
        freezeFrameDtc = null
        monitorsComplete = false
        return "44"
    }

    private fun vinFrames(): String {
        val data = intArrayOf(0x49, 0x02, 0x01) + vin.map { it.code }.toIntArray()
        val frames = mutableListOf(String.format(Locale.ROOT, "%03X", data.size))
        var index = 0
        var offset = 0
        while (offset < data.size) {
            val size = if (index == 0) 6 else 7
            val chunk = data.drop(offset).take(size)
            frames += "$index: " + chunk.joinToString(" ") { String.format(Locale.ROOT, "%02X", it) }
            offset += size
            index++
        }
        return frames.joinToString("\r")
    }

    private fun dtcBytes(code: String): IntArray {
        val letter = "PCBU".indexOf(code[0])
        val hi = (letter shl 6) or (code[1].digitToInt() shl 4) or code[2].digitToInt(16)
        val lo = code.substring(3, 5).toInt(16)
        return intArrayOf(hi, lo)
    }

    private fun word(value: Int) = intArrayOf((value shr 8) and 0xFF, value and 0xFF)

    private fun bytes(service: String, pid: String, vararg data: Int): String {
        val all = listOf(service, pid) + data.map { String.format(Locale.ROOT, "%02X", it) }
        return all.joinToString(if (spaces) " " else "")
    }

    /**
     * Serves the adapter's end of a serial link on a daemon thread: reads command lines ending in CR from [fromApp]
     * and writes each reply to [toApp] followed by the prompt. The thread ends when a stream fails.
     */
    fun serve(fromApp: InputStream, toApp: OutputStream): Thread = Thread({
        val line = StringBuilder()
        try {
            while (true) {
                if (fromApp.available() <= 0) {
                    Thread.sleep(2L)
                    continue
                }
                val c = fromApp.read()
                if (c < 0) break
                if (c.toChar() != '\r') {
                    line.append(c.toChar())
                    continue
                }
                val command = line.toString().trim()
                line.clear()
                if (silent) continue
                val text = (if (searched || !command.replace(" ", "").equals("0100", true)) "" else "SEARCHING...\r") +
                    reply(command)
                toApp.write("$text\r\r>".toByteArray(Charsets.US_ASCII))
                toApp.flush()
            }
        } catch (_: IOException) {
        } catch (_: InterruptedException) {
        }
    }, "elm327-simulator").apply {
        isDaemon = true
        start()
    }
}
