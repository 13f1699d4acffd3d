package com.ralrotec.app.ui

// The labels `ComposableSingletons$ServiceDirectoryEditorKt` wraps, under the names it gives them: ProfileScreenLambda10's
// ids 17..25 and ComposableSingletonsProfileScreenLambda1's ids 26 and 27.
internal val ProfileScreenLambda10_17 = ProfileScreenLambda10(17)
internal val ProfileScreenLambda10_18 = ProfileScreenLambda10(18)
internal val ProfileScreenLambda10_19 = ProfileScreenLambda10(19)
internal val ProfileScreenLambda10_20 = ProfileScreenLambda10(20)
internal val ProfileScreenLambda10_21 = ProfileScreenLambda10(21)
internal val ProfileScreenLambda10_22 = ProfileScreenLambda10(22)
internal val ProfileScreenLambda10_23 = ProfileScreenLambda10(23)
internal val ProfileScreenLambda10_24 = ProfileScreenLambda10(24)
internal val ProfileScreenLambda10_25 = ProfileScreenLambda10(25)
internal val ProfileScreenLambda1_26 = ComposableSingletonsProfileScreenLambda1(26)
internal val ProfileScreenLambda1_27 = ComposableSingletonsProfileScreenLambda1(27)
