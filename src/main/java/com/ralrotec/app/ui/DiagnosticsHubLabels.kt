/*
 * Adapts the garage screen's nine label blocks and two more AuthGate instances to the names the
 * hub's label holder uses. Each garageScreenLambda1_n takes the scope, composer and changed mask
 * that a compiled call passes, and runs the matching GarageScreenLambda block inside that composer
 * through composeWith. The GarageScreenLambda1_n properties hand out references to these
 * functions.
 */
package com.ralrotec.app.ui

import androidx.compose.runtime.Composer

// The blocks the hub's label holder (ComposableSingletons$DiagnosticsHubScreenKt) wraps, under the names it uses:
// GarageScreenLambda1_n is GarageScreenLambda's label n, AuthGateLambda1_24/25 the knowledge-base search label and
// the symptom hint of `ComposableSingletons$AuthGateKt$lambda_1$1`.
internal fun garageScreenLambda1_1(scope: Any?, composer: Composer, changed: Int) = composeWith(composer) { GarageScreenLambda.lambda1(scope!!) }
/**
 * Like the first, each of these never reads changed, since composeWith always calls the block with
 * 0. A null scope stops at scope!! with a NullPointerException before anything is composed.
 */
internal fun garageScreenLambda1_2(scope: Any?, composer: Composer, changed: Int) = composeWith(composer) { GarageScreenLambda.lambda2(scope!!) }
internal fun garageScreenLambda1_3(scope: Any?, composer: Composer, changed: Int) = composeWith(composer) { GarageScreenLambda.lambda3(scope!!) }
internal fun garageScreenLambda1_4(scope: Any?, composer: Composer, changed: Int) = composeWith(composer) { GarageScreenLambda.lambda4(scope!!) }
internal fun garageScreenLambda1_5(scope: Any?, composer: Composer, changed: Int) = composeWith(composer) { GarageScreenLambda.lambda5(scope!!) }
internal fun garageScreenLambda1_6(scope: Any?, composer: Composer, changed: Int) = composeWith(composer) { GarageScreenLambda.lambda6(scope!!) }
internal fun garageScreenLambda1_7(scope: Any?, composer: Composer, changed: Int) = composeWith(composer) { GarageScreenLambda.lambda7(scope!!) }
internal fun garageScreenLambda1_8(scope: Any?, composer: Composer, changed: Int) = composeWith(composer) { GarageScreenLambda.lambda8(scope!!) }
internal fun garageScreenLambda1_9(scope: Any?, composer: Composer, changed: Int) = composeWith(composer) { GarageScreenLambda.lambda9(scope!!) }

/**
 * Typed Any, so a caller has to cast the reference to a function of scope, composer and changed
 * mask before it can call it.
 */
val GarageScreenLambda1_1: Any get() = ::garageScreenLambda1_1
val GarageScreenLambda1_2: Any get() = ::garageScreenLambda1_2
val GarageScreenLambda1_3: Any get() = ::garageScreenLambda1_3
val GarageScreenLambda1_4: Any get() = ::garageScreenLambda1_4
val GarageScreenLambda1_5: Any get() = ::garageScreenLambda1_5
val GarageScreenLambda1_6: Any get() = ::garageScreenLambda1_6
val GarageScreenLambda1_7: Any get() = ::garageScreenLambda1_7
val GarageScreenLambda1_8: Any get() = ::garageScreenLambda1_8
val GarageScreenLambda1_9: Any get() = ::garageScreenLambda1_9
/**
 * Both getters read the holder's field on each access instead of keeping a copy.
 */
val AuthGateLambda1_24 get() = `ComposableSingletons$AuthGateKt$lambda_1$1`.`INSTANCE$24`
val AuthGateLambda1_25 get() = `ComposableSingletons$AuthGateKt$lambda_1$1`.`INSTANCE$25`
