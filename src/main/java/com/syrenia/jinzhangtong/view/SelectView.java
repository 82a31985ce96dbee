/*
 * A form row that shows a select-type field's label, a required marker and its chosen value or
 * values, and passes the field to a callback when the value text is tapped. setField fills the
 * label, hint and marker from the field's config, and setData and updateView render the current
 * selection as text. checkValid then reads that displayed text to decide whether a required field
 * was left empty. The list form of setData does nothing until a field has been set.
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
import com.syrenia.jinzhangtong.beans.FieldBean;
import com.syrenia.jinzhangtong.listener.CommonCallback;
import com.syrenia.jinzhangtong.utils.StringUtil;
import com.syrenia.jinzhangtong.utils.ToastUtils;

import java.util.List;

public class SelectView extends FrameLayout {
    private CommonCallback<FieldBean> mCallback;
    private TextView tv_tip;
    private TextView tv_content;
    private Context mContext;
    private FieldBean mFieldBean;
    private View require;

    public SelectView(Context context) {
        this(context, null);
    }

    public SelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // Inflated with attachToRoot false, so the row only becomes a child of this layout through
        // the addView call below.
        View view = LayoutInflater.from(context).inflate(R.layout.item_select, this, false);
        tv_tip = view.findViewById(R.id.tv_tip);
        tv_content = view.findViewById(R.id.tv_content);
        require = view.findViewById(R.id.tv_require);
        // The callback gets mFieldBean as it is at tap time, which is null if no field has been
        // set yet.
        tv_content.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.callback(mFieldBean);
            }
        });
        addView(view);
    }

    private void updateView() {
        if (tv_content != null) {
            // A multiple value of 1 renders the selected list; any other value renders the single
            // current item.
            if (mFieldBean.getConfig().getMultiple() == 1) {
                // Multiple selection: join the selected names with commas
                String name = "";
                if (mFieldBean.getCur_config_data_list() != null) {
                    for (int i = 0; i < mFieldBean.getCur_config_data_list().size(); i++) {
                        // The separator stays empty while name is still empty, so there is no
                        // leading comma; selected names A and B give "A,B".
                        name = StringUtil.contact(name, TextUtils.isEmpty(name) ? "" : ",", mFieldBean.getCur_config_data_list().get(i).getName());
                    }
                    tv_content.setText(name);
                }
            } else {
                // When the selection is null the text is left unchanged, so any earlier value
                // stays on screen.
                if (mFieldBean.getCur_config_data() != null) {
                    tv_content.setText(mFieldBean.getCur_config_data().getName());
                }
            }
        }
    }

    public void setCallback(CommonCallback<FieldBean> callback) {
        this.mCallback = callback;
    }

    public void setData(List<FieldBean.ConfigDataBean> config_data) {
        if (mFieldBean != null) {
            mFieldBean.setConfig_data(config_data);
            updateView();
        }
    }

    public void setData(FieldBean fieldBean) {
        this.mFieldBean = fieldBean;
        updateView();
    }

    public void setField(FieldBean fieldBean) {
        this.mFieldBean = fieldBean;
        if (tv_tip != null) {
            tv_tip.setText(fieldBean.getConfig().getName());
        }
        if (tv_content != null) {
            tv_content.setHint(StringUtil.contact("请选择", fieldBean.getConfig().getName()));
        }
        // The marker is only ever made visible here and never hidden again.
        if (require != null && fieldBean.getConfig().getIs_required() == 1) {
            require.setVisibility(View.VISIBLE);
        }
        updateView();
    }

    public FieldBean getFieldBean() {
        return mFieldBean;
    }

    /**
     * Judged from the displayed text, not the bean: empty text fails only for required fields and
     * shows the same prompt used as the hint.
     */
    public boolean checkValid() {
        if (tv_content == null || mFieldBean == null) {
            return false;
        }
        String content = tv_content.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            if (mFieldBean.getConfig().getIs_required() == 1) {
                ToastUtils.toast(StringUtil.contact("请选择", mFieldBean.getConfig().getName()));
                return false;
            }
        }
        return true;
    }
}
