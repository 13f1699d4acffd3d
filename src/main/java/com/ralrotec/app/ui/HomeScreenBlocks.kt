/*
 * Gives plain function names to composable content blocks held in singleton holders for the home,
 * auth-gate and garage screens, and to the state-setter builders the home screen uses. Each
 * forwarder passes its arguments straight to one holder entry or constructor. The only piece with
 * its own logic is connectObdAdapter. It opens an adapter connection for an address and reports
 * the outcome through two Compose states.
 */
package com.ralrotec.app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.ralrotec.app.obd.ElmViewModel

// Blocks of the home and garage label holders (ComposableSingletons$HomeScreenKt, ComposableSingletons$GarageScreenKt):
// the home labels of HomeScreenLambda1 by id, the mileage dialog's title and unit, the garage's "+ Авто" and its
// empty-garage card.
internal fun homeScreenLambda1_1(scope: Any?, composer: Composer, changed: Int) = `ComposableSingletons$HomeScreenKt$lambda_1$1`.`INSTANCE$1`(scope, composer, changed)
/**
 * Like the neighbouring forwarders, only the INSTANCE suffix selects which holder block is drawn;
 * scope, composer and changed are handed on untouched.
 */
internal fun homeScreenLambda1_2(scope: Any?, composer: Composer, changed: Int) = `ComposableSingletons$HomeScreenKt$lambda_1$1`.`INSTANCE$2`(scope, composer, changed)
internal fun homeScreenLambda1_3(scope: Any?, composer: Composer, changed: Int) = `ComposableSingletons$HomeScreenKt$lambda_1$1`.`INSTANCE$3`(scope, composer, changed)
internal fun homeScreenLambda1_4(scope: Any?, composer: Composer, changed: Int) = `ComposableSingletons$HomeScreenKt$lambda_1$1`.`INSTANCE$4`(scope, composer, changed)
internal fun homeScreenLambda1_5(scope: Any?, composer: Composer, changed: Int) = `ComposableSingletons$HomeScreenKt$lambda_1$1`.`INSTANCE$5`(scope, composer, changed)
internal fun homeScreenLambda1_6(scope: Any?, composer: Composer, changed: Int) = `ComposableSingletons$HomeScreenKt$lambda_1$1`.`INSTANCE$6`(scope, composer, changed)
internal fun homeScreenLambda1_7(scope: Any?, composer: Composer, changed: Int) = `ComposableSingletons$HomeScreenKt$lambda_1$1`.`INSTANCE$7`(scope, composer, changed)
internal fun homeScreenLambda1_8(scope: Any?, composer: Composer, changed: Int) = `ComposableSingletons$HomeScreenKt$lambda_1$1`.`INSTANCE$8`(scope, composer, changed)
/**
 * The auth-gate blocks take no receiver scope, so only the composer and changed flags are
 * forwarded.
 */
internal fun authGateLambda1_28(composer: Composer, changed: Int) = `ComposableSingletons$AuthGateKt$lambda_1$1`.`INSTANCE$28`(composer, changed)
internal fun authGateLambda1_29(composer: Composer, changed: Int) = `ComposableSingletons$AuthGateKt$lambda_1$1`.`INSTANCE$29`(composer, changed)
/**
 * The garage blocks run inside composeWith on this composer. Because scope is asserted non-null, a
 * null scope throws NullPointerException before anything is drawn.
 */
internal fun garageScreenLambda1(scope: Any?, composer: Composer, changed: Int) = composeWith(composer) { GarageScreenLambda.lambda0(scope!!) }
internal fun garageScreenLambda1_29(scope: Any?, composer: Composer, changed: Int) = composeWith(composer) { GarageScreenLambda.lambda29(scope!!) }

// The state setters HomeScreenLambda4 builds under their compiled names.
fun `AuthGateKt$$ExternalSyntheticLambda8`(state: MutableState<*>, kind: Int) = AuthGateLambda8(state.uncheckedAs(), kind)
/**
 * Each builder here forwards kind unchanged to one constructor; uncheckedAs only retypes the
 * star-projected state.
 */
internal fun `AuthGateKt$$ExternalSyntheticLambda10`(state: MutableState<*>, kind: Int) = AuthGateLambda10(state.uncheckedAs(), kind)
fun `ProfileScreenKt$$ExternalSyntheticLambda3`(state: MutableState<*>, kind: Int) = ProfileScreenLambda3(state.uncheckedAs(), kind)
fun `ServicesScreenKt$$ExternalSyntheticLambda1`(state: MutableState<*>, kind: Int) = ServicesScreenKtExternalSyntheticLambda1(state.uncheckedAs(), kind)
/**
 * Unlike the builders above, this one hands state on without uncheckedAs and declares its result
 * as () -> Unit.
 */
internal fun `VehicleScreenKt$$ExternalSyntheticLambda14`(state: MutableState<*>, kind: Int): () -> Unit = VehicleScreenStateReset(state, kind)

/**
 * HomeScreenCallback kind 1: connects the ELM327 adapter paired under [address] the way the scanner's connect does
 * (ElmViewModel.open), with [connecting] up meanwhile; [status] tells whether it connected, and [onConnected] runs then.
 */
suspend fun LancerViewModel.connectObdAdapter(
    address: String,
    onConnected: () -> Unit,
    connecting: MutableState<Boolean>,
    status: MutableState<Boolean>,
) {
    connecting.value = true
    // A new ElmViewModel is built on the application for every call, so this connection is not
    // shared with any other ElmViewModel instance.
    val elm = ElmViewModel(getApplication())
    // The adapter is looked up among the paired ones by exact address. When none matches, a
    // PairedAdapter built from address in both fields is opened instead, so an unlisted address
    // still gets a connect attempt.
    elm.open(elm.pairedAdapters().firstOrNull { it.address == address } ?: ElmViewModel.PairedAdapter(address, address))
    connecting.value = false
    // status is read once, right after open returns, and is true only if the state then equals
    // CONNECTED; onConnected runs only in that case.
    status.value = elm._state.value.status == ElmViewModel.Status.CONNECTED
    if (status.value) onConnected()
}
