/*
 * Maps a nested geocoder reply onto three levels of classes, so getResult().getLocation() reaches
 * the latitude and longitude.
 */
package com.syrenia.jinzhangtong.beans;

/**
 * Reply of the map geocoder: result.location holds the point of an address.
 */
public class BaiduBean {

    /**
     * Null until set, so check it before reading location.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private LocationBean location;

        public LocationBean getLocation() {
            return location;
        }

        public void setLocation(LocationBean location) {
            this.location = location;
        }

        public static class LocationBean {

            /**
             * Plain doubles: a missing value reads as 0.0, not null.
             */
            private double lat;
            private double lng;

            public double getLat() {
                return lat;
            }

            public void setLat(double lat) {
                this.lat = lat;
            }

            public double getLng() {
                return lng;
            }

            public void setLng(double lng) {
                this.lng = lng;
            }
        }
    }
}
