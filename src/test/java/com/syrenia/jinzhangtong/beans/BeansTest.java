package com.syrenia.jinzhangtong.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The beans read the backend's JSON keys as the callers parse them, and travel in extras. */
@RunWith(RobolectricTestRunner.class)
public class BeansTest {

    @Test
    public void fastjsonFillsNestedSnakeCaseFields() {
        PayBean pay = JSON.parseObject("{\"id\":\"7\",\"type\":1,\"pay_money\":\"12.50\",\"verify_status\":2,"
                + "\"attachments\":[{\"id\":\"a1\",\"thumb_url\":\"http://x/t.jpg\"}],"
                + "\"logs\":[{\"note\":\"n\",\"operate_time_name\":\"t\",\"payment_status_name\":\"s\"}]}", PayBean.class);
        assertEquals("7", pay.getId());
        assertEquals(1, pay.getType());
        assertEquals("12.50", pay.getPay_money());
        assertEquals(2, pay.getVerify_status());
        assertEquals("http://x/t.jpg", pay.getAttachments().get(0).getThumb_url());
        assertEquals("s", pay.getLogs().get(0).getPayment_status_name());

        // Numbers in the JSON still read as Strings where the screens want text.
        WareHouseBean house = JSON.parseObject("{\"id\":3,\"sort\":5,\"status\":1,"
                + "\"can_perform_actions\":[{\"id\":\"update\"},{\"id\":\"delete\"}]}", WareHouseBean.class);
        assertEquals("3", house.getId());
        assertEquals("5", house.getSort());
        assertEquals("delete", house.getCan_perform_actions().get(1).getId());

        WxDataBean wx = JSON.parseObject("{\"openid\":\"o\",\"unionid\":\"u\",\"sex\":1,\"headimgurl\":\"h\"}", WxDataBean.class);
        assertEquals("1", wx.getSex());
        assertEquals("u", wx.getUnionid());

        // A JSON array under datas is kept as its JSON text.
        LinkData link = JSON.parseArray("[{\"code\":\"c\",\"datas\":[{\"name\":\"A\",\"value\":\"1\"}]}]", LinkData.class).get(0);
        assertEquals("A", JSON.parseArray(link.getDatas()).getJSONObject(0).getString("name"));
    }

    @Test
    public void gsonFillsSelfNestedAndNavigationBeans() {
        WebAccessToken token = new Gson().fromJson("{\"data\":{\"access_token\":\"abc\"}}", WebAccessToken.class).getData();
        assertEquals("abc", token.getAccess_token());

        LatLngInfo info = new Gson().fromJson("{\"lat\":30.5,\"lng\":114.3,\"address\":\"A\"}", LatLngInfo.class);
        assertEquals(30.5, info.getLat(), 0);
        assertEquals(114.3, info.getLng(), 0);
        assertEquals("A", info.getAddress());
    }

    @Test
    public void provinceTreeShowsNamesOnTheWheel() {
        Province[] list = new Gson().fromJson("[{\"areaId\":\"42\",\"areaName\":\"湖北省\",\"cities\":"
                + "[{\"areaId\":\"4201\",\"areaName\":\"武汉市\",\"counties\":[{\"areaId\":\"420102\",\"areaName\":\"江岸区\"}]}]}]",
                Province[].class);
        Province city = list[0].getCities().get(0);
        assertEquals("湖北省", list[0].getPickerViewText());
        assertEquals("4201", city.getAreaId());
        assertEquals("江岸区", city.getCounties().get(0).getPickerViewText());
    }

    @Test
    public void cartRowIsSentWithItsKeys() {
        ShopCartBean2 row = new ShopCartBean2();
        row.setType(2);
        row.setQuantity("3");
        row.setPk_colorinfo("red");
        row.setAddress_id("9");
        row.setChecked(true);
        JSONObject json = JSON.parseObject(JSON.toJSONString(row));
        assertEquals("3", json.getString("quantity"));
        assertEquals("red", json.getString("pk_colorinfo"));
        assertEquals("9", json.getString("address_id"));
        assertTrue(json.getBooleanValue("checked"));
    }

    @Test
    public void parcelableBeansSurviveMarshalling() {
        PayManageBean way = JSON.parseObject("{\"id\":\"5\",\"type\":1,\"type_name\":\"银行卡\",\"bank_name\":\"B\","
                + "\"account_name\":\"N\",\"account\":\"123\",\"receive_name\":\"R\",\"receive_account\":\"456\"}", PayManageBean.class);
        CategoryBean.ProductCateGoryBean cat = new CategoryBean.ProductCateGoryBean();
        cat.setId("c1");
        cat.setTitle("T");
        cat.setSel(true);
        ArrayList<CategoryBean.ProductCateGoryBean> cats = new ArrayList<>();
        cats.add(cat);

        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", way);
        bundle.putParcelableArrayList("list", cats);
        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle read = Bundle.CREATOR.createFromParcel(parcel);
        read.setClassLoader(getClass().getClassLoader());
        parcel.recycle();

        PayManageBean back = read.getParcelable("bean");
        assertEquals("5", back.getId());
        assertEquals(1, back.getType());
        assertEquals("B", back.getBank_name());
        assertEquals("456", back.getReceive_account());
        List<CategoryBean.ProductCateGoryBean> backCats = read.getParcelableArrayList("list");
        assertEquals("c1", backCats.get(0).getId());
        assertTrue(backCats.get(0).isSel());
        assertFalse(new CategoryBean.ProductCateGoryBean().isSel());
    }
}
