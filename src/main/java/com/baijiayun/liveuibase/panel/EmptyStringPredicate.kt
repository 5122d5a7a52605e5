/*
 * True only for a zero-length string; whitespace-only text counts as non-empty.
 */
package com.baijiayun.liveuibase.panel

private object EmptyStringPredicate : (String) -> Boolean {

    override fun invoke(text: String): Boolean = text.isEmpty()
}
