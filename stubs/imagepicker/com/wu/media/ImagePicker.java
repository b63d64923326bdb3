// Stand-in for the image picker (library not served). The caller's settings go to PickerActivity, a
// plain list of the device's images (or videos for mode 102); its choice comes back to the caller's
// onActivityResult under the given request code, with the given result code and the picked Media
// list under "select_result".
package com.wu.media;

import android.app.Activity;
import android.content.Intent;

public class ImagePicker {
    public static final int PICKER_SELECT_VIDEO = 102;
    final Builder config;

    ImagePicker(Builder config) {
        this.config = config;
    }

    public void start(Activity activity, int requestCode, int resultCode) {
        Intent intent = new Intent(activity, PickerActivity.class);
        intent.putExtra("maxNum", config.maxNum);
        intent.putExtra("maxSize", config.selectMode == PICKER_SELECT_VIDEO ? config.maxVideoSize : config.maxImageSize);
        intent.putExtra("video", config.selectMode == PICKER_SELECT_VIDEO);
        intent.putExtra("resultCode", resultCode);
        activity.startActivityForResult(intent, requestCode);
    }

    public static class Builder {
        int maxNum = 1;
        long maxImageSize = Long.MAX_VALUE;
        long maxVideoSize = Long.MAX_VALUE;
        int selectMode = 100;

        public Builder maxNum(int maxNum) {
            this.maxNum = maxNum;
            return this;
        }

        public Builder maxImageSize(long size) {
            this.maxImageSize = size;
            return this;
        }

        public Builder maxVideoSize(long size) {
            this.maxVideoSize = size;
            return this;
        }

        public Builder selectMode(int selectMode) {
            this.selectMode = selectMode;
            return this;
        }

        public ImagePicker builder() {
            return new ImagePicker(this);
        }
    }
}
