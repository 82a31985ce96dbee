/*
 * Renders one step of a workflow case as a timeline entry: a step icon, a connecting line, a node
 * name, and a column of label/value TextViews built at run time. setData colours the icon and line
 * by the step's status (0 uses the step resources, anything else uses step2) and hides the line
 * for the start node. It then walks case_step_nodes, setting the name and skipping nodes with
 * status 5. For each remaining node it appends rows chosen by whether this is the start node and
 * by the caller's status and nodePosition. Rows are only ever appended, so a second setData on the
 * same view adds a second set.
 */
package com.syrenia.jinzhangtong.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.beans.WorkFlowListBean;
import com.syrenia.jinzhangtong.utils.StringUtil;

public class NodeStepView extends FrameLayout {
    private Context mContext;
    private ImageView iv_step;
    private View line;
    private TextView tv_name;
    private LinearLayout ll_content;
    private WorkFlowListBean.CaseStepBean mStepBean;

    public NodeStepView(Context context) {
        this(context, null);
    }

    public NodeStepView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NodeStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_workflow_nodestep, this, false);
        iv_step = view.findViewById(R.id.iv_step);
        line = view.findViewById(R.id.line);
        tv_name = view.findViewById(R.id.tv_name);
        ll_content = view.findViewById(R.id.ll_content);

        addView(view);
    }

    /**
     * status and nodePosition come from the caller and are separate from bean.getStatus(), which
     * only picks the colours. A null bean leaves the view unchanged.
     */
    public void setData(int nodePosition, int status, boolean isStartNode, WorkFlowListBean.CaseStepBean bean) {
        if (bean != null) {
            if (bean.getStatus() == 0) {
                iv_step.setImageResource(R.mipmap.step);
                line.setBackgroundResource(R.color.step);
            } else {
                iv_step.setImageResource(R.mipmap.step2);
                line.setBackgroundResource(R.color.step2);
            }
            if (isStartNode) {
                line.setVisibility(View.GONE);
            }

            for (int i = 0; i < bean.getCase_step_nodes().size(); i++) {
                WorkFlowListBean.CaseStepBean.CaseStepNodeBean node = bean.getCase_step_nodes().get(i);

                // The name is set on each pass, before the status 5 check, so the view ends with
                // the last node's name: for nodes X then Y it shows Y, even if Y is skipped.
                if (tv_name != null) {
                    tv_name.setText(node.getNode_name());
                }

                if (node.getStatus() == 5) {
                    continue;
                }
                // The start node gets just two rows, the application time and the applicant.
                if (isStartNode) {
                    TextView tv_arrive_time = new TextView(mContext);
                    tv_arrive_time.setText(StringUtil.contact("申请时间：", node.getCreate_time_name()));
                    ll_content.addView(tv_arrive_time);

                    TextView tv_handler = new TextView(mContext);
                    tv_handler.setText(StringUtil.contact("申请人：", node.getHandle_user_name()));
                    ll_content.addView(tv_handler);
                } else {
                    // Full detail (arrival, handling time, status and handler, plus any opinion
                    // rows) is shown when status is 1 or 4 or the node is not at position 0. For
                    // example, status 2 at position 0 falls to the short form below.
                    if (status == 1 || status == 4 || nodePosition != 0) {
                        TextView tv_arrive_time = new TextView(mContext);
                        tv_arrive_time.setText(StringUtil.contact("到达时间：", node.getCreate_time_name()));
                        ll_content.addView(tv_arrive_time);

                        TextView tv_handle_time = new TextView(mContext);
                        tv_handle_time.setText(StringUtil.contact("办理时间：", node.getHandle_time_name()));
                        ll_content.addView(tv_handle_time);

                        TextView tv_status = new TextView(mContext);
                        tv_status.setText(StringUtil.contact("审批状态：", node.getStatus_name()));
                        ll_content.addView(tv_status);

                        TextView tv_handler = new TextView(mContext);
                        tv_handler.setText(StringUtil.contact("办理人：", node.getHandle_user_name()));
                        ll_content.addView(tv_handler);

                        // The opinion and remark rows are added only when their values are
                        // non-empty.
                        if (!TextUtils.isEmpty(node.getIs_agree_name())) {
                            TextView tv_is_agree = new TextView(mContext);
                            tv_is_agree.setText(StringUtil.contact("办理意见：", node.getIs_agree_name()));
                            ll_content.addView(tv_is_agree);
                        }

                        if (!TextUtils.isEmpty(node.getOpinion())) {
                            TextView tv_remark = new TextView(mContext);
                            tv_remark.setText(StringUtil.contact("批注：", node.getOpinion()));
                            ll_content.addView(tv_remark);
                        }

                    } else {
                        // Short form: arrival time, handler and status, with no handling time and
                        // no opinion rows.
                        TextView tv_arrive_time = new TextView(mContext);
                        tv_arrive_time.setText(StringUtil.contact("到达时间：", node.getCreate_time_name()));
                        ll_content.addView(tv_arrive_time);

                        TextView tv_handler = new TextView(mContext);
                        tv_handler.setText(StringUtil.contact("办理人：", node.getHandle_user_name()));
                        ll_content.addView(tv_handler);

                        TextView tv_status = new TextView(mContext);
                        tv_status.setText(StringUtil.contact("审批状态：", node.getStatus_name()));
                        ll_content.addView(tv_status);
                    }
                }
            }
        }
    }
}
