/*
 * Checks that drawing on the signature pad and saving uploads the drawing and announces its URL as
 * a String event on the default EventBus. The test class subscribes itself only around the save
 * click and stores the posted URL. It then downloads that URL and decodes it, which proves the
 * upload holds an image.
 */
package com.syrenia.jinzhangtong.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.server.BackendServer;
import com.syrenia.jinzhangtong.support.Await;
import com.syrenia.jinzhangtong.support.Field;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;

/** The signature pad (SignActivity), started by intent. */
@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {
    private String posted;

    /**
     * With the default thread mode this runs on the posting thread, and it receives any String
     * posted while registered.
     */
    @Subscribe
    public void onUrl(String url) {
        posted = url;
    }

    @Before
    public void setUp() throws Exception {
        BackendServer.startShared();
        Field.login();
    }

    private static void touch(View pad, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same and meta state is 0; the three calls draw one
        // stroke from (10,10) through (60,40) to (90,20).
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void savingUploadsTheDrawingAndPostsItsUrl() throws Exception {
        SignActivity sign = Robolectric.buildActivity(SignActivity.class).setup().get();
        View pad = sign.findViewById(R.id.sign_view);
        touch(pad, MotionEvent.ACTION_DOWN, 10, 10);
        touch(pad, MotionEvent.ACTION_MOVE, 60, 40);
        touch(pad, MotionEvent.ACTION_UP, 90, 20);

        // Registered only after drawing and unregistered in finally, so no String event from
        // another test lands in posted.
        EventBus.getDefault().register(this);
        try {
            // The title bar's right button saves the signature.
            sign.findViewById(R.id.mRight).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Await.until(() -> posted != null);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // After posting the URL the screen closes itself.
        assertTrue(sign.isFinishing());
        // The stand-in serves the uploaded signature back.
        try (InputStream in = new URL(posted).openStream()) {
            Bitmap image = BitmapFactory.decodeStream(in);
            assertNotNull(image);
        }
    }
}
