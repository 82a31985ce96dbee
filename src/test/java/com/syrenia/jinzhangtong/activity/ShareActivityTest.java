/*
 * Builds the share page with the intent the web bridge's toShare creates, holding a product id and
 * the last known position, and checks what the page loads and shares. Product and seller details
 * arrive from the backend asynchronously, so checks first wait for a field to fill. The map's
 * status is set once the seller's address is geocoded. Sharing draws the laid-out page to an
 * image, with the map replaced by its snapshot, and hands it to ShareSDK. The test reads back the
 * parameters each platform last received.
 */
package com.syrenia.jinzhangtong.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.server.BackendServer;
import com.syrenia.jinzhangtong.support.Await;
import com.syrenia.jinzhangtong.support.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/** The product share page (ShareActivity) as the web bridge's toShare opens it. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    private ShareActivity share;

    @Before
    public void setUp() throws Exception {
        BackendServer.startShared();
        Field.login();
        // toShare: the product id and the app's last known position.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class);
        // The id goes in as a String and the coordinates as doubles, the types toShare puts in the
        // intent.
        intent.putExtra("id", "7");
        intent.putExtra("lat", 31.2304);
        intent.putExtra("lng", 121.4737);
        share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    private String text(int id) {
        return ((TextView) share.findViewById(id)).getText().toString();
    }

    private Platform.ShareParams shareBy(int button, String platform) {
        share.findViewById(button).performClick();
        // The map's snapshot, then a second for the page to lay out before its capture.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The parameters of the most recent share made through this platform, read only after the
        // delayed capture has run.
        return ShareSDK.getPlatform(platform).getLastShare();
    }

    @Test
    public void thePageShowsTheProductAndItsSellerOnTheMap() {
        // The company name is the signal that the detail request has finished and bound every
        // field.
        Await.until(() -> "外滩体验店".equals(text(R.id.tv_company)));
        assertEquals("轻骑电动车 X1", text(R.id.tv_name));
        // The price is shown after a currency sign and a space, with two decimals.
        assertEquals("\u00a5 3299.00", text(R.id.tv_money));
        assertEquals("128", text(R.id.tv_deal));
        assertEquals("上海市黄浦区中山东一路18号", text(R.id.tv_address));
        assertEquals("021-63220002", text(R.id.tv_telephone));
        // The seller's address, geocoded by the stand-in's map API.
        BaiduMap map = ((MapView) share.findViewById(R.id.mapview)).getMap();
        Await.until(() -> map.getMapStatus() != null);
        // The 1e-9 tolerance requires the map centre to be exactly the geocoded point, not the
        // lat/lng passed in the intent.
        assertEquals(31.224, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(121.489, map.getMapStatus().target.longitude, 1e-9);
        assertEquals("外滩体验店", ((TextView) map.getAllInfoWindows().get(0).getView().findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void shareButtonsHandThePageImageToTheShareService() {
        BaiduMap map = ((MapView) share.findViewById(R.id.mapview)).getMap();
        // Sharing needs the map's snapshot, so the map must have a status before any share button
        // is pressed.
        Await.until(() -> map.getMapStatus() != null);
        Platform.ShareParams wx = shareBy(R.id.img_wx, Wechat.NAME);
        assertNotNull(wx);
        assertEquals(Platform.SHARE_IMAGE, wx.getShareType());
        assertNotNull(wx.getImageData());
        // WeChat gets the image as bytes with no path, while QQ below gets a path to a non-empty
        // file.
        assertNull(wx.getImagePath());
        // The map was swapped for its snapshot in the picture.
        assertEquals(View.VISIBLE, share.findViewById(R.id.img_map).getVisibility());

        Platform.ShareParams qq = shareBy(R.id.img_qq, QQ.NAME);
        assertNotNull(qq);
        assertTrue(new File(qq.getImagePath()).length() > 0);
    }
}
