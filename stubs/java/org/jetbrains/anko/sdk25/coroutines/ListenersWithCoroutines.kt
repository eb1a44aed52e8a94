// Stands in for Anko's sdk25-coroutines View.onClick: runs the (suspending) handler as a coroutine on each click.
package org.jetbrains.anko.sdk25.coroutines

import android.view.View
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine

fun View.onClick(handler: suspend (v: View?) -> Unit) {
    // No dispatcher here, unlike Anko's UI context.
    setOnClickListener { v -> handler.startCoroutine(v, Continuation(EmptyCoroutineContext) { it.getOrThrow() }) }
}
