package com.viterbi.common.base;

import com.google.gson.Gson;
import com.viterbi.common.net.Api;
import com.viterbi.common.net.BaseObserver;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Stand-in for the common library's presenter base: runs a request off the main thread, delivers
 * it on the main thread and hides the view's loading dialog when it ends.
 */
public class BasePresenterImpl<V extends BaseView> implements BasePresenter {
    protected V view;
    protected Api api = new Api();
    protected Gson gson = new Gson();

    public BasePresenterImpl(V view) {
        this.view = view;
    }

    protected void subscribe(Observable<Object> observable, BaseObserver observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(observer);
    }
}
