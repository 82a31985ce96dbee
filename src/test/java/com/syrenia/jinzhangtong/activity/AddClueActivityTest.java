package com.syrenia.jinzhangtong.activity;

import static com.syrenia.jinzhangtong.support.Ui.click;
import static com.syrenia.jinzhangtong.support.Ui.row;
import static com.syrenia.jinzhangtong.support.Ui.rows;
import static com.syrenia.jinzhangtong.support.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.server.BackendServer;
import com.syrenia.jinzhangtong.support.Await;
import com.syrenia.jinzhangtong.support.SignIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Adding a sales lead (线索数据) with the type dialog and the date and region pickers. */
@RunWith(RobolectricTestRunner.class)
public class AddClueActivityTest {
    private BackendServer server;
    private AddClueActivity activity;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.startShared();
        SignIn.as("13800000001");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AddClueActivity.class)
                .putExtra("id", "goods-7");
        activity = Robolectric.buildActivity(AddClueActivity.class, intent).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void pickType(int position) {
        click(activity.findViewById(R.id.tv_type));
        DialogFragment f = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ClueTypeDialogFragment");
        RecyclerView rv = rows(f.getDialog().findViewById(R.id.recyclerView), 3);
        click(row(rv, position));
        click(f.getDialog().findViewById(R.id.btn_confirm));
    }

    /** Confirms the picker sheet the tap opens, as it stands. */
    private void pick(int id) {
        click(activity.findViewById(id));
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.picker_submit));
    }

    @Test
    public void aLeadIsStoredAtTheStandIn() {
        pickType(1);
        assertEquals("单位采购", text(activity.findViewById(R.id.tv_type)));
        type(R.id.tv_name, "王五");
        type(R.id.tv_phone, "13912345678");
        pick(R.id.tv_date);
        pick(R.id.tv_address);
        type(R.id.et_area, "人民路8号");
        type(R.id.et_remark, "周末看车");
        click(activity.findViewById(R.id.btn_commit));

        Await.until(activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JSONArray clues = server.users.get("13800000001").getJSONObject("forms").getJSONArray("clues");
        JSONObject clue = clues.getJSONObject(clues.size() - 1);
        assertEquals("goods-7", clue.getString("product_goods_id"));
        assertEquals("2", clue.getString("type"));
        assertEquals("王五", clue.getString("buyer_name"));
        assertEquals("13912345678", clue.getString("phone"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), clue.getString("buy_date"));
        assertFalse(clue.getString("province").isEmpty());
        assertTrue(text(activity.findViewById(R.id.tv_address)).startsWith(clue.getString("province")));
        assertEquals("人民路8号", clue.getString("address"));
        assertEquals("周末看车", clue.getString("note"));
    }

    @Test
    public void aBadPhoneGetsTheWarningAndNothingIsSent() {
        pickType(0);
        type(R.id.tv_name, "王五");
        type(R.id.tv_phone, "1391234");
        click(activity.findViewById(R.id.btn_commit));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
