/*
 * Stand-in for ShareSDK's Platform (cn.sharesdk.framework): one share target. No share service or
 * target app is reached, so share() sends nothing; it keeps the last request it was given.
 */
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.util.Log;

public class Platform {
    public static final int SHARE_IMAGE = 2;

    private final String name;
    private ShareParams lastShare;

    protected Platform(String name) {
        this.name = name;
    }

    public void share(ShareParams params) {
        lastShare = params;
        Log.w("ShareSDK", name + ": not shared, no share service here");
    }

    /** The last request share() was given, or null. */
    public ShareParams getLastShare() {
        return lastShare;
    }

    public static class ShareParams {
        private int shareType;
        private String title;
        private String text;
        private Bitmap imageData;
        private String imagePath;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public int getShareType() {
            return shareType;
        }

        public Bitmap getImageData() {
            return imageData;
        }

        public String getImagePath() {
            return imagePath;
        }
    }
}
