package com.ixdevex.utilities

import com.ixdevex.commons.views.IBaseMvpView
import com.ixdevex.listeners.ApiCallback
import com.ixdevex.models.BaseResponse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Emits each element of the observable sequence after the given [interval].
 */
fun <T> Observable<T>.delayEach(interval: Long, timeUnit: TimeUnit): Observable<T> {
    // concatMap waits for each delayed item before starting the next, so gaps add up: three items
    // at 100 ms arrive near 100, 200 and 300 ms.
    return concatMap { Observable.just(it).delay(interval, timeUnit) }
}

object RxUtility {

    private const val SUCCESS = 1

    /**
     * Subscribes to a server call on io and reports on the main thread: onStart first, then
     * onSuccess for a Status 1 envelope (even without data) or onError with the message that the
     * error envelope or the exception (HTTP error status, I/O failure) carries, and onFinish last.
     */
    fun <T> async(view: IBaseMvpView?, source: Observable<BaseResponse<T>>, callback: ApiCallback<in T>) {
        source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { callback.onStart() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<BaseResponse<T>>() {
                    override fun onNext(response: BaseResponse<T>) {
                        if (response.status == SUCCESS) {
                            callback.onSuccess(response.data)
                        } else {
                            callback.onError(response.message)
                        }
                    }

                    override fun onError(e: Throwable) {
                        callback.onError(e.message)
                        callback.onFinish()
                    }

                    override fun onComplete() {
                        callback.onFinish()
                    }
                })
    }

    fun disposeComposite(compositeDisposable: CompositeDisposable?) {
        compositeDisposable?.dispose()
    }
}
