/*
 * Shows an about screen whose rows close it, open bundled HTML agreement pages in
 * WebViewActivityN, or offer to call a fixed number. A call takes two steps. callPhone shows a
 * confirm dialog, and its positive button dials with ACTION_CALL. On API 23 and up without
 * CALL_PHONE, the button instead requests the permission with code 110 and returns. After a grant,
 * onRequestPermissionsResult runs callPhone again, so the user confirms the call a second time.
 */
package com.syrenia.jinzhangtong.activity.grounding;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.OnClick;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.activity.WebViewActivityN;
import com.syrenia.jinzhangtong.base.BaseActivity;

import pub.devrel.easypermissions.EasyPermissions;

public class AboutActivity extends BaseActivity {

    @Override
    public int setInflateId() {
        return R.layout.activity_about;
    }

    @Override
    public void init() throws Exception {
        setTitle("关于我们");
    }

    /**
     * Builds the call intent before the dialog and captures it in the listener; nothing is dialed
     * until the positive button is pressed, and cancel only closes the dialog.
     */
    public void callPhone() {
        final String phone = "12345678900";
        //利用intent直接拨打电话
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phone));//数据
        // Inside the anonymous listener, this names the listener, so the activity is held here for
        // the permission calls.
        final Activity activity = this;
        new AlertDialog.Builder(this)
                .setTitle("拔打电话")
                .setMessage(phone)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //判断6.0以上
                        if (Build.VERSION.SDK_INT >= 23) {
                            // The permission is checked when the button is tapped, not when the
                            // dialog opens, so a grant made in between is used.
                            int checkCallPhonePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE);
                            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {//checkCallPhonePermission==-1，没有权限
                                // Request code 110 must match the case in
                                // onRequestPermissionsResult; the return leaves dialing to the
                                // fresh dialog that callback opens.
                                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 110);
                                return;
                            } else {//这里是拔打电话的代码
                                startActivity(intent);
                            }
                        } else {//这里是拔打电话的代码
                            startActivity(intent);
                        }
                    }
                }).setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * For request 110 the confirm dialog is built again only when the permission was granted, so
     * the user confirms once more after the permission prompt. Every result is also passed on to
     * EasyPermissions.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 110:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhone();
                }
                break;
        }
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @OnClick({R.id.mLeftImg, R.id.ll_version, R.id.ll_user, R.id.ll_contact, R.id.ll_private})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLeftImg:
                finish();
                break;
            case R.id.ll_contact:
                callPhone();
                break;
            case R.id.ll_user:
                WebViewActivityN.forward(this,"file:///android_asset/useragreement.html");
                break;
            case R.id.ll_private:
                WebViewActivityN.forward(this,"file:///android_asset/privacy.html");
                break;
        }
    }
}
