package androidx.room

internal suspend fun clearTables(
    connection: PooledConnection,
    useForeignKeys: Boolean,
    tableNames: Array<out String>,
) {
    if (useForeignKeys) {
        // Defer foreign key checks so the tables can be cleared in any order.
        connection.execSQL("PRAGMA defer_foreign_keys = TRUE")
    }
    for (tableName in tableNames) {
        // Backticks quote each name as an identifier. An empty array deletes nothing.
        connection.execSQL("DELETE FROM `$tableName`")
    }
}
