@file:JvmName("RalroTecR8Facades")

package coil.util

// App functions that R8 placed under Coil's file-facade names (coil.util._FileSystems, _Collections, _Lifecycles:
// no such classes exist in the library). Their members are extensions in com.ralrotec.app.ui, beside the
// source-level functions they hand the call to.

object _FileSystems

object _Collections

object _Lifecycles
