/*
 * Builds a fixed sample NotificationData. It holds one warning, three daily entries that all use
 * the given day icon, a set of life-index entries and a hard-coded city. The no-argument overload
 * uses the icon code "102d".
 */
package com.drarino.weather.notifi;

import com.drarino.weather.model.heweather.DailyBean;
import com.drarino.weather.model.heweather.LifeListBean;
import com.drarino.weather.model.heweather.LifeTypeBean;
import com.drarino.weather.model.heweather.WarningBean;
import com.drarino.weather.notifi.data.NotificationDataFetcher;
import com.drarino.weather.ui.weather.data.DataDeal;

import java.util.ArrayList;
import java.util.List;

public class SimulateData {

    public static NotificationDataFetcher.NotificationData getSimulateData() {
       return getSimulateData("102d");
    }

    public static NotificationDataFetcher.NotificationData getSimulateData(String iconDay) {
        // 生成天气数据
        NotificationDataFetcher.NotificationData data = new NotificationDataFetcher.NotificationData();

        List<WarningBean.Warning> warnings = new ArrayList<>();
        WarningBean.Warning warning = new WarningBean.Warning();
        warning.setTitle("这是预警 title");
        warning.setLevel("3");
        warning.setText("这是预警 text");
        warnings.add(warning);

        List<DailyBean> dailyBeans = new ArrayList<>();
        // Always three daily beans, and only their day icon is set.
        for (int i = 0; i < 3; i++) {
            DailyBean dailyBean = new DailyBean();
            dailyBean.setIconDay(iconDay);
            dailyBeans.add(dailyBean);
        }


        List<LifeListBean> lifes = new ArrayList<>();
        List<LifeTypeBean> lifeTypes = new ArrayList<>();
        // The loop runs i = 1 to 5 and skips even values, so it adds the types "1", "3" and "5",
        // each with level "5". Every LifeListBean receives the same lifeTypes list, which keeps
        // growing. After the loop, all three beans share one list holding three types.
        for (int i = 1; i < 6; i++) {
            if (i % 2 == 0) continue;
            LifeListBean listBean = new LifeListBean();
            LifeTypeBean lifeTypeBean = new LifeTypeBean();
            lifeTypeBean.setType(String.valueOf(i));
            lifeTypeBean.setLevel("5");
            lifeTypes.add(lifeTypeBean);
            listBean.setTypeList(lifeTypes);
            lifes.add(listBean);
        }

        data.warnings.addAll(warnings);
        data.dailys.addAll(dailyBeans);
        data.lifeTypes.addAll(lifes);
        NotificationDataFetcher.CityBean citybean = new NotificationDataFetcher.CityBean();
        citybean.mCityId = "101180112";
        citybean.mCityName = "Jinshui";
        // The initial background code is derived from "102d" whatever iconDay was passed, so it
        // can differ from the daily icons.
        citybean.mInitBackCode = DataDeal.dealIcon("102d");
        data.citybean = citybean;

        return data;
    }
}
