/*
 * Tests the training-video list and video pages through the Ui helpers, which open activities,
 * wait for a RecyclerView to reach a given row count and click views. View counts are read
 * straight from the backend's type-1 video list through HttpUtils with an Await callback. A test
 * can therefore record a count before opening a video and wait for it to rise by one. All opened
 * screens are closed after each test.
 */
package com.syrenia.jinzhangtong.activity;

import static com.syrenia.jinzhangtong.support.Ui.click;
import static com.syrenia.jinzhangtong.support.Ui.row;
import static com.syrenia.jinzhangtong.support.Ui.rows;
import static com.syrenia.jinzhangtong.support.Ui.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.flyco.tablayout.CommonTabLayout;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.server.BackendServer;
import com.syrenia.jinzhangtong.support.Await;
import com.syrenia.jinzhangtong.support.SignIn;
import com.syrenia.jinzhangtong.support.Ui;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.HttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/** Training videos: category tabs, lists, a video's page (view count, copy, download). */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    @Before
    public void setUp() throws Exception {
        BackendServer.startShared();
        SignIn.as("13800000001");
    }

    /** The views the stand-in has counted for a video of type 1. */
    private static int views(String id) {
        // Asks the backend for the type-1 list, the same list the first tab shows.
        Map<String, String> query = new HashMap<>();
        query.put("type", "1");
        Await list = new Await();
        HttpUtils.getInstance().get(Contains.VIDEOS, query, "test", list);
        // Blocks until the callback fires; the response body's "data" array is searched for the
        // id, and a missing id fails the test.
        list.await();
        JSONArray videos = JSON.parseObject(list.success.toString()).getJSONArray("data");
        for (int i = 0; i < videos.size(); i++) {
            if (videos.getJSONObject(i).getString("id").equals(id)) {
                return videos.getJSONObject(i).getIntValue("views");
            }
        }
        throw new AssertionError("no video " + id);
    }

    @After
    public void tearDown() {
        Ui.closeAll();
    }

    @Test
    public void tabsListAndARowOpensTheVideoWhichCountsAView() throws Exception {
        VideoListActivity list = Ui.open(VideoListActivity.class, null);
        // rows waits until the list has exactly two rows and returns the RecyclerView.
        RecyclerView rv = rows(list.findViewById(R.id.recyclerView), 2);
        CommonTabLayout tabs = list.findViewById(R.id.tableLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("产品介绍", tabs.getTitleView(0).getText().toString());
        // The tab layout's first child holds the tab views; child 1 is the second tab, whose list
        // has one row.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        rows(rv, 1);
        assertEquals("门店接待", text(row(rv, 0).findViewById(R.id.tv_title)));
        // Going back to the first tab restores its two rows.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(0));
        rows(rv, 2);

        // The count is read before the click, because opening the video adds one.
        int before = views("2");
        click(row(rv, 1));
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2", open.getStringExtra("id"));
        VideoActivity video = Ui.open(VideoActivity.class, open);
        // The view is counted asynchronously after the page opens, so the test waits for exactly
        // one more.
        Await.until(() -> views("2") == before + 1);

        // mRight2 copies the url extra the list passed in, not the page's id.
        click(video.findViewById(R.id.mRight2));
        ClipboardManager cm = (ClipboardManager) video.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(open.getStringExtra("url"), cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("视频链接复制成功", ShadowToast.getTextOfLatestToast());

        click(video.findViewById(R.id.mRightImg));
        Await.until(() -> "下载成功".equals(ShadowToast.getTextOfLatestToast()));
        // The download is saved as DCIM/jzt/video/VIDEO_<id>.mp4 and holds the exact bytes the
        // backend serves for video 2.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "jzt/video/VIDEO_2.mp4");
        assertArrayEquals("video 电池保养".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void aVideoOpenedWithoutAnIdCountsNothing() {
        int before = views("1");
        // Only a url extra is given, so the page has no id to count a view for.
        Intent open = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("url", "http://127.0.0.1:" + BackendServer.PORT + "/files/video-1.mp4");
        Ui.open(VideoActivity.class, open);
        // A view of video 1 made after it is the first one counted.
        Intent counted = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("id", "1").putExtra("url", "x");
        Ui.open(VideoActivity.class, counted);
        // Once the later, counted view arrives, an extra count from the id-less open would show as
        // more than before + 1, which the next line rejects.
        Await.until(() -> views("1") == before + 1);
        assertEquals(before + 1, views("1"));
    }
}
