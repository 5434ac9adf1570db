/*
 * MVP contract for the main screen. The presenter fetches an access token or stored key entries
 * for a type and reports each through the matching View callback.
 */
package com.ralmero.big.ui.mime.main;

import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseView;
import com.ralmero.big.entitys.BaiDuKeyEntity;

import java.util.List;

public interface MainContract {

    interface Presenter extends BasePresenter {

         void getToken(String type,String clientId,String clientSecret);

        void queryBaiduKey(String type);
    }


    interface View extends BaseView {

        void getTokenSuccess(String type,String token);//令牌获取成功接口回调

        void queryBaiduKeySuccess(List<BaiDuKeyEntity> entitys);//查询配置成功接口回调
    }

}
