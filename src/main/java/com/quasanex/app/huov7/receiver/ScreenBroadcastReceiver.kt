/*
 * Turns screen broadcasts into EventBus events for video and danmaku playback. Screen off posts
 * the event with true and unlock posts it with false. Each event carries
 * GameVideoFragment.currentPosition and MainActivity.currentTab as read at that moment, so
 * subscribers can tell which video and tab are affected.
 */
package com.quasanex.app.huov7.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.quasanex.app.huov7.ui.MainActivity
import com.quasanex.app.huov7.video.model.VideoAndDanmakuPauseOrResumeEvent
import com.quasanex.app.huov7.video.ui.fragment.GameVideoFragment
import org.greenrobot.eventbus.EventBus

class ScreenBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent) {
        when (intent.action) {
            // Screen on only logs; the false event waits for ACTION_USER_PRESENT, which arrives
            // once the keyguard is dismissed.
            Intent.ACTION_SCREEN_ON -> {
                Log.e("ScreenBroadcastReceiver", "解锁")
                // 不做任何处理
            }
            Intent.ACTION_USER_PRESENT -> {
                Log.e("ScreenBroadcastReceiver", "开屏")
                EventBus.getDefault().post(VideoAndDanmakuPauseOrResumeEvent(false,
                        GameVideoFragment.currentPosition, MainActivity.currentTab))
            }
            Intent.ACTION_SCREEN_OFF -> {
                Log.e("ScreenBroadcastReceiver", "锁屏")
                EventBus.getDefault().post(VideoAndDanmakuPauseOrResumeEvent(true,
                        GameVideoFragment.currentPosition, MainActivity.currentTab))
            }
        }
    }
}
