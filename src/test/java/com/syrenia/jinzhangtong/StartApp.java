/*
 * Boots the app under Robolectric the way the launcher would. It starts the backend server,
 * resolves the manifest's launcher activity and runs it to the resumed state. It then lets queued
 * main-thread work run and renders the window to a PNG file.
 */
package com.syrenia.jinzhangtong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.syrenia.jinzhangtong.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the program (README): the backend stand-in on loopback, then the launcher activity that
 * the manifest names, under Robolectric. Prints which screen shows and saves it as
 * target/start-screen.png. Not a test: surefire runs it only when asked by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer.startShared();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // resolveActivity picks the activity that matches ACTION_MAIN with CATEGORY_LAUNCHER
        // inside this app's package, so the class comes from the manifest and is not named in this
        // code.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        // setClassName makes the intent explicit for the chosen class, and setup() drives the
        // activity through create, start, resume and visible.
        Activity activity = Robolectric.buildActivity(cls, launcher.setClassName(RuntimeEnvironment.getApplication(), cls.getName())).setup().get();
        // Robolectric's paused main looper runs only when told to; this advances its clock by 500
        // ms and runs the tasks due by then, such as delayed posts from the launcher screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        System.out.println("Showing: " + activity.getClass().getName());

        View root = activity.getWindow().getDecorView();
        // The decor view has been laid out for the w360dp-h640dp-xhdpi qualifiers, and the NATIVE
        // graphics mode lets draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + png.getAbsolutePath());
    }
}
