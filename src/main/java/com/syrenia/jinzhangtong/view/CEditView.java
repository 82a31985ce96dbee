/*
 * Form field view for free text, showing a label, a required marker and an EditText configured
 * from a FieldBean. setField must run before setData or getFieldBean, since both dereference the
 * stored bean. setField sets the label, hint, enabled state and required marker, and for control
 * id 12 it turns the input into a taller, top-aligned box. getFieldBean writes the trimmed text
 * back into the bean, and checkValid shows a toast and fails when a required field is blank.
 */
package com.syrenia.jinzhangtong.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.beans.FieldBean;
import com.syrenia.jinzhangtong.utils.DpUtil;
import com.syrenia.jinzhangtong.utils.StringUtil;
import com.syrenia.jinzhangtong.utils.ToastUtils;

public class CEditView extends FrameLayout {

    private LinearLayout ll_wrap;
    private TextView tv_tip;
    private EditText et_content;
    private Context mContext;
    private FieldBean mFieldBean;
    private View require;

    public CEditView(Context context) {
        this(context, null);
    }

    public CEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // The row is attached to this frame only by the addView call at the end of the
        // constructor, after its child views have been looked up.
        View view = LayoutInflater.from(context).inflate(R.layout.item_edit, this, false);
        ll_wrap = view.findViewById(R.id.ll_wrap);
        tv_tip = view.findViewById(R.id.tv_tip);
        et_content = view.findViewById(R.id.et_content);
        require = view.findViewById(R.id.tv_require);

        addView(view);
    }

    /**
     * Overwrites the input only when the bean carries a non-empty name, so a null or empty
     * cur_config_data leaves any text already typed.
     */
    private void updateView() {
        if (et_content != null && mFieldBean.getCur_config_data() != null && !TextUtils.isEmpty(mFieldBean.getCur_config_data().getName())) {
            et_content.setText(mFieldBean.getCur_config_data().getName());
        }
    }

    public void setData(FieldBean.ConfigDataBean bean) {
        mFieldBean.setCur_config_data(bean);
        updateView();
    }

    public void setField(FieldBean bean) {
        mFieldBean = bean;
        // Control id 12 gets a 90 dp tall, top-aligned input, with 10 dp top and 5 dp bottom
        // padding on the wrapper.
        if (bean.getControl_id() == 12) {
            if (et_content != null) {
                // The cast relies on et_content's parent in item_edit being a LinearLayout; any
                // other parent throws ClassCastException.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) et_content.getLayoutParams();
                params.gravity = Gravity.TOP;
                params.height = DpUtil.dp2px(90);
                et_content.setLayoutParams(params);

                et_content.setGravity(Gravity.TOP);
            }

            if (ll_wrap != null) {
                ll_wrap.setPadding(0, DpUtil.dp2px(10), 0, DpUtil.dp2px(5));
            }
        }

        if (tv_tip != null) {
            tv_tip.setText(bean.getConfig().getName());
            // disabled == 1 greys the label, and the same flag disables the input below.
            if (bean.getConfig().getDisabled() == 1) {
                tv_tip.setTextColor(getResources().getColor(R.color.color_999));
            }
        }

        if (et_content != null) {
            et_content.setHint(StringUtil.contact("请输入", bean.getConfig().getName()));
            et_content.setEnabled(bean.getConfig().getDisabled() != 1);
        }

        if (require != null && bean.getConfig().getIs_required() == 1) {
            require.setVisibility(View.VISIBLE);
        }

        updateView();
    }


    /**
     * Each call replaces cur_config_data with a new bean holding only the trimmed text, so blank
     * input yields an empty name rather than null.
     */
    public FieldBean getFieldBean() {
        String content = et_content.getText().toString().trim();

        FieldBean.ConfigDataBean bean = new FieldBean.ConfigDataBean();
        bean.setName(content);

        mFieldBean.setCur_config_data(bean);

        return mFieldBean;
    }

    /**
     * Fails without a toast when the view has not been bound by setField.
     */
    public boolean checkValid() {
        if (et_content == null || mFieldBean == null) {
            return false;
        }

        String content = et_content.getText().toString().trim();
        // A blank value passes when the field is not required.
        if (TextUtils.isEmpty(content) && mFieldBean.getConfig().getIs_required() == 1) {
            //必填
            ToastUtils.toast(StringUtil.contact("请输入", mFieldBean.getConfig().getName()));
            return false;
        }

        return true;
    }
}
