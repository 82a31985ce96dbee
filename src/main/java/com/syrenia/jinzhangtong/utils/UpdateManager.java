/*
 * Checks the server for a newer app build and, if the user agrees, downloads the APK and launches
 * the installer. download() asks the server for version data through HttpUtils and compares its
 * version with the installed versionCode. It then either shows an update dialog or posts a message
 * to the caller's Handler so the caller can continue. The dialog's update button fetches the file
 * with the shared OkHttpClient and reports to OnDownloadListener. getServerVersion() is a separate
 * check that blocks the calling thread on network I/O, and the single instance is reached through
 * get().
 */
package com.syrenia.jinzhangtong.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.nostra13.universalimageloader.utils.L;
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.activity.WelcomeActivity;
import com.syrenia.jinzhangtong.beans.ResponseData;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateManager {

    /**
     * Lazily created by get(); every caller shares it and its OkHttpClient.
     */
    private static UpdateManager updateManager;
    /**
     * Runs the APK download; cancelTag searches this client's dispatcher for calls to cancel.
     */
    private final OkHttpClient okHttpClient = new OkHttpClient();

    /**
     * Reads versionCode for the hard-coded package name; returns 0 if the lookup throws, so any
     * positive server version then counts as newer.
     */
    public int getVersion(Context context) {
        int version = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    "com.syrenia.jinzhangtong", 0);
            version = info.versionCode;
        } catch (Exception e) {
            System.out.println("获取版本号异常！");
        }
        return version;
    }

    /**
     * Same lookup for versionName; returns null on failure, and download then sends that null as
     * version_no.
     */
    public String getVersionName(Context context) {
        String version = null;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    "com.syrenia.jinzhangtong", 0);
            version = info.versionName;
        } catch (Exception e) {
            System.out.println("获取版本名异常！");
        }
        return version;
    }

    /**
     * Blocking request that sends the current WelcomeActivity.versionName, type android and
     * item_type 1 as query parameters. It reads the whole body in 300-byte chunks and parses it as
     * ResponseData. Any exception, including a parse error, yields a ResponseData carrying the
     * error message and false instead of being thrown.
     */
    public ResponseData getServerVersion() {
        final ResponseData[] responseData = {new ResponseData()};
        String json = null;
        byte[] buf = new byte[300];
        HttpURLConnection conn = null;
        BufferedInputStream bis = null;
        try {
            URL updateURL = new URL(ConstKeys.V获取版本号+"?version="+WelcomeActivity.versionName+"&type="+"android"+"&item_type="+"1");
            conn = (HttpURLConnection) updateURL.openConnection();
            bis = new BufferedInputStream(conn.getInputStream());
            // 累积全部响应内容
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int numRead = 0;
            while ((numRead = bis.read(buf)) != -1) {
                out.write(buf, 0, numRead);
            }
            // Decodes the bytes with the platform default charset.
            json = new String(out.toByteArray());
            responseData[0] = JSON.parseObject(json, ResponseData.class);
        } catch (Exception e) {
            responseData[0] = new ResponseData("获取服务器版本号异常！" + e.getMessage(), false);
        } finally {
            try {
                if (bis != null)
                    bis.close();
            } catch (IOException e) {
            }
            if (conn != null)
                conn.disconnect();
        }

        return responseData[0];
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards; the
     * constructor is private, so this is the only way to obtain one.
     */
    public static UpdateManager get() {
        if (updateManager == null) {
            updateManager = new UpdateManager();
        }
        return updateManager;
    }

    private UpdateManager() {
    }

    /**
     * contextTemp shows the dialog and starts the installer, and it must be an Activity when the
     * storage permission is missing, because it is then cast for requestPermissions. The handler
     * receives what 0 when there is no newer version or the reply is unsuccessful. It receives
     * what 1 when the user defers an optional update. Either message is delayed 2000 ms if
     * contextTemp is WelcomeActivity and 0 ms otherwise.
     */
    public void download(Context contextTemp, String saveDir, Handler handler, OnDownloadListener listener) {
        UserService userService = new UserService();
        Map params = new HashMap();
        // The server is told the installed version name plus fixed type and item_type values of 1.
        params.put("version_no", getVersionName(contextTemp));
        params.put("type", "1");
        params.put("item_type", "1");
        try {
            userService.getVersion(params, new Callback() {
                @Override
                public void onSuccess(String tag, Object d) {
                    ResponseData obj = (ResponseData) d;
                    if (obj != null && obj.getStatus()) {
                        // Round-trips the data through JSON text so it can be read as a plain Map
                        // whatever type getData returns.
                        Map map = (Map) JSON.parse(JSON.toJSONString(obj.getData()));
                        String getServerVersion = Utils.mapValue(map, "name");
                        String url = Utils.mapValue(map, "url");//apk下载地址
                        // A missing version reads as "0", which never exceeds a non-negative
                        // versionCode. Example: "12" against installed versionCode 11 gives 12.0 >
                        // 11 and shows the dialog, while "11" posts what 0 instead.
                        String version = (map.get("version") == null ? "0" : map.get("version").toString());

                        // 与当前软件版本比较
                        if (Float.parseFloat(version) > getVersion(contextTemp)) {
                            // 弹出更新提示
                            AlertDialog.Builder builder = new AlertDialog.Builder(contextTemp).setTitle("版本更新")
                                    .setMessage("当前版本：" + getVersionName(contextTemp) + "\n服务器版本：" + getServerVersion + "\n" + Utils.mapValue(map, "update_remark")).
                                            setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                                                // On API levels above 21 the download needs storage
                                                // permission. If it is missing, both storage
                                                // permissions are requested under
                                                // REQUEST_CODE_ASK_WRITE_EXTERNAL_STORAGE and the
                                                // click ends without downloading, leaving the
                                                // Activity to handle the result.
                                                public void onClick(DialogInterface arg0, int arg1) {
                                                    Log.e("onClick=", 1 + "" + ActivityCompat.checkSelfPermission(contextTemp, Manifest.permission.WRITE_EXTERNAL_STORAGE));
                                                    // 请求用户开启读取sdcard的权限
                                                    if (android.os.Build.VERSION.SDK_INT > 21) {
                                                        if (ActivityCompat.checkSelfPermission(contextTemp, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                                                != PackageManager.PERMISSION_GRANTED) {
                                                            ActivityCompat.requestPermissions((Activity) contextTemp, PERMISSIONS_STORAGE,
                                                                    RequestPermissionType.REQUEST_CODE_ASK_WRITE_EXTERNAL_STORAGE);
                                                            return;
                                                        }
                                                    }
                                                    Log.e("onClick=", 2 + "");
                                                    Request request = new Request.Builder().url(url).build();
                                                    // enqueue runs the request on OkHttp's worker
                                                    // threads, so the callbacks below, and every
                                                    // listener call made from them, do not run on the
                                                    // main thread.
                                                    okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
                                                        @Override
                                                        public void onFailure(Call call, IOException e) {
                                                            listener.onDownloadFailed(); // 下载失败
                                                            L.e("Exception=", e.getMessage()); // 下载失败
                                                        }

                                                        @Override
                                                        public void onResponse(Call call, Response response) throws IOException {
                                                            InputStream is = null;
                                                            byte[] buf = new byte[2048];
                                                            int len = 0;
                                                            FileOutputStream fos = null;
                                                            // 储存下载文件的目录
                                                            String savePath = isExistDir(saveDir);
                                                            try {
                                                                is = response.body().byteStream();
                                                                // A non-2xx status is turned into an exception so it
                                                                // takes the same failure path as a read error.
                                                                if (!response.isSuccessful()) {
                                                                    throw new IOException("HTTP " + response.code());
                                                                }
                                                                // contentLength is -1 when the server gives no
                                                                // length, and progress then stays 0.
                                                                long total = response.body().contentLength();
                                                                // The file name is the last path segment of the URL;
                                                                // FileOutputStream overwrites any existing file of
                                                                // that name in savePath.
                                                                File file = new File(savePath, getNameFromUrl(url));
                                                                fos = new FileOutputStream(file);
                                                                long sum = 0;
                                                                while ((len = is.read(buf)) != -1) {
                                                                    fos.write(buf, 0, len);
                                                                    sum += len;
                                                                    // Percent of bytes received: 500,000 of 2,000,000
                                                                    // gives 0.25 × 100 = 25, computed in float and then
                                                                    // truncated to int.
                                                                    int progress = total > 0 ? (int) ((sum * 1.0f / total) * 100) : 0;
                                                                    // 下载中
                                                                    listener.onDownloading(progress);
                                                                }
                                                                fos.flush();
                                                                // 下载完成

                                                                Intent install = new Intent(Intent.ACTION_VIEW);
                                                                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                // From Android N a file URI cannot be handed to
                                                                // another app, so the APK is exposed through the
                                                                // app's FileProvider authority with read permission
                                                                // granted.
                                                                if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.N) {
                                                                    install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                                    Uri contentUri = FileProvider.getUriForFile(contextTemp, "com.syrenia.jinzhangtong.fileprovider", file);
                                                                    install.setDataAndType(contentUri, "application/vnd.android.package-archive");
                                                                } else {
                                                                    install.setDataAndType(Uri.fromFile(file),
                                                                            "application/vnd.android.package-archive");
                                                                    install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                }
                                                                contextTemp.startActivity(install);


                                                                // Success is reported only after the installer
                                                                // activity has been started.
                                                                listener.onDownloadSuccess();
                                                            } catch (Exception e) {
                                                                L.e("Exception=", e.getMessage());
                                                                listener.onDownloadFailed(); // 下载失败
                                                            } finally {
                                                                try {
                                                                    if (is != null)
                                                                        is.close();
                                                                } catch (IOException e) {
                                                                }
                                                                try {
                                                                    if (fos != null)
                                                                        fos.close();
                                                                } catch (IOException e) {
                                                                }
                                                            }

                                                        }
                                                    });
                                                }
                                            }).setCancelable(false);
                            // Only a force_update value of "0" adds the defer button; any other
                            // value leaves the non-cancelable dialog with just the update button.
                            if (Utils.mapValue(map, "force_update").equals("0")) {// 强制更新决策（0不强制）
                                builder.setNegativeButton("下次再说", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        handler.sendEmptyMessageDelayed(1, contextTemp instanceof WelcomeActivity ? 2000 : 0);    //给2s时间显示logo
                                    }
                                });
                            }
                            // Touches outside the dialog are ignored as well, so only the buttons
                            // close it.
                            builder.show().setCanceledOnTouchOutside(false);
                        } else {
                            handler.sendEmptyMessageDelayed(0, contextTemp instanceof WelcomeActivity ? 2000 : 0);
                        }
                    } else {
                        handler.sendEmptyMessageDelayed(0, contextTemp instanceof WelcomeActivity ? 2000 : 0);
                    }
                }

                // On a failed version request the welcome screen moves straight to login, and the
                // updating flag in AppConfig is cleared for any context.
                @Override
                public void onFailed(String tag, Exception e) {
                    e.printStackTrace();
                    if (contextTemp instanceof WelcomeActivity) {
                        WelcomeActivity welcomActivity = (WelcomeActivity) contextTemp;
                        welcomActivity.startLogin();
                    }
                    AppConfig.getInstance().setUpdating(false);
                }

            });
        } catch (JSONException e) {
            e.printStackTrace();
            System.out.println("获取服务器版本线程异常！" + e);
        }

    }

    /**
     * Both storage permissions are requested together in one system dialog.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};


    /**
     * @param saveDir
     * @return 外部存储下的下载目录的绝对路径
     * @throws IOException
     */
    private String isExistDir(String saveDir) throws IOException {
        // Returns the absolute path of saveDir beneath the external storage root, creating the
        // directories through mkdirs when they can be made.
        File downloadFile = new File(Environment.getExternalStorageDirectory(), saveDir);
        if (!downloadFile.mkdirs()) {
            downloadFile.createNewFile();
        }
        String savePath = downloadFile.getAbsolutePath();
        return savePath;
    }

    /**
     * @param url
     * @return 从下载连接中解析出文件名
     */
    private String getNameFromUrl(String url) {
        // Example: a/b/app.apk gives app.apk; with no slash, lastIndexOf is -1 and the whole
        // string is returned.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * Sends the version query through HttpUtils with the tag "downLoad"; any exception is rethrown
     * unchanged to download.
     */
    private class UserService {

        public void getVersion(Map params, Callback callback) {
            try {
                HttpUtils.getInstance().get(ConstKeys.V获取版本号, params, callback, ResponseData.class, "downLoad");
            } catch (Exception ex) {
                throw ex;
            }
        }
    }

    /**
     * Receives the outcome of the APK download; all three methods are called from OkHttp's worker
     * thread.
     */
    public interface OnDownloadListener {

        void onDownloadSuccess();

        void onDownloading(int progress);

        void onDownloadFailed();
    }

    /**
     * Cancels every queued and running call on this client whose request tag equals tag; a null
     * tag does nothing.
     */
    public void cancelTag(Object tag) {
        if (okHttpClient == null || tag == null) {
            return;
        }
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

}
