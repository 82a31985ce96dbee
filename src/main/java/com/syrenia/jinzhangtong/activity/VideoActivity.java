/*
 * Plays one video whose url, id and title come in as intent extras, and lets the user copy the url
 * or download the file. init reads the extras and sets up a VideoPlayer with a
 * BasisVideoController. It replaces the controller's components with custom complete, error,
 * prepare and gesture views and starts playback. Unless the "nosee" extra is true, it also sends a
 * GET for the video id. A state listener shows or hides the title bar. A download is saved under
 * the public DCIM folder and its duration is recorded through VideoLocalUtil. onDestroy detaches
 * the listener and releases the player.
 */
package com.syrenia.jinzhangtong.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseActivity;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.DialogUtils;
import com.syrenia.jinzhangtong.utils.DownloadUtil;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.utils.StringUtil;
import com.syrenia.jinzhangtong.utils.ToastUtils;
import com.syrenia.jinzhangtong.utils.VideoLocalUtil;
import com.syrenia.jinzhangtong.view.CustomCompleteView;
import com.yc.video.player.OnVideoStateListener;
import com.yc.video.player.VideoPlayer;
import com.yc.video.ui.view.BasisVideoController;
import com.yc.video.ui.view.CustomErrorView;
import com.yc.video.ui.view.CustomGestureView;
import com.yc.video.ui.view.CustomPrepareView;

import java.io.File;

public class VideoActivity extends BaseActivity {

    @Override
    public int setInflateId() {
        return R.layout.activity_video;
    }

    private VideoPlayer mVideoPlayer;
    /**
     * The url feeds playback, the clipboard copy and the download, while the id goes into the GET
     * path, the download key and the saved file name.
     */
    private String mUrl;
    private String mTitle;
    private String mId;


    @Override
    public void init() throws Exception {
        Intent intent = getIntent();
        mUrl = intent.getStringExtra("url");
        mId = intent.getStringExtra("id");
        mTitle = intent.getStringExtra("title");
        // An absent extra reads as false, so by default the GET in addView is sent.
        mNosee = intent.getBooleanExtra("nosee", false);
        // A missing or empty title falls back to the default heading.
        setTitle(TextUtils.isEmpty(mTitle) ? "视频详情" : mTitle);
        mVideoPlayer = findViewById(R.id.video_player);
        mVideoPlayer.setOnStateChangeListener(new OnVideoStateListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {
                // Show the title bar in states 1001/1003, hide it in state 1002
                switch (playerState) {
                    case 1001:
                    case 1003:
                        if (mTitleRl != null && mTitleRl.getVisibility() == View.GONE) {
                            mTitleRl.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 1002:
                        if (mTitleRl != null && mTitleRl.getVisibility() == View.VISIBLE) {
                            mTitleRl.setVisibility(View.GONE);
                        }
                        break;
                }
            }

            @Override
            public void onPlayStateChanged(int playState) {
            }
        });
        BasisVideoController controller = new BasisVideoController(this);
        mVideoPlayer.setController(controller);

        mVideoPlayer.setUrl(mUrl);


        mVideoPlayer.start();
        // Clears whatever components the controller already holds, so only the four custom views
        // added below stay attached.
        controller.removeAllControlComponent();
        CustomCompleteView mCompleteView = new CustomCompleteView(this);
        mCompleteView.setVisibility(View.GONE);
        controller.addControlComponent(mCompleteView);

        CustomErrorView mErrorView = new CustomErrorView(this);
        mErrorView.setVisibility(View.GONE);
        controller.addControlComponent(mErrorView);

        CustomPrepareView mPrepareView = new CustomPrepareView(this);
        mPrepareView.getThumb();
        mPrepareView.setClickStart();

        controller.addControlComponent(mPrepareView);
        controller.changePlayType();
        CustomGestureView mGestureControlView = new CustomGestureView(this);
        controller.addControlComponent(mGestureControlView);

        // When "nosee" is true, no GET is sent and the id takes an "other" suffix; id 12 then
        // downloads as VIDEO_12other.mp4 under that key.
        if (!mNosee) {
            addView();
        } else {
            mId = mId + "other";
        }
    }


    private void addView() {
        // A caller that hands no id (StoreDetailActivity) has no view to count.
        if (TextUtils.isEmpty(mId)) {
            return;
        }
        // Sends a GET to Contains.VIDEOS/id with no parameters under the activity's Tag; both
        // callbacks are empty, so the response and any failure are ignored.
        HttpUtils.getInstance().get(Contains.VIDEOS + "/" + mId, null, Tag, new Callback() {

            @Override
            public void onSuccess(String tag, Object result) {

            }

            @Override
            public void onFailed(String tag, Exception e) {

            }
        });
    }

    @OnClick({R.id.mLeftImg, R.id.mRightImg, R.id.mRight2})
    public void onViewClicked(View view) {
        // The back arrow closes the screen, mRight2 copies the url and mRightImg starts a
        // download.
        switch (view.getId()) {
            case R.id.mLeftImg:
                finish();
                break;
            case R.id.mRight2:
                copy();
                break;
            case R.id.mRightImg:
                downloadVideo();
                break;
        }
    }

    private void copy() {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("Label", mUrl);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        ToastUtils.toast("视频链接复制成功");
    }


    /**
     * Returns silently without a url. The loading dialog stays up until onSuccess or onError
     * dismisses it, and one DownloadUtil is created lazily and reused for later taps.
     */
    public void downloadVideo() {
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        DialogUtils.loadingDialog(this, "下载中...");
        if (mDownloadUtil == null) {
            mDownloadUtil = new DownloadUtil();
        }

        String fileName = "VIDEO_" + mId + ".mp4";
        // For id 12 the file lands at DCIM/jzt/video/VIDEO_12.mp4 in public storage.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/jzt/video/";
        mDownloadUtil.download(mId, path, fileName, mUrl, new DownloadUtil.Callback() {
            @Override
            public void onSuccess(File file) {
                ToastUtils.toast("下载成功");
                // Shadows the outer path with the location of the file that was actually written.
                String path = file.getAbsolutePath();
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                try {
                    mmr.setDataSource(path);
                    String extractMetadata = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    // The duration string is in milliseconds and is stored only when
                    // StringUtil.isInt accepts it; otherwise the file stays on disk but nothing is
                    // recorded.
                    if (StringUtil.isInt(extractMetadata)) {
                        long duration = Long.parseLong(extractMetadata);
                        VideoLocalUtil.saveVideoInfo(VideoActivity.this, path, duration);
                    }
                } catch (Exception e) {
                    // Metadata errors are only logged: the success toast is already shown and the
                    // dialog is still dismissed below.
                    e.printStackTrace();
                } finally {
                    try {
                        // Release sits in finally so the retriever is freed even when
                        // setDataSource throws.
                        mmr.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                DialogUtils.dismiss();
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.toast("下载失败");
                DialogUtils.dismiss();
            }
        });
    }

    private DownloadUtil mDownloadUtil;
    private Boolean mNosee;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is cleared before release so no state change reaches the title bar of a
        // finished activity.
        mVideoPlayer.clearOnStateChangeListeners();
        mVideoPlayer.release();
    }
}
