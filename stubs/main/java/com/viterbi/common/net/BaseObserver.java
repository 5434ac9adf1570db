package com.viterbi.common.net;

import com.viterbi.common.error.ApiError;
import com.viterbi.common.utils.ToastUtils;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/** Stand-in for the common library's request observer: success, or a failure that is toasted. */
public abstract class BaseObserver implements Observer<Object> {

    public abstract void onSuccess(Object result);

    public void onFailure(ApiError error) {
        ToastUtils.show(error.getMessage());
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object result) {
        onSuccess(result);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(new ApiError(e.getMessage(), e));
    }

    @Override
    public void onComplete() {
    }
}
