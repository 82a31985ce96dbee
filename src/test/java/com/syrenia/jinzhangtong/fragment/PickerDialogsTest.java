package com.syrenia.jinzhangtong.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.activity.inventory.OutAddActivityV2;
import com.syrenia.jinzhangtong.server.BackendServer;
import com.syrenia.jinzhangtong.support.Await;
import com.syrenia.jinzhangtong.support.SignIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The code picker and the outlet picker, as the stock-out screen opens them. */
@RunWith(RobolectricTestRunner.class)
public class PickerDialogsTest {
    private OutAddActivityV2 activity;

    @Before
    public void setUp() throws Exception {
        BackendServer.startShared();
        SignIn.as("13800000001");
        activity = Robolectric.buildActivity(OutAddActivityV2.class).setup().get();
    }

    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View dialogView(String tag, int id) {
        DialogFragment f = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return f.getDialog().findViewById(id);
    }

    private RecyclerView list(String tag, int rows) {
        RecyclerView rv = (RecyclerView) dialogView(tag, R.id.recyclerView);
        Await.until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void codePickerListsTheTypesCodesAndHandsThePickBack() {
        click(activity.findViewById(R.id.tv_type));
        RecyclerView rv = list("CodeDialogFragment", 3);
        click(dialogView("CodeDialogFragment", R.id.btn_confirm));
        assertEquals("请选择", ShadowToast.getTextOfLatestToast());

        click(rv.findViewHolderForAdapterPosition(1).itemView);
        click(dialogView("CodeDialogFragment", R.id.btn_confirm));
        // OutAddActivityV2 shows the pick and, for value 2, the outlet row.
        assertEquals("销售点", ((TextView) activity.findViewById(R.id.tv_type)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_outlets).getVisibility());
    }

    @Test
    public void outletPickerPagesSearchesAndHandsThePickBack() {
        click(activity.findViewById(R.id.tv_outlets));
        assertEquals("选择销售点", ((TextView) dialogView("CustomerOutletsDialogFragment", R.id.title)).getText().toString());
        list("CustomerOutletsDialogFragment", 20);
        SmartRefreshLayout refresh = (SmartRefreshLayout) dialogView("CustomerOutletsDialogFragment", R.id.refreshLayout);
        refresh.autoLoadMore();
        list("CustomerOutletsDialogFragment", 22);

        ((EditText) dialogView("CustomerOutletsDialogFragment", R.id.et_search)).setText("江");
        click(dialogView("CustomerOutletsDialogFragment", R.id.btn_search));
        RecyclerView rv = list("CustomerOutletsDialogFragment", 2);
        click(rv.findViewHolderForAdapterPosition(1).itemView);
        click(dialogView("CustomerOutletsDialogFragment", R.id.btn_confirm));
        assertEquals("望江销售点", ((TextView) activity.findViewById(R.id.tv_outlets)).getText().toString());

        // Opened again, the picker marks the outlet chosen before: confirm hands it back at once.
        ShadowToast.reset();
        click(activity.findViewById(R.id.tv_outlets));
        list("CustomerOutletsDialogFragment", 2);
        click(dialogView("CustomerOutletsDialogFragment", R.id.btn_confirm));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("CustomerOutletsDialogFragment"));
    }
}
