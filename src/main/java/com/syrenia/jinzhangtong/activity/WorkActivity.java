/*
 * Workbench screen with five entry tiles. Each tile shows a time label and opens a map, lines,
 * store list, or web page. onCreate wires the views, then sends two requests. The first fills the
 * labels with server time, or with local time if the request fails. The second stores a web access
 * token in SpUtil, which the fifth tile reads later. The first two tiles need fine location
 * permission. If it is missing, they ask for it, and onRequestPermissionsResult opens the matching
 * screen once it is granted.
 */
package com.syrenia.jinzhangtong.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.activity.shoptour.StoreListActivity;
import com.syrenia.jinzhangtong.beans.TimeBean;
import com.syrenia.jinzhangtong.beans.WebAccessToken;
import com.syrenia.jinzhangtong.utils.ConstKeys;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.utils.SpUtil;
import com.syrenia.jinzhangtong.utils.Utils;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * 工作台
 */
public class WorkActivity extends BaseActivity implements View.OnClickListener {

    private HttpUtils httpUtils;
    private ImageView img_back;
    private RelativeLayout rl_work_1, rl_work_2, rl_work_3, rl_work_4, rl_work_5;
    private TextView tv_time_1,tv_time_2,tv_time_3,tv_time_4,tv_time_5;
    private Timer timer = null;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Utils.setWindowStatusBarColor(this, R.color.colorStatus);
        setContentView(R.layout.activity_work);
        httpUtils = HttpUtils.getInstance();

        initView();
        getTime();
        getWebAccessToken();

        // getWebAccessToken has already set loadingDialog by this point, so this branch creates
        // nothing. show() targets the dialog that the token request closes in its callbacks.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context).setLoadingText("页面加载中...");
        }
        loadingDialog.show();
    }

    private void initView() {
        img_back =  findViewById(R.id.img_back);
        rl_work_1 = findViewById(R.id.rl_work_1);
        rl_work_2 =  findViewById(R.id.rl_work_2);
        rl_work_3 =  findViewById(R.id.rl_work_3);
        rl_work_4 =  findViewById(R.id.rl_work_4);
        rl_work_5 =  findViewById(R.id.rl_work_5);

        tv_time_1 = findViewById(R.id.tv_time_1);
        tv_time_2 = findViewById(R.id.tv_time_2);
        tv_time_3 = findViewById(R.id.tv_time_3);
        tv_time_4 = findViewById(R.id.tv_time_4);
        tv_time_5 = findViewById(R.id.tv_time_5);


        img_back.setOnClickListener(this);
        rl_work_1.setOnClickListener(this);
        rl_work_2.setOnClickListener(this);
        rl_work_3.setOnClickListener(this);
        rl_work_4.setOnClickListener(this);
        rl_work_5.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            // Both location tiles open their screen with result code 1001. Their permission
            // requests use different codes, 1001 and 1003, so the permission callback can tell
            // which screen to open.
            case R.id.rl_work_1:
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(this, MapActivity.class);
                    startActivityForResult(intent, 1001);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1001);

                }
                break;
            case R.id.rl_work_2:
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(this, LinesActivity.class);
                    startActivityForResult(intent, 1001);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1003);

                }
                break;
            case R.id.rl_work_3:
                startActivity(new Intent(this, StoreListActivity.class));
                break;
            case R.id.rl_work_4:
                // The user's access token is sent as a query parameter on the area shop page URL.
                WebViewActivityN.forward(this, ConstKeys.CSURL+"html/user_areashop.html?access_token=" + AppConfig.getInstance().getAccess_token());
                break;
            case R.id.rl_work_5:
                // With no stored web token, tapping only starts a fetch. The page opens on the
                // next tap, after the token has been saved.
                if (!Utils.isEmpty(SpUtil.getInstance().getStringValue("web_access_token"))) {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("back", false);
                    intent.putExtra("action", "work_flow");
                    startActivityForResult(intent, 1002);
                } else {
                    getWebAccessToken();
                }

                break;
        }
    }

    private void getTime() {
        httpUtils.get(Contains.GET_TIME, new HashMap<>(), Tag, new com.syrenia.jinzhangtong.utils.Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                // The same server time goes to all five tiles.
                TimeBean bean = new Gson().fromJson(o.toString(), TimeBean.class);
                tv_time_1.setText(bean.getData().getTime());
                tv_time_2.setText(bean.getData().getTime());
                tv_time_3.setText(bean.getData().getTime());
                tv_time_4.setText(bean.getData().getTime());
                tv_time_5.setText(bean.getData().getTime());

            }

            @Override
            public void onFailed(String tag, Exception e) {
                // If the request fails, each label falls back to the local time from
                // Utils.getMDHMS.
                tv_time_1.setText(Utils.getMDHMS());
                tv_time_2.setText(Utils.getMDHMS());
                tv_time_3.setText(Utils.getMDHMS());
                tv_time_4.setText(Utils.getMDHMS());
                tv_time_5.setText(Utils.getMDHMS());
            }
        });
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // Only what == 1001 is handled; it refreshes every label with the local time. Other
            // messages are ignored.
            if (msg.what==1001){
                tv_time_1.setText(Utils.getMDHMS());
                tv_time_2.setText(Utils.getMDHMS());
                tv_time_3.setText(Utils.getMDHMS());
                tv_time_4.setText(Utils.getMDHMS());
                tv_time_5.setText(Utils.getMDHMS());
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // rl_work_1 requests with 1001 and rl_work_2 with 1003. The matching screen opens only
        // when the permission was granted.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        // Each request asks for one permission, so only grantResults[0] is checked. An empty
        // result array, as when a request is cancelled, counts as not granted and opens nothing.
        if (requestCode == 1001 && granted) {
            Intent intent = new Intent(this, MapActivity.class);
            startActivityForResult(intent, 1001);
        } else if (requestCode == 1003 && granted) {
            Intent intent = new Intent(this, LinesActivity.class);
            startActivityForResult(intent, 1001);
        }
    }

    /**
     * 获取webtoken
     */
    private void getWebAccessToken() {
        Map<String, String> params = new HashMap<>();
        // Each call makes and shows a new dialog and replaces the field. Both callbacks close
        // whichever dialog the field holds at that time.
        loadingDialog = new LoadingDialog(context).setLoadingText("数据请求中");
        loadingDialog.show();
        HttpUtils.getInstance().get(Contains.WEB_ACCESS_TOKEN, params, Tag, new com.syrenia.jinzhangtong.utils.Callback() {
            @Override
            public void onSuccess(String tag, Object o) {
                if (loadingDialog != null) {
                    loadingDialog.close();
                }

                // A response without data stores nothing.
                WebAccessToken bean = new Gson().fromJson(o.toString(), WebAccessToken.class).getData();
                if (bean != null) {
                    // The stored token is what rl_work_5 checks before it opens the work_flow
                    // page.
                    SpUtil.getInstance().setStringValue("web_access_token", bean.getAccess_token());
                }
            }

            @Override
            public void onFailed(String tag, Exception e) {
                if (loadingDialog != null) {
                    loadingDialog.close();

                }
            }

        });
    }
}
