package com.ralrotec.app.ui

// R8 merged the key and contentType lambdas of the app's `items(list, key = { ... })` calls into classes of unrelated
// libraries (their names are typealiases in those packages). In every call the first argument is R8's merged-class
// id and the behaviour is the same: the key of an index is the key selector applied to the list's element there, and
// no content type is set.

class ListItemKey(private val id: Int, private val keyOf: Function1<*, *>, private val list: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = keyOf.uncheckedAs<(Any?) -> Any>()(list[index])
}

class NoContentType(private val id: Int, private val list: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}
