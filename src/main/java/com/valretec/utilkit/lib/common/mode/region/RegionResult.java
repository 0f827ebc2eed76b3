/*
 * Carries a region lookup reply: a status code, a message and a list of RegionInfo entries, each
 * holding province, city, area, area id and coordinates as strings. Every field is filled through
 * setters, so a fresh instance reports code 0 and null message and regions until something sets
 * them.
 */
package com.valretec.utilkit.lib.common.mode.region;

import java.util.List;

public class RegionResult<T> {

    /**
     * code : 0
     * msg : ok
     */
    private int code;
    private String message;

    /**
     * province : 北京市
     * city : 北京市
     * area : 石景山区
     * areaid : 110107
     * lon : 116.219822
     * lat : 39.928406
     */
    private List<RegionInfo> regions;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String msg) {
        this.message = msg;
    }

    public List<RegionInfo> getRegions() {
        return regions;
    }

    /**
     * Keeps the passed list object itself, so later changes to that list show through getRegions.
     */
    public void setRegions(List<RegionInfo> regionList) {
        this.regions = regionList;
    }

    public static class RegionInfo {
        private String province;
        private String city;
        private String area;
        private String areaId;
        /**
         * lon and lat are strings, so callers needing numbers must parse them, for example with
         * Double.parseDouble.
         */
        private String lon;
        private String lat;

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getLon() {
            return lon;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        @Override
        public String toString() {
            // The output labels the entry ResultBean and the id areaid, which differ from the
            // class and field names; anything matching this text must use these labels.
            return "ResultBean{" +
                    "province='" + province + '\'' +
                    ", city='" + city + '\'' +
                    ", area='" + area + '\'' +
                    ", areaid='" + areaId + '\'' +
                    ", lon='" + lon + '\'' +
                    ", lat='" + lat + '\'' +
                    '}';
        }
    }
}
