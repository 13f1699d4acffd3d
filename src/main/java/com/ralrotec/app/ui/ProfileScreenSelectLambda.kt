package com.ralrotec.app.ui

// Shared by callbacks that take either a route name or a vehicle tab index
class ProfileScreenSelectLambda(
    private val onSelect: (Any) -> Unit,
    val classId: Int
) : () -> Unit {
    override fun invoke() {
        // Ids 0 and 9 pass an Int tab index (1 and 2); the rest pass route names. Ids 1, 6, 7 and
        // 8 all go to "garage", and any unknown id falls through to "symptom".
        when (classId) {
            0 -> onSelect(1)
            1 -> onSelect("garage")
            2 -> onSelect("catalog")
            3 -> onSelect("services")
            4 -> onSelect("community")
            5 -> onSelect("profile")
            6 -> onSelect("garage")
            7 -> onSelect("garage")
            8 -> onSelect("garage")
            9 -> onSelect(2)
            10 -> onSelect("obd")
            else -> onSelect("symptom")
        }
    }
}
