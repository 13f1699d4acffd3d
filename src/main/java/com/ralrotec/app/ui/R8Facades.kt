package com.ralrotec.app.ui

// R8 moved app functions (screens, their local helpers and state accessors) into classes named like library
// facades (kotlin.UnsignedKt, kotlin.math.MathKt, okio.Options ...). Callers reach them through these objects of the
// same names (a file's import of the library name gives way to them); each member is an extension declared beside the
// source-level function it hands the call to. Dimension and Room are in IconFacades.kt.

object UnsignedKt

object MathKt

object ServicesScreenKt

class Options private constructor() {
    companion object
}
