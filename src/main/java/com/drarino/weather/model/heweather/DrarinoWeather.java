/*
 * Bundles everything shown for one city and also serves as one row of the home list. fromJson and
 * toJson convert the whole object through GsonUtils, so every non-transient field name, including
 * itemType and game, is a key in the stored JSON. The IFakeWeather getters and the plain getters
 * return the same fields, so a change made through a setter shows in both.
 */
package com.drarino.weather.model.heweather;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.drarino.weather.ads.entity.OpNativeAd;
import com.drarino.weather.model.FakeWeather;
import com.drarino.weather.model.IFakeWeather;

import java.io.Serializable;
import java.util.List;

/**
 * 一个城市的全部天气（实况、逐小时、逐天、预警、生活指数），以 JSON 存入 ACache。
 * 首页列表也用它做一行数据，itemType 决定卡片类型，ad/game 只在对应卡片上有值。
 */
public class DrarinoWeather extends HeBaseBean implements IFakeWeather, MultiItemEntity, Serializable {
    private FakeWeather.FakeBasic basic;
    private NowHourlyBean now;
    private List<NowHourlyBean> hourly;
    /**
     * Field names serve as the JSON keys, so renaming daily_forecast or any other field makes
     * older cached JSON load with that part null.
     */
    private List<DailyBean> daily_forecast;
    private List<WarningBean.Warning> warning;
    private List<LifeListBean> lifeIndex;
    private Game game;
    /**
     * itemType is 0 unless it is set or read from JSON. MultiItemEntity adapters read getItemType
     * to choose the card layout for this row.
     */
    private int itemType;
    // 广告对象不写入缓存，也不参与序列化
    private transient OpNativeAd ad;

    /**
     * 解析失败或 json 为 null 时返回 null
     */
    public static DrarinoWeather fromJson(String json) {
        // Any exception, such as malformed JSON or a type mismatch, is caught and reported as
        // null, so callers cannot tell bad data from an absent entry.
        try {
            return GsonUtils.fromJson(json, DrarinoWeather.class);
        } catch (Exception e) {
            return null;
        }
    }

    public String toJson() {
        return GsonUtils.toJson(this);
    }

    @Override
    public NowHourlyBean getFakeNow() {
        return now;
    }

    @Override
    public List<NowHourlyBean> getFakeForecastHourly() {
        return hourly;
    }

    @Override
    public List<DailyBean> getFakeForecastDaily() {
        return daily_forecast;
    }

    /**
     * getWaring is the only way to read warning; there is no getter that matches setWarning's
     * name.
     */
    @Override
    public List<WarningBean.Warning> getWaring() {
        return warning;
    }

    @Override
    public List<LifeListBean> getFakeLifeIndex() {
        return lifeIndex;
    }

    @Override
    public FakeWeather.FakeBasic getFakeBasic() {
        return basic;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public NowHourlyBean getNow() {
        return now;
    }

    public void setNow(NowHourlyBean now) {
        this.now = now;
    }

    public List<NowHourlyBean> getHourly() {
        return hourly;
    }

    public void setHourly(List<NowHourlyBean> hourly) {
        this.hourly = hourly;
    }

    public List<DailyBean> getDaily_forecast() {
        return daily_forecast;
    }

    public void setDaily_forecast(List<DailyBean> daily_forecast) {
        this.daily_forecast = daily_forecast;
    }

    public void setWarning(List<WarningBean.Warning> warning) {
        this.warning = warning;
    }

    public List<LifeListBean> getLifeIndex() {
        return lifeIndex;
    }

    public void setLifeIndex(List<LifeListBean> lifeIndex) {
        this.lifeIndex = lifeIndex;
    }

    public FakeWeather.FakeBasic getBasic() {
        return basic;
    }

    public void setBasic(FakeWeather.FakeBasic basic) {
        this.basic = basic;
    }

    public OpNativeAd getAd() {
        return ad;
    }

    public void setAd(OpNativeAd ad) {
        this.ad = ad;
    }

    public Game getGame() {
        return game;
    }

    public void setGame(Game game) {
        this.game = game;
    }

    /**
     * 首页 H5 游戏入口
     */
    public static class Game implements Serializable {
        /**
         * Game exposes public mutable fields with no checks. gameBackgroundResId is a raw int
         * resource id, and it is written into the cached JSON along with the strings.
         */
        public String statisticKey; // 统计用的游戏标识
        public String gameTitle;
        public String gameUrl;
        public String gameScreenOrientation; // GAME_PORTRAIT 或 GAME_LANDSCAPE
        public int gameBackgroundResId;
    }
}
