/*
 * Holds a date, a weekday label and a list of ClockBean entries; the two string getters turn null
 * into "" and the list getter substitutes an empty list.
 */
package com.syrenia.jinzhangtong.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 考勤记录
 */

public class RecordBean implements Serializable {

  private String date;
  private String week_day;
  private List<ClockBean> schedule_shift_time_list;

  public String getDate() {
    return date==null?"":date;
  }

  public void setDate(String date) {
    this.date = date;
  }

  public String getWeek_day() {
    return week_day==null?"":week_day;
  }

  public void setWeek_day(String week_day) {
    this.week_day = week_day;
  }

  public List<ClockBean> getSchedule_shift_time_list() {
    // The empty list is new and unattached, so adding to it while the field is null changes
    // nothing stored.
    if (schedule_shift_time_list==null){
      return new ArrayList<>();
    }
    return schedule_shift_time_list;
  }

  public void setSchedule_shift_time_list(List<ClockBean> schedule_shift_time_list) {
    this.schedule_shift_time_list = schedule_shift_time_list;
  }

}
