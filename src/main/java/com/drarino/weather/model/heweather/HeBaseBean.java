/*
 * Common base for the response beans, holding the status code, update time, link and refer block
 * that each subclass response shares, plus an attached FakeWeather.FakeAqi value. Getters and
 * setters store and return fields unchanged.
 */
package com.drarino.weather.model.heweather;

import com.drarino.weather.model.FakeWeather;

import java.io.Serializable;

/**
 * 天气返回实体
 */
public class HeBaseBean implements Serializable {


    private String code;
    private String updateTime;
    private String fxLink;
    private ReferBean refer;
    /**
     * Serializing any subclass also writes refer and fakeAqi, so ReferBean and FakeWeather.FakeAqi
     * must implement Serializable as well or Java serialization throws NotSerializableException.
     */
    private FakeWeather.FakeAqi fakeAqi;

    public String getCode() {
        return code;
    }

    public String getFxLink() {
        return fxLink;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public FakeWeather.FakeAqi getFakeAqi() {
        return fakeAqi;
    }

    public ReferBean getRefer() {
        return refer;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFakeAqi(FakeWeather.FakeAqi fakeAqi) {
        this.fakeAqi = fakeAqi;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setFxLink(String fxLink) {
        this.fxLink = fxLink;
    }

    public void setRefer(ReferBean refer) {
        this.refer = refer;
    }


}
