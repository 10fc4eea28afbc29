/*
 * Response body of a city lookup: a list of Location entries, each holding only an id and a name,
 * plus a country string. Parsing fills the fields, and callers can only read them.
 */
package com.drarino.weather.model.heweather;

import java.io.Serializable;
import java.util.List;

/**
 * 城市查询返回实体；location 按匹配度排序，country 为国家代码
 */
public class CityBean extends HeBaseBean implements Serializable {
    private List<Location> location;
    private String country;

    public List<Location> getLocation() {
        return location;
    }

    public String getCountry() {
        return country;
    }

    public static class Location implements Serializable {
        private String id; // 城市id
        private String name; // 城市名

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
