/*
 * Defines the standard Serial Port Profile UUID used for the adapter's RFCOMM sockets.
 */
package com.ralrotec.app.obd

import java.util.UUID

val SPP_UUID: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
