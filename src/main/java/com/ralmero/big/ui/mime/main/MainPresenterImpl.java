/*
 * Fetches the entries for a given type over HTTP and hands them to MainView.queryBaiduKeySuccess,
 * or shows a toast when the response code isn't 10000 or its data can't be read as a list.
 */
package com.ralmero.big.ui.mime.main;

import com.google.gson.reflect.TypeToken;
import com.viterbi.common.base.BasePresenterImpl;
import com.viterbi.common.error.ApiError;
import com.viterbi.common.net.BaseObserver;
import com.viterbi.common.utils.ToastUtils;
import com.ralmero.big.entitys.BaiDuKeyEntity;
import com.ralmero.big.entitys.VtbBaseRespone;

import java.util.List;

public class MainPresenterImpl extends BasePresenterImpl<MainView> implements MainPresenter {

    public MainPresenterImpl(MainView mView) {
        super(mView);
    }

    @Override
    public void queryBaiduKey(String types) {
        view.showLoadingDialog();
        // types is appended without encoding, so it must already be URL-safe.
        String url="https://resource.example/app/list?types="+types;
        subscribe(api.get(url), new BaseObserver() {
            @Override
            public void onFailure(ApiError error) {
                super.onFailure(error);
            }

            @Override
            public void onSuccess(Object result) {
                // The untyped result is turned back into JSON and parsed again to get a typed
                // response object.
                VtbBaseRespone vtbBaseRespone =gson.fromJson(gson.toJson(result),VtbBaseRespone.class);
                if(vtbBaseRespone.getCode()==10000){
                    // A TypeToken supplies the List element type, which Gson can't get from a
                    // plain class; absent data serialises to "null" and parses back as null, which
                    // takes the toast branch.
                    List<BaiDuKeyEntity> baiduentity=gson.fromJson(gson.toJson(vtbBaseRespone.getData()), new TypeToken<List<BaiDuKeyEntity>>() {
                    }.getType());
                    if(baiduentity!=null){
                        view.queryBaiduKeySuccess(baiduentity);
                    }else{
                        ToastUtils.show("百度账号信息查询失败");
                    }
                }else{
                    ToastUtils.show("百度账号信息查询失败");
                }
            }
        });
    }

}
