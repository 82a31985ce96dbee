package com.syrenia.jinzhangtong.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.syrenia.jinzhangtong.utils.AppUtils;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.utils.Utils;

import java.util.Map;

/**
 * Base of the older screens. Unlike base.BaseActivity it sets no content and requests no window
 * features: subclasses call setContentView themselves. It gives them the activity as context, a
 * tag for their HTTP requests, and a few shared helpers.
 */
public class BaseActivity extends AppCompatActivity {
    protected Context context;
    /** Tag of this screen's HTTP requests; they are cancelled when it is destroyed. */
    public String Tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        Tag = getClass().getSimpleName();
        ActivityCollector.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        ActivityCollector.removeActivity(this);
        HttpUtils.getInstance().cancelTag(Tag);
        super.onDestroy();
    }

    public void intentTools(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    public int getVersionCode(Context context) {
        return AppUtils.getVersionCode(context);
    }

    public String getVersionName(Context context) {
        return AppUtils.getVersionName(context);
    }

    /** Leaves the app: closes every screen. */
    public void exit() {
        ActivityCollector.finishAll();
    }

    /** Opens the dialer with the number filled in. */
    public void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
        startActivity(intent);
    }

    /** The value under key as text, "" when the map or the key is missing. */
    public String mapValue(Map map, String key) {
        return Utils.mapValue(map, key);
    }

    /** Whether the app with this package name is installed. */
    public boolean isAvilible(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Whether location is on (GPS or network provider). */
    public boolean isOPen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /** Asks the user to turn location on and opens the system's location settings. */
    public void openGPS() {
        new AlertDialog.Builder(this)
                .setTitle("系统提示")
                .setMessage("未开启GPS定位,是否开启？")
                .setNegativeButton("取消", null)
                .setPositiveButton("开启", (dialog, which) -> {
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    dialog.dismiss();
                })
                .show();
    }
}
