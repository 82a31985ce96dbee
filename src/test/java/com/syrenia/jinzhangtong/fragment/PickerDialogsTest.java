/*
 * Drives the stock-out screen's two pickers through their dialogs and checks what each hands back
 * to the screen. Each test starts the shared backend, signs in and opens the screen, and tearDown
 * closes every screen Ui opened. The helpers find a shown DialogFragment by its tag and a view
 * inside its dialog. They then hand a list to Ui.rows with the row count expected, so every step
 * acts only once that dialog and list are up. The code picker is checked for its empty-pick toast.
 * The outlet picker is checked for paging, reset on reopen, search and the recalled pick.
 */
package com.syrenia.jinzhangtong.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static com.syrenia.jinzhangtong.support.Ui.click;
import static com.syrenia.jinzhangtong.support.Ui.row;
import static com.syrenia.jinzhangtong.support.Ui.rows;
import static com.syrenia.jinzhangtong.support.Ui.text;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.activity.inventory.OutAddActivityV2;
import com.syrenia.jinzhangtong.server.BackendServer;
import com.syrenia.jinzhangtong.support.SignIn;
import com.syrenia.jinzhangtong.support.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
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
        activity = Ui.open(OutAddActivityV2.class, null);
    }

    /**
     * Returns a view from the dialog of the fragment under this tag; if no such fragment is
     * showing, the lookup yields null and the call throws, which fails the test at that step.
     */
    private View dialogView(String tag, int id) {
        DialogFragment f = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return f.getDialog().findViewById(id);
    }

    /**
     * Passes the dialog's list to Ui.rows with the row count expected and returns the same list,
     * so callers can click its rows afterwards.
     */
    private RecyclerView list(String tag, int rows) {
        return rows((RecyclerView) dialogView(tag, R.id.recyclerView), rows);
    }

    @After
    public void tearDown() {
        Ui.closeAll();
    }

    @Test
    public void codePickerListsTheTypesCodesAndHandsThePickBack() {
        click(activity.findViewById(R.id.tv_type));
        // The dialog lists 3 codes; confirming before any row is picked only raises the "请选择"
        // toast.
        RecyclerView rv = list("CodeDialogFragment", 3);
        click(dialogView("CodeDialogFragment", R.id.btn_confirm));
        assertEquals("请选择", ShadowToast.getTextOfLatestToast());

        // Row 1 is the code whose label is then shown in tv_type.
        click(row(rv, 1));
        click(dialogView("CodeDialogFragment", R.id.btn_confirm));
        // OutAddActivityV2 shows the pick and, for value 2, the outlet row.
        assertEquals("销售点", text(activity.findViewById(R.id.tv_type)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_outlets).getVisibility());
    }

    @Test
    public void outletPickerPagesSearchesAndHandsThePickBack() {
        click(activity.findViewById(R.id.tv_outlets));
        assertEquals("选择销售点", text(dialogView("CustomerOutletsDialogFragment", R.id.title)));
        // The first page has 20 outlets; a load-more adds the remaining 2, giving 22.
        list("CustomerOutletsDialogFragment", 20);
        SmartRefreshLayout refresh = (SmartRefreshLayout) dialogView("CustomerOutletsDialogFragment", R.id.refreshLayout);
        refresh.autoLoadMore();
        list("CustomerOutletsDialogFragment", 22);
        // Closed after a load-more and opened again, it starts at page 1.
        click(dialogView("CustomerOutletsDialogFragment", R.id.btn_cancel));
        click(activity.findViewById(R.id.tv_outlets));
        list("CustomerOutletsDialogFragment", 20);

        ((EditText) dialogView("CustomerOutletsDialogFragment", R.id.et_search)).setText("江");
        // Searching narrows the list to the 2 outlets whose name holds the typed character.
        click(dialogView("CustomerOutletsDialogFragment", R.id.btn_search));
        RecyclerView rv = list("CustomerOutletsDialogFragment", 2);
        click(row(rv, 1));
        click(dialogView("CustomerOutletsDialogFragment", R.id.btn_confirm));
        assertEquals("望江销售点", text(activity.findViewById(R.id.tv_outlets)));

        // Opened again, the picker marks the outlet chosen before: confirm hands it back at once.
        ShadowToast.reset();
        click(activity.findViewById(R.id.tv_outlets));
        list("CustomerOutletsDialogFragment", 2);
        click(dialogView("CustomerOutletsDialogFragment", R.id.btn_confirm));
        // The toast was reset just before, so a null here proves confirm raised no "please pick"
        // toast; the dialog fragment is also gone from the manager.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("CustomerOutletsDialogFragment"));
    }
}
