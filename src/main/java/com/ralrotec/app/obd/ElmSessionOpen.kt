package com.ralrotec.app.obd

/**
 * Connects to the adapter and runs the standard ELM327 init sequence.
 * On failure the session is marked closed and the transport is closed again.
 */
suspend fun openElmSession(
    session: ElmSession,
    onStep: (String) -> Unit
): Result<ElmSession.AdapterInfo> = runCatching {
    onStep("Подключение к адаптеру…")
    session.transport.connect()
    session.isOpen = true

    onStep("Настройка адаптера…")
    // The ATZ reply's last line containing "ELM" is taken as the adapter id, with "ELM327" as
    // fallback.
    val atResp = session.command("ATZ", 8_000)
    val atzLines = ElmProtocol.cleanLines(atResp)
    var id = atzLines.lastOrNull { it.contains("ELM", ignoreCase = true) } ?: "ELM327"

    session.command("ATE0", 6_000) // echo off
    session.command("ATL0", 6_000) // linefeeds off
    session.command("ATS0", 6_000) // spaces off
    session.command("ATH0", 6_000) // headers off
    session.command("ATSP0", 6_000) // auto protocol

    onStep("Связь с автомобилем…")
    // Under ATSP0 the adapter searches for a protocol on the first request, hence the longer
    // timeout.
    val probe = session.command("0100", 12_000)
    val err = ElmProtocol.errorMessage(probe)
    if (err != null) error(err)
    if (ElmProtocol.isNoData(probe)) {
        error("Автомобиль не отвечает. Включите зажигание (лучше — заведите двигатель) и попробуйте снова.")
    }
    val protNo = session.command("ATDPN", 6_000)
    val protName = ElmProtocol.cleanLines(protNo).firstOrNull()?.let { session.protocolName(it) } ?: "неизвестный"
    ElmSession.AdapterInfo(id.trim(), protName)
}.onFailure {
    session.isOpen = false
    // Close failures are swallowed so the original error stays the Result's failure.
    runCatching { session.transport.close() }
}
