/*
 * Turns an Android Handler into a coroutine dispatcher. dispatch posts each block, and delays and
 * timeouts become delayed posts whose Runnable is removed again on cancellation or disposal.
 */
package app.base

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

/**
 * Dispatches onto the handler's looper and schedules delays and timeouts there. The immediate
 * form runs a block at once when it is already on that looper.
 */
@OptIn(InternalCoroutinesApi::class)
class HandlerContext private constructor(

    private val handler: Handler,

    private val invokeImmediately: Boolean

) : HandlerDispatcher() {

    constructor(handler: Handler) : this(handler, false)

    /**
     * The immediate instance returns itself, which ends the chain. The posting instance from the
     * public constructor builds one immediate twin on the same handler.
     */
    override val immediate: HandlerContext =
        if (invokeImmediately) this else HandlerContext(handler, true)

    override fun isDispatchNeeded(context: CoroutineContext): Boolean {
        // The posting form always dispatches. The immediate form skips dispatch only when called
        // on the handler's own looper thread.
        return !invokeImmediately || Looper.myLooper() != handler.looper
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val block = Runnable { continuation.resume(Unit) }
        handler.postDelayed(block, timeMillis)
        continuation.invokeOnCancellation { handler.removeCallbacks(block) }
    }

    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle {
        handler.postDelayed(block, timeMillis)
        return DisposableHandle { handler.removeCallbacks(block) }
    }
}
