package com.syrenia.jinzhangtong.beans;

import com.syrenia.jinzhangtong.view.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * One region of the region picker: a province with its cities, a city with its counties, or a
 * county. The wheel shows areaName.
 */
public class Province implements IPickerViewData {

    private String areaId;
    private String areaName;
    private List<Province> cities;
    private List<Province> counties;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public List<Province> getCities() {
        return cities;
    }

    public void setCities(List<Province> cities) {
        this.cities = cities;
    }

    public List<Province> getCounties() {
        return counties;
    }

    public void setCounties(List<Province> counties) {
        this.counties = counties;
    }

    @Override
    public String getPickerViewText() {
        return areaName;
    }
}
