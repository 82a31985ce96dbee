package com.syrenia.jinzhangtong.view.contrarywind.interfaces;

/**
 * 获 取选项内容接口
 */

public interface IPickerViewData {
    /**
     * 公开可用的选项 内容获取方法
     */
    String getPickerViewText();
}
