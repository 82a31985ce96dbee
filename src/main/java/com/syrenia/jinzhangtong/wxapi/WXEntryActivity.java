/*
 * Handles responses the WeChat OpenSDK delivers to this app. On a successful auth response it
 * trades the returned code for an access token and openid, then fetches the user profile, posts it
 * as a WxDataBean on the event bus and finishes. Intents arrive through onCreate and onNewIntent,
 * and both pass them to api.handleIntent, which dispatches to onReq or onResp. Both network calls
 * run on new threads through the shared HttpUtils instance, tagged "WXEntryActivity" so onDestroy
 * can cancel them by that tag, while UI updates come back through the Handler as message codes 2
 * and 3. Error responses and failed requests dismiss the shared dialog and close the screen.
 */
package com.syrenia.jinzhangtong.wxapi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.L;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.activity.BaseActivity;
import com.syrenia.jinzhangtong.activity.MyApplication;
import com.syrenia.jinzhangtong.beans.WxDataBean;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.DialogUtils;
import com.syrenia.jinzhangtong.utils.EventBusUtil;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * Message code sent by getWXOpenid; the handler acts only on codes 2 and 3, so a message with
     * this code changes nothing.
     */
    private final int RESULT_WXEntry = 1;
    private IWXAPI api;
    private ImageView img_photo;
    private TextView tv_content, tv_name, tv_bundling;
    private RelativeLayout rela_userinfo;
    private Context context;
    private HttpUtils httpUtils;// 网络请求对象
    /**
     * Profile map that the handler stores on a code 2 message and that bindingAccount and the bind
     * click listener read; it stays null until such a message arrives.
     */
    private HashMap<String, Object> userInfoMap;

    /**
     * A Handler built with no Looper argument binds to the thread that constructs the activity,
     * the main thread, so handleMessage may touch views; the worker threads reach the UI only by
     * sending messages here.
     */
    @SuppressWarnings("unchecked")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Messages without a payload stop here, including the code 1 message from getWXOpenid,
            // whose obj is always null.
            if (msg.obj == null) {
                return;
            }
            HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;
            if (map == null) {
                return;
            }
            // Code 2 carries a user profile: the info panel replaces the content text and the map
            // is kept for binding.
            if (msg.what == 2) {
                tv_content.setVisibility(View.GONE);
                rela_userinfo.setVisibility(View.VISIBLE);
                userInfoMap = map;
                setUserInfoData(userInfoMap);

            } else if (msg.what == 3) {
                // Code 3 carries a bind result; a map lacking the SUCCESS key counts as failure.
                if (!map.containsKey("SUCCESS")) {
                    Toast.makeText(context, "绑定失败", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }

                // A SUCCESS value of "T" means bound; any other value shows the map's MESSAGE text
                // as a long toast. Every branch of code 3 finishes the activity.
                if ("T".equals(map.get("SUCCESS"))) {

                    Toast.makeText(context, "绑定成功", Toast.LENGTH_SHORT).show();
                    finish();

                } else {
                    Toast.makeText(context, map.get("MESSAGE").toString(), Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, so the title bar is removed
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wxentry);


        context = this;

        initHeadView();

        // 网络请求对象
        httpUtils = HttpUtils.getInstance();

        // The SDK handle must exist before handleIntent; onNewIntent reuses this same instance for
        // later intents.
        api = WXAPIFactory.createWXAPI(this,
                "YOUR_WX_APP_ID");
        // When this launch carries a WeChat callback, the SDK parses it and calls onResp or onReq.
        api.handleIntent(getIntent(), this);
    }

    /**
     * Wires the shared header: the back arrow closes the screen and the title is set to the
     * authorization label.
     */
    private void initHeadView() {
        View headView = findViewById(R.id.head);
        ImageView img_back = headView.findViewById(R.id.img_back);

        img_back.setVisibility(View.VISIBLE);
        img_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView tv_title = headView.findViewById(R.id.tv_title);
        tv_title.setText("微信授权");
    }

    private void initView() {
        img_photo = findViewById(R.id.img_photo);
        tv_content = findViewById(R.id.tv_content);
        rela_userinfo = findViewById(R.id.rela_userinfo);
        tv_name = findViewById(R.id.tv_name);
        tv_bundling = findViewById(R.id.tv_bundling);
        tv_bundling.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (userInfoMap == null) {
                    return;
                }
                bindingAccount(userInfoMap);
            }
        });
    }

    /**
     * Shows the nickname and avatar from the profile map, then starts binding at once; the
     * userInfoMap passed on is the same map, since the handler assigns it just before calling
     * this.
     */
    private void setUserInfoData(HashMap<String, Object> map) {
        if (map == null) {
            return;
        }
        tv_name.setText(map.get("nickname").toString());
        ImageLoader.getInstance().displayImage(map.get("headimgurl").toString(), img_photo);

        // 绑定账号
        bindingAccount(userInfoMap);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent before the SDK parses it, which
        // matters when WeChat returns to an instance that is already running.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * 绑定账号
     *
     * @param map
     */
    private void bindingAccount(final HashMap<String, Object> map) {
        if (map == null) {
            return;
        }
        // The work runs on a new thread, and its outcome returns to the main thread as a code 3
        // message.
        new Thread(new Runnable() {

            @Override
            public void run() {
                Message message = Message.obtain();

                String extend = "";

                try {
                    // A serialization failure is only printed, leaving Extend as the empty string.
                    extend = JSONObject.toJSONString(map);

                } catch (Exception e) {

                    e.printStackTrace();
                }

                SharedPreferences pref = MyApplication.getContext()
                        .getSharedPreferences("vercode", Context.MODE_PRIVATE);
                // Stored verification code, defaulting to "0" when none has been saved.
                String vercode = pref.getString("vercode", "0");

                Map<String, String> params = new HashMap<String, String>();

                params.put("Method", "Insert");
                params.put("CARDTYPE", "WX");
                params.put("Extend", extend);
                // These read the userInfoMap field rather than the map argument; on the
                // setUserInfoData path both refer to the same object.
                params.put("headimgurl", userInfoMap.get("headimgurl").toString());
                params.put("UserName", userInfoMap.get("nickname").toString());
                params.put("CARDNO", userInfoMap.get("openid").toString());
                params.put("Vercode", vercode);

                // The message carries the input map itself, so the handler judges the outcome by
                // whether that map holds a SUCCESS key.
                message.what = 3;
                message.obj = map;
                handler.sendMessage(message);

            }
        }).start();
    }

    /**
     * 用授权code获取access_token和openid
     *
     * @param code
     */
    private void getWXOpenid(final String code) {
        // Exchanges the auth code for access_token and openid on a new thread, posting with the
        // activity's tag so onDestroy can cancel the request.
        new Thread(new Runnable() {

            @Override
            public void run() {
                Message message = Message.obtain();
                HashMap<String, Object> hashMap = null;
                // OAuth token endpoint under Contains.WX_API; the code from SendAuth.Resp is
                // appended without URL encoding.
                String url = Contains.WX_API + "sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code="
                        + code + "&grant_type=authorization_code";
                String uid = "";

                // 网络请求对象
                httpUtils.post(url, uid, "WXEntryActivity",
                        new Callback() {

                            @Override
                            public void onSuccess(String tag, Object object) {
                                // Round-trips the response through JSON text to get a map whatever
                                // type object arrives as; String.valueOf turns an absent field
                                // into the text "null" rather than throwing, and both values feed
                                // the profile request.
                                Map<String, String> maps = (Map<String, String>) JSON.parse(JSON.toJSONString(object));

                                getWXUserInfo(String.valueOf(maps.get("access_token")), String.valueOf(maps.get("openid")));
                            }

                            @Override
                            public void onFailed(String tag, Exception e) {

                                DialogUtils.dismiss();
                                // Nothing more to show here: back to the login screen.
                                finish();
                            }
                        });
                // Sent after post returns; obj is still null, so handleMessage drops this message.
                message.what = RESULT_WXEntry;
                message.obj = hashMap;
                handler.sendMessage(message);
            }
        }).start();

    }

    /**
     * 获取微信个人信息
     *
     * @param access_token
     * @param openid
     */
    private void getWXUserInfo(String access_token, String openid) {
        final String access_token_str = access_token;
        // Fetches the profile with the token and openid on a new thread, under the same request
        // tag as the token exchange.
        new Thread(new Runnable() {

            @Override
            public void run() {
                // 访问此网址拿到微信中用户个人信息的json
                String url = Contains.WX_API + "sns/userinfo?lang=zh_CN&access_token="
                        + access_token_str + "&openid=" + openid;

                String gson = "";

                // 网络请求对象
                httpUtils.post(url, gson, "WXEntryActivity",
                        new Callback() {

                            @Override
                            public void onSuccess(String tag, Object object) {
                                L.e("==onSuccessonSuccess="+Thread.currentThread());

                                // The profile JSON is mapped onto WxDataBean and the token passed
                                // in is attached before the bean goes to event bus subscribers;
                                // the activity then finishes, so the login result reaches the rest
                                // of the app only through those subscribers.
                                WxDataBean wxDataBean = JSON.parseObject(object.toString(),WxDataBean.class);
                                wxDataBean.setAccess_token(access_token_str);
                                EventBusUtil.post(wxDataBean);
                                finish();
                            }

                            @Override
                            public void onFailed(String tag, Exception e) {

                                DialogUtils.dismiss();
                                // Nothing more to show here: back to the login screen.
                                finish();
                            }
                        });

            }
        }).start();
    }

    @Override
    public void onReq(BaseReq req) {
        // Every request type ends in break, so incoming requests are received without any action.
        switch (req.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                break;
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        if(resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM){
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
            String extraData =launchMiniProResp.extMsg;
        }

        // Any non-OK error code, such as user cancel or auth denied, dismisses the dialog and
        // closes the screen before the response type is looked at.
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            DialogUtils.dismiss();
            finish();
        } else if (ConstantsAPI.COMMAND_SENDAUTH == resp.getType()) {
            getWXOpenid(((SendAuth.Resp) resp).code);
        }else if (ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX == resp.getType()) {
            DialogUtils.dismiss();
            finish();
        }
    }

    /**
     * 接收到来自微信的请求，同时请求启动自己
     */
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        // Brings the app forward through its own launcher intent when a message is present.
        if (msg != null) {
            Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
            startActivity(iLaunchMyself);
        }
    }

    /**
     * 若消息内容为WXAppExtendObject，则提示其extInfo
     */
    public void onShowMessageFromWXReq(WXMediaMessage msg) {

        // Only a WXAppExtendObject payload is shown, as a toast of its extInfo; other media types
        // are ignored.
        if (msg != null && msg.mediaObject != null
                && (msg.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
            Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Same tag string as both posts in getWXOpenid and getWXUserInfo, passed to cancelTag
        // before super.onDestroy.
        HttpUtils.getInstance().cancelTag("WXEntryActivity");
        super.onDestroy();
    }

}
