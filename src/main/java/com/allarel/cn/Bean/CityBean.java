package com.allarel.cn.Bean;

import java.util.List;

/**
 * Reply of the city and district lookups: findCities fills cities, findDistricts fills
 * districts.
 */
public class CityBean {

    private List<City> cities;
    private List<City> districts;

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }

    public List<City> getDistricts() {
        return districts;
    }

    public void setDistricts(List<City> districts) {
        this.districts = districts;
    }

    /**
     * A city or a district; code is sent to look up the next level.
     */
    public static class City {

        private int code;
        private String name;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
