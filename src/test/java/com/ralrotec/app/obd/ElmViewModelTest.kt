/*
 * Drives ElmViewModel against the simulated ELM327 that ElmAdapterStandIn places behind a bonded
 * Bluetooth device. Each test builds a fresh view model, connects to the single paired adapter,
 * and polls its state until the wanted condition holds, idling the main looper between reads.
 */
package com.ralrotec.app.obd

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.ralrotec.app.RalroTecApp
import com.ralrotec.app.testing.Elm327Simulator
import com.ralrotec.app.testing.ElmAdapterStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The scanner's view model over the real Bluetooth transport and session, with the simulated adapter at the far end. */
@RunWith(RobolectricTestRunner::class)
class ElmViewModelTest {
    private fun model() = ElmViewModel(ApplicationProvider.getApplicationContext<RalroTecApp>())

    /**
     * Polls for up to 20 seconds, idling the main looper so posted state changes apply and
     * sleeping 10 ms to let the transport threads run. On timeout the failure names what was
     * awaited and the last state.
     */
    private fun ElmViewModel.awaitState(what: String, check: (ElmViewModel.State) -> Boolean): ElmViewModel.State {
        val deadline = System.currentTimeMillis() + 20_000
        while (!check(_state.value)) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what: ${_state.value}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return _state.value
    }

    private fun connected(simulator: Elm327Simulator = ElmAdapterStandIn.attach()): ElmViewModel {
        val model = model()
        // single() relies on attach having bonded exactly one device.
        model.connect(model.pairedAdapters().single())
        model.awaitState("connection") { it.status == ElmViewModel.Status.CONNECTED }
        return model
    }

    @Test
    fun connectsToThePairedAdapterAndReadsLiveValuesWithTheirHistory() {
        ElmAdapterStandIn.attach()
        val model = model()
        val adapter = model.pairedAdapters().single()
        assertEquals(ElmViewModel.PairedAdapter(ElmAdapterStandIn.NAME, ElmAdapterStandIn.ADDRESS), adapter)

        model.connect(adapter)
        // Waiting for two rpm readings shows that polling repeats and history accumulates, not
        // just one snapshot.
        val state = model.awaitState("two rpm readings") { (it.history[ObdParameters.rpm.pid]?.size ?: 0) >= 2 }
        assertEquals(ElmViewModel.Status.CONNECTED, state.status)
        assertEquals(ElmAdapterStandIn.NAME, state.deviceName)
        // Supported PIDs 01..20, 2F, 42 of the mask: all fourteen parameters.
        assertEquals(ObdParameters.all.size, state.liveParameters.size)
        assertEquals(60.0, state.values.getValue(ObdParameters.speed.pid), 5.0)
        assertEquals(13.7, state.values.getValue("0142"), 0.01)
        model.disconnect()
        // Disconnecting drops the session.
        assertNull(model.session)
    }

    @Test
    fun readsStoredAndPendingCodesWithReadinessAndFreezeFrame() {
        val model = connected()
        model.viewModelScopeLaunchRead()
        // Waits both for the report and for busy to clear, so the asserts see the state at the end
        // of the read.
        val state = model.awaitState("the report") { it.dtc != null && it.busy == null }
        val report = state.dtc!!
        assertEquals(listOf("P0133"), report.stored)
        assertEquals(listOf("P0171"), report.pending)
        assertEquals(listOf("P0133", "P0171"), report.all)
        assertTrue(report.milOn)
        assertTrue(report.readiness!!.monitors.all { it.ready })
        assertEquals("P0133", state.freezeFrame!!.dtc)
        assertEquals(1726.0, state.freezeFrame!!.values.getValue(ObdParameters.rpm.pid), 0.1)
    }

    @Test
    fun anAdapterThatCannotReachTheCarFailsTheConnectionWithItsExplanation() {
        // The simulator answers with this adapter error, which the view model has to surface.
        val simulator = Elm327Simulator().apply { failure = "UNABLE TO CONNECT" }
        ElmAdapterStandIn.attach(simulator)
        val model = model()
        model.connect(model.pairedAdapters().single())
        val state = model.awaitState("the failure") { it.error != null }
        assertEquals(ElmViewModel.Status.DISCONNECTED, state.status)
        // The error shown is ElmProtocol's own explanation of the same reply, passed through
        // unchanged.
        assertEquals(ElmProtocol.errorMessage("UNABLE TO CONNECT"), state.error)
        assertNull(model.session)
    }

    private fun ElmViewModel.viewModelScopeLaunchRead() =
        com.ralrotec.app.ui.ElmDiagnosticsScreenSessionLambda(this, 1).invoke()
}
