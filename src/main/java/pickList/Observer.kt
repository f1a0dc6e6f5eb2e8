package pickList

import io.reactivex.rxjava3.core.MaybeObserver
import io.reactivex.rxjava3.disposables.Disposable

/** A MaybeObserver that keeps its subscription so that its owner can dispose of it. */
abstract class Observer<T : Any> : MaybeObserver<T> {
    private var disposable: Disposable? = null

    override fun onSubscribe(d: Disposable) {
        disposable = d
    }

    override fun onComplete() {}

    fun dispose() {
        disposable?.dispose()
    }
}
