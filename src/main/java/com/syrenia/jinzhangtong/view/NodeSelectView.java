/*
 * Selection row for a workflow node's handlers: a label, an always-visible required marker and a
 * tappable text showing the chosen users as a comma-joined list. init sets the label and hint. The
 * two-argument init also binds a NodeBean and, unless transactor_type is 3, fills cur_node_users
 * from node_users, shows their names and disables the text. Tapping passes the bound NodeBean to
 * the callback, and setData(NodeBean) redraws the names after a choice. checkValid judges only by
 * whether the displayed text is empty.
 */
package com.syrenia.jinzhangtong.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.beans.NodeBean;
import com.syrenia.jinzhangtong.listener.CommonCallback;
import com.syrenia.jinzhangtong.utils.StringUtil;
import com.syrenia.jinzhangtong.utils.ToastUtils;

public class NodeSelectView extends FrameLayout {

    private TextView tv_content;
    private TextView tv_tip;
    private Context mContext;
    private NodeBean mNodeBean;
    private String mTip;
    private View require;
    private CommonCallback<NodeBean> mCallback;

    public NodeSelectView(Context context) {
        this(context, null);
    }

    public NodeSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NodeSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_select, this, false);
        tv_tip = view.findViewById(R.id.tv_tip);
        tv_content = view.findViewById(R.id.tv_content);
        require = view.findViewById(R.id.tv_require);

        require.setVisibility(View.VISIBLE);

        // Does nothing until both a callback and a NodeBean are set.
        tv_content.setOnClickListener(v -> {
            if (mCallback != null && mNodeBean!=null) {
                mCallback.callback(mNodeBean);
            }
        });

        addView(view);
    }

    public void setCallback(CommonCallback<NodeBean> callback){
        mCallback = callback;
    }

    /**
     * Changes only the displayed text; mNodeBean stays as it was.
     */
    public void setData(String data){
        if (tv_content != null) {
            tv_content.setText(data);
        }
    }

    public void setData(NodeBean nodeBean) {
        mNodeBean = nodeBean;
        if (tv_content != null) {
            String name = "";
            // Joins data_name values with commas: A, B, C gives "A", then "A,B", then "A,B,C". An
            // empty first name keeps name empty, so no comma precedes the next name. A null
            // cur_node_users list throws here.
            for (int i = 0; i < mNodeBean.getCur_node_users().size(); i++) {
                name = StringUtil.contact(name, TextUtils.isEmpty(name) ? "" : ",", mNodeBean.getCur_node_users().get(i).getData_name());
            }

            tv_content.setText(name);
            tv_content.setText(name);
        }
    }

    public void init(String tip) {
        mTip = tip;
        if (tv_tip != null) {
            tv_tip.setText(tip);
        }
        if (tv_content != null) {
            tv_content.setHint(StringUtil.contact("请选择", tip));
        }
    }

    public void init(String tip, NodeBean nodeBean) {
        mTip = tip;
        mNodeBean = nodeBean;
        if (tv_tip != null) {
            tv_tip.setText(tip);
        }
        if (tv_content != null) {
            // Only transactor_type 3 leaves the choice to the user; every other type shows the
            // preset handlers read-only.
            if (mNodeBean.getTransactor_type() == 3) {
                tv_content.setHint(StringUtil.contact("请选择", tip));
            } else {
                // Presets the current users to node_users so that getNodeBean reports them without
                // a pick.
                mNodeBean.setCur_node_users(mNodeBean.getNode_users());
                tv_content.setEnabled(false);
                String name = "";
                for (int i = 0; i < mNodeBean.getCur_node_users().size(); i++) {
                    name = StringUtil.contact(name, TextUtils.isEmpty(name) ? "" : ",", mNodeBean.getCur_node_users().get(i).getData_name());
                }

                tv_content.setText(name);
            }
        }
    }

    public NodeBean getNodeBean() {
        return mNodeBean;
    }

    /**
     * Returns false without a toast when the row has no content view. When the text is blank, the
     * toast reads "请选择" followed by the tip from init.
     */
    public boolean checkValid() {
        if (tv_content != null) {
            String content = tv_content.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.toast(StringUtil.contact("请选择", mTip));
                return false;
            }

            return true;
        }
        return false;
    }
}
