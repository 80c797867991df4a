/*
 * Holds the province list, the first level of the region lookup; each Provinces entry pairs a
 * numeric code with a display name.
 */
package com.allarel.cn.Bean;

import java.util.List;

/**
 * Reply of api/mcourt/findProvinces.
 */
public class ProvinceBean {

    /**
     * The list is null until set; the reply's key must be "provinces" for this setter to receive
     * it.
     */
    private List<Provinces> provinces;

    public List<Provinces> getProvinces() {
        return provinces;
    }

    public void setProvinces(List<Provinces> provinces) {
        this.provinces = provinces;
    }

    /**
     * One province; code is sent to look up its cities.
     */
    public static class Provinces {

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
