/*
 * Holds three display strings for a symptom check: a title, the check and its result.
 */
package com.ralrotec.app.ui

data class SymptomCheckUi(val title: String, val check: String, val result: String)
