/*
 * Drives the approval-case screens (ListActivity, DetailActivity, AddSelectActivity,
 * WorkflowActivity) under Robolectric against the shared in-process backend. setUp logs in as
 * 13800000001 through the app's HttpUtils and puts the access token in AppConfig before each test.
 * The non-private static helpers (get, idle, click, row, dialog, pick) carry the timing the
 * screens need: each click drains the main looper, and row and dialog drain it before looking at
 * views. The submit test fills the leave form by the field view ids 1001 to 1008 and node ids 2
 * and 3, then reads the stored case back through get to check what was sent.
 */
package com.syrenia.jinzhangtong.activity.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.server.BackendServer;
import com.syrenia.jinzhangtong.support.Await;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.view.contrarywind.view.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/** Approval cases: the list by tab, a case's detail, starting a workflow with its form and nodes. */
@RunWith(RobolectricTestRunner.class)
public class WorkflowTest {

    @Before
    public void setUp() throws Exception {
        // The returned server is not kept; these tests reach it only through HttpUtils requests.
        BackendServer.startShared();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", "13800000001");
        map.put("password", "123456");
        // The login reply nests the token twice: data, then an access_token object, then its
        // access_token string.
        JSONObject data = get(Contains.LOGIN, map).getJSONObject("data");
        // Every test then starts with this token set in the AppConfig singleton.
        AppConfig.getInstance().setAccess_token(data.getJSONObject("access_token").getString("access_token"));
    }

    /**
     * Sends a GET through HttpUtils with the tag "test", blocks on the Await callback until the
     * reply arrives, and parses the success body as JSON. The stored-case read passes a null map
     * because its id is already in the path.
     */
    static JSONObject get(String url, Map<String, String> map) {
        Await result = new Await();
        HttpUtils.getInstance().get(url, map, "test", result);
        result.await();
        return JSON.parseObject(result.success.toString());
    }

    /**
     * Runs only the tasks already due on the main looper without moving its clock, so delayed work
     * is left for Await polling or idleFor.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks, then runs the main looper: ButterKnife takes the next click only after that. */
    static void click(View view) {
        view.performClick();
        idle();
    }

