/*
 * Creates the main-looper Handler behind a shared HandlerDispatcher, asking for an asynchronous
 * Handler where the platform allows it. instance is built once when the object initializes.
 * createHandler uses Handler.createAsync on API 28 and later, a reflected three-argument
 * constructor below that, and a plain Handler when async is false or that constructor is absent.
 */
package app.base

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.InvocationTargetException

object MainHandler {
    @Volatile
    private var choreographer: Choreographer? = null

    @JvmField
    val instance: HandlerDispatcher? = try {
        val handler = createHandler(Looper.getMainLooper(), true)
        HandlerContext(handler)
    } catch (e: Throwable) {
        null
    }

    @JvmStatic
    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    fun createHandler(looper: Looper, async: Boolean): Handler {
        if (async) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return Handler::class.java.getDeclaredMethod(
                    "createAsync",
                    Looper::class.java
                ).invoke(null, looper) as Handler
            } else {
                // Before API 28 the async Handler constructor is hidden, so it is reached via reflection
                val constructor = try {
                    Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                } catch (e: NoSuchMethodException) {
                    // If the hidden constructor cannot be found, an ordinary synchronous Handler
                    // is returned instead of throwing.
                    return Handler(looper)
                }
                return constructor.newInstance(looper, null, true)
            }
        } else {
            return Handler(looper)
        }
    }
}
