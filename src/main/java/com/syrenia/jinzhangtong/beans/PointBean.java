/*
 * Holds one location sample with lat and lng as doubles, a nested PointBean under data, and a
 * track list of further PointBean entries. Numeric getters return 0.0 when unset;
 * getIs_check_point and getTrack substitute an empty string and a new empty list for null.
 */
package com.syrenia.jinzhangtong.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 定位点
 */

public class PointBean implements Serializable {

  private PointBean data;
  private double total_distance;
  private double lost_contact;
  private double stay_time;
  private String is_check_point;
  private double lat;
  private double lng;
  /**
   * Entries are the same type, so each track point can itself carry data and a track.
   */
  private List<PointBean> track;

  public PointBean getData() {
    return data;
  }

  public void setData(PointBean data) {
    this.data = data;
  }

  public double getTotal_distance() {
    return total_distance;
  }

  public void setTotal_distance(double total_distance) {
    this.total_distance = total_distance;
  }

  public double getLost_contact() {
    return lost_contact;
  }

  public void setLost_contact(double lost_contact) {
    this.lost_contact = lost_contact;
  }

  public double getStay_time() {
    return stay_time;
  }

  public void setStay_time(double stay_time) {
    this.stay_time = stay_time;
  }

  public List<PointBean> getTrack() {
    // While track is null, each call returns a fresh ArrayList that is not stored, so items added
    // to it are lost; setTrack is the way to keep a list.
    if (track==null){
      return new ArrayList<>();
    }
    return track;
  }

  public void setTrack(List<PointBean> track) {
    this.track = track;
  }

  public String getIs_check_point() {
    return is_check_point==null?"":is_check_point;
  }

  public void setIs_check_point(String is_check_point) {
    this.is_check_point = is_check_point;
  }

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
