/*
 * Fetches life-index data city by city and stores each parsed response in the database on the
 * calling thread. Each city becomes a one-item request list carrying its id and last life update
 * time, posted to the index server; a non-empty reply is parsed and written through DbManager.
 */
package com.selrelia.android.common.request;

import android.content.Context;
import android.text.TextUtils;

import com.selrelia.android.common.bean.ExpRequestBean;
import com.selrelia.android.common.bean.MyCityBean;
import com.selrelia.android.common.parser.ExpListParser;
import com.selrelia.android.common.protocal.contant.BaseUrl;
import com.selrelia.android.common.protocal.request.DataRequest;
import com.selrelia.android.common.provider.DbManager;

import java.util.ArrayList;

/**
 * 生活指数请求
 */
public class ExpRequestNew {

    /**
     * 逐个城市请求生活指数并保存，同步执行
     */
    public void getCitysExpBatch(Context context, ArrayList<MyCityBean> citys) {
        if (citys == null) {
            return;
        }
        for (MyCityBean city : citys) {
            ExpRequestBean bean = new ExpRequestBean();
            bean.city = city.city_id;
            bean.serUpdateTime = city.city_life_update_time;
            ArrayList<ExpRequestBean> list = new ArrayList<ExpRequestBean>();
            list.add(bean);
            String result = DataRequest.getInstance().requestPost(BaseUrl.BASE_URL_INDEX_SERVER,
                    ExpRequestBean.toJsonString(context, list));
            // A null or empty reply skips only that city; the loop goes on with the next one.
            if (!TextUtils.isEmpty(result)) {
                DbManager.getInstance(context).createEXP(new ExpListParser().parse(result));
            }
        }
    }
}