    /** The laid-out row of list whose text view holds text. */
    static View row(RecyclerView list, int textId, String text) {
        // Idles first so the adapter's latest data is laid out. Only laid-out children are
        // searched, so a row that is off screen fails with the same "no row" error as a missing
        // one.
        idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(textId);
            if (tv != null && text.equals(tv.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Idles so a pending fragment transaction has committed, then asserts the fragment under that
     * tag is added before handing back its view.
     */
    static View dialog(FragmentActivity activity, String tag) {
        idle();
        DialogFragment f = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue(tag + " shown", f != null && f.isAdded());
        return f.getView();
    }

    /** Checks the rows named in the dialog's list and confirms. */
    static void pick(FragmentActivity activity, String tag, String... names) {
        // Waits until the dialog's list has items, clicks each name in the given order (each must
        // already be laid out), then confirms, so a multi-choice ends with every named row
        // checked.
        View dialog = dialog(activity, tag);
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        for (String name : names) {
            click(row(list, R.id.tv_name, name));
        }
        click(dialog.findViewById(R.id.btn_confirm));
    }

    /**
     * The first child of the tab layout holds one view per tab, so index picks a tab by position:
     * 0 is the first tab.
     */
    private static void tab(Activity activity, int index) {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tableLayout)).getChildAt(0);
        click(tabs.getChildAt(index));
    }

    @Test
    public void theThreeTabsListTheirCasesAndACaseOpensWithItsFieldsAndSteps() {
        ListActivity list = Robolectric.buildActivity(ListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        Await.until(() -> rows.getAdapter().getItemCount() > 0);
        // row throws when the text is absent, so this line asserts that 费用报销 is listed on the
        // first tab.
        row(rows, R.id.tv_name, "费用报销");
        tab(list, 1);
        // The second tab must come down to exactly one case, 市场费用.
        Await.until(() -> rows.getAdapter().getItemCount() == 1 && "市场费用".equals(text(rows.getChildAt(0), R.id.tv_name)));
        tab(list, 2);
        // Idles inside the poll because the status is read from a laid-out child, which can lag
        // behind the adapter count.
        Await.until(() -> {
            idle();
            return rows.getChildCount() == 1 && "已通过".equals(text(rows.getChildAt(0), R.id.tv_status));
        });
        click(rows.getChildAt(0));
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        // The row passes the case id as the "id" extra; here it is case 4003, and the same intent
        // then opens the detail.
        assertEquals("4003", next.getStringExtra("id"));

        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, next).setup().get();
        LinearLayout fields = detail.findViewById(R.id.ll_wrap);
        // This case has a single form field, and the detail is ready once its row is added.
        Await.until(() -> fields.getChildCount() == 1);
        assertEquals("市场费用", text(detail, R.id.tv_name));
        assertEquals("已通过", text(detail, R.id.tv_status));
        assertEquals("示例商贸有限公司", text(detail, R.id.tv_company));
        assertEquals("800.00", text(fields, R.id.ctext_value));
        LinearLayout steps = detail.findViewById(R.id.ll_step);
        // Two steps are shown, the manager's approval first and the start last.
        assertEquals(2, steps.getChildCount());
        assertEquals("经理审批", text(steps.getChildAt(0), R.id.tv_name));
        // The last step is the start: only its applicant and time.
        assertEquals("申请人：王五", line(steps.getChildAt(1).findViewById(R.id.ll_content), 1));
        // A handled case offers no actions.
        assertEquals(0, ((ViewGroup) detail.findViewById(R.id.ll_actions)).getChildCount());
    }

    /**
     * Returns the text of the index-th child of a step's content block; index 1 is the applicant
     * line.
     */
    private static String line(ViewGroup group, int index) {
        return ((TextView) group.getChildAt(index)).getText().toString();
    }

    /**
     * The grid holds 6 entries. Tapping the 行政 category starts no activity, and tapping 请假申请
     * starts the form with form_id 101 and workflow_id 11. The form counts as ready once all 8
     * field views and 4 node views are built.
     */
    private static WorkflowActivity openLeaveForm() {
        AddSelectActivity select = Robolectric.buildActivity(AddSelectActivity.class).setup().get();
        RecyclerView grid = select.findViewById(R.id.recyclerView);
        Await.until(() -> grid.getAdapter().getItemCount() == 6);
        click(row(grid, R.id.tv_name, "行政"));
        assertEquals(null, shadowOf(select).getNextStartedActivity());
        click(row(grid, R.id.tv_name, "请假申请"));
        Intent next = shadowOf(select).getNextStartedActivity();
        assertEquals("101", next.getStringExtra("form_id"));
        assertEquals("11", next.getStringExtra("workflow_id"));
        WorkflowActivity form = Robolectric.buildActivity(WorkflowActivity.class, next).setup().get();
        LinearLayout fields = form.findViewById(R.id.ll_attr);
        LinearLayout nodes = form.findViewById(R.id.ll_node);
        Await.until(() -> fields.getChildCount() == 8 && nodes.getChildCount() == 4);
        return form;
    }

    /**
     * The day wheel is zero-based, so day 3 selects item 2. The month and year are left as the
     * picker set them, and the assertions expect the current month.
     */
    private static void pickDate(WorkflowActivity form, int fieldId, int day) {
        click(form.findViewById(fieldId).findViewById(R.id.tv_content));
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.picker_day)).setCurrentItem(day - 1);
        click(picker.findViewById(R.id.picker_submit));
    }

    @Test
    public void startingAWorkflowFillsItsFormPicksExecutorsAndStoresTheCase() throws Exception {
        WorkflowActivity form = openLeaveForm();
        assertEquals("请假申请", text(form, R.id.mTitle));

        // A select with a linked field: the linked text follows the choice.
        click(form.findViewById(1001).findViewById(R.id.tv_content));
        // Choosing 年假 fills the linked field 1002 with 5 asynchronously, hence the polling on the
        // next line.
        pick(form, "WorkFlowDialogFragment", "年假");
        assertEquals("年假", text(form.findViewById(1001), R.id.tv_content));
        Await.until(() -> "5".equals(text(form.findViewById(1002), R.id.et_content)));

        click(form.findViewById(1003).findViewById(R.id.tv_content));
        // A multi-select shows the chosen names joined by a comma, in the order they were picked.
        pick(form, "WorkFlowDialogFragment", "人事部", "销售部");
        assertEquals("人事部,销售部", text(form.findViewById(1003), R.id.tv_content));

        // Each date goes to the field that opened the picker.
        pickDate(form, 1004, 1);
        pickDate(form, 1005, 3);
        // The month is taken when the test runs and compared with both picked dates.
        String month = new SimpleDateFormat("yyyy-MM").format(Calendar.getInstance().getTime());
        assertEquals(month + "-01", text(form.findViewById(1004), R.id.tv_content));
        assertEquals(month + "-03", text(form.findViewById(1005), R.id.tv_content));

        ((EditText) form.findViewById(1006).findViewById(R.id.et_content)).setText("家中有事");

        // A video for the video field: picked, uploaded, listed.
        View video = form.findViewById(1008);
        ((RadioButton) video.findViewById(R.id.video)).setChecked(true);
        // With the video option checked, choose starts a chooser for a result; the test answers it
        // below with a small temporary .mp4 file.
        click(video.findViewById(R.id.btn_choose));
        File clip = File.createTempFile("clip", ".mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        Intent chooser = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals("video/*", chooser.getType());
        // Returning the file's URI as RESULT_OK starts the upload, and the uploaded file then
        // appears as the list's one entry.
        shadowOf(form).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        RecyclerView files = video.findViewById(R.id.list);
        Await.until(() -> files.getAdapter().getItemCount() == 1);

        // Executors: company users searched by name, and a node's own users.
        LinearLayout nodes = form.findViewById(R.id.ll_node);
        // Node view 2 opens the company user list: 5 users, of which the search 王 keeps 2.
        click(nodes.findViewById(2).findViewById(R.id.tv_content));
        View users = dialog(form, "CompanyUserDialogFragment");
        RecyclerView userList = users.findViewById(R.id.recyclerView);
        Await.until(() -> userList.getAdapter().getItemCount() == 5);
        ((EditText) users.findViewById(R.id.et_search)).setText("王");
        click(users.findViewById(R.id.btn_search));
        Await.until(() -> userList.getAdapter().getItemCount() == 2);
        pick(form, "CompanyUserDialogFragment", "王小明");
        assertEquals("王小明", text(nodes.findViewById(2), R.id.tv_content));
        // Opened again, it lists everyone under an empty search box.
        click(nodes.findViewById(2).findViewById(R.id.tv_content));
        View again = dialog(form, "CompanyUserDialogFragment");
        RecyclerView againList = again.findViewById(R.id.recyclerView);
        Await.until(() -> againList.getAdapter().getItemCount() == 5);
        assertEquals("", ((EditText) again.findViewById(R.id.et_search)).getText().toString());
        // Picking 王小明 again keeps the node's executor for the submit.
        pick(form, "CompanyUserDialogFragment", "王小明");
        // Node 3 opens a different dialog that lists the node's own users.
        click(nodes.findViewById(3).findViewById(R.id.tv_content));
        pick(form, "WorkFlowNodeDialogFragment", "赵六");
        assertEquals("赵六", text(nodes.findViewById(3), R.id.tv_content));

        // mRight is the submit action; a successful submit toasts 操作成功 and finishes the form.
        click(form.findViewById(R.id.mRight));
        Await.until(form::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());

        Map<String, String> mine = new HashMap<>();
        mine.put("type", "1");
        // Lists the user's own cases (type 1) and treats the first entry as the case just
        // submitted.
        String id = get(Contains.FLOW_FORM_CASE, mine).getJSONArray("data").getJSONObject(0).getString("id");
        JSONObject stored = get(Contains.FLOW_FORM_CASE_NEW + "/" + id, null).getJSONObject("data");
        JSONObject data = stored.getJSONObject("custom_form_data").getJSONObject("data");
        assertEquals("年假", data.getString("leave_type"));
        assertEquals("5", data.getString("days_left"));
        // A multi-select stores the chosen values in notify, joined by a comma, and their shown
        // names separately in notify_name.
        assertEquals("hr,sale", data.getString("notify"));
        assertEquals("人事部,销售部", data.getString("notify_name"));
        assertEquals(month + "-01", data.getString("start_date"));
        assertEquals(month + "-03", data.getString("end_date"));
        assertEquals("家中有事", data.getString("reason"));
        // The video field is stored as a number only, not as the file path.
        assertTrue(data.getString("video").matches("\\d+"));
        JSONArray steps = stored.getJSONArray("case_steps");
        // The stored steps follow the node order: node 2's executor in the first step, node 3's in
        // the second.
        assertEquals("王小明", steps.getJSONObject(0).getJSONArray("case_step_nodes").getJSONObject(0).getString("handle_user_name"));
        assertEquals("赵六", steps.getJSONObject(1).getJSONArray("case_step_nodes").getJSONObject(0).getString("handle_user_name"));
    }

    @Test
    public void aWorkflowWithoutNextNodesIsSubmittedWithItsFieldsAlone() {
        AddSelectActivity select = Robolectric.buildActivity(AddSelectActivity.class).setup().get();
        RecyclerView grid = select.findViewById(R.id.recyclerView);
        Await.until(() -> grid.getAdapter().getItemCount() == 6);
        click(row(grid, R.id.tv_name, "备用金登记"));
        // The 备用金登记 form opens from the intent the grid item started.
        WorkflowActivity form = Robolectric.buildActivity(WorkflowActivity.class, shadowOf(select).getNextStartedActivity()).setup().get();
        Await.until(() -> ((LinearLayout) form.findViewById(R.id.ll_attr)).getChildCount() == 1);
        idle();
        // This workflow has one field and no next nodes.
        assertEquals(0, ((LinearLayout) form.findViewById(R.id.ll_node)).getChildCount());
        ((EditText) form.findViewById(2001).findViewById(R.id.et_content)).setText("500");
        // The node list loads beside the fields; until it has, a tap on submit does nothing.
        Await.until(() -> {
            // Taps submit only while the form is open and no dialog is showing, and repeats each
            // poll until the node list has loaded and the submit finishes the form.
            Dialog shown = ShadowDialog.getLatestDialog();
            if (!form.isFinishing() && (shown == null || !shown.isShowing())) {
                click(form.findViewById(R.id.mRight));
            }
            return form.isFinishing();
        });
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMissingRequiredFieldOrExecutorStopsTheSubmitWithTheCodesToast() {
        WorkflowActivity form = openLeaveForm();
        // With nothing filled in, the first required field, the leave type, is reported.
        click(form.findViewById(R.id.mRight));
        assertEquals("请选择请假类型", ShadowToast.getTextOfLatestToast());

        click(form.findViewById(1001).findViewById(R.id.tv_content));
        pick(form, "WorkFlowDialogFragment", "事假");
        // The start date is picked but the end date is left empty, so the end date is reported
        // next.
        pickDate(form, 1004, 2);
        click(form.findViewById(R.id.mRight));
        assertEquals("请选择结束日期", ShadowToast.getTextOfLatestToast());

        pickDate(form, 1005, 2);
        click(form.findViewById(R.id.mRight));
        assertEquals("请输入请假事由", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(1006).findViewById(R.id.et_content)).setText("事由");
        click(form.findViewById(R.id.mRight));
        // With every field filled, the missing node executors stop the submit, and the form stays
        // open.
        assertEquals("请选择节点执行人", ShadowToast.getTextOfLatestToast());
        assertTrue(!form.isFinishing());
    }
}
