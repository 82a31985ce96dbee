package com.syrenia.jinzhangtong.view.pickerview.listener;

/**
 * 时间选择后回调集合
 */
public interface ISelectTimeCallback {
    /**
     * 停止滑动后返回时间
     */
    void onTimeSelectChanged();
}
