/*
 * Implements Observer with four empty callbacks, so a subclass overrides only the ones it needs.
 */
package com.dratavo.editor.utils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

open class OnNextObserver<T : Any> : Observer<T> {

    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(value: T) {
    }

    override fun onError(e: Throwable) {
    }
}
