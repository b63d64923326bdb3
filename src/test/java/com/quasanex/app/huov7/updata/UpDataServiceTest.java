package com.quasanex.app.huov7.updata;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quasanex.app.huov7.HostServices;
import com.quasanex.app.huov7.model.AppModuleConfig;
import com.quasanex.standin.Await;
import com.quasanex.standin.StandInServer;
import com.quasanex.standin.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostServices.class)
public class UpDataServiceTest {
    @Test
    public void theStartupReplySetsTheModuleAndTheHiddenPages() throws Exception {
        StandInServer.start(0);
        // The stored answer is edited in place, which is why the finally block has to undo the
        // change.
        JsonObject startup = Store.area("areaA").getAsJsonObject("static").getAsJsonObject("system/startup");
        JsonArray hidden = new JsonArray();
        hidden.add(AppModuleConfig.ActionConfig.NEW_GAME);
        startup.addProperty("moduleId", 2);
        startup.add("hideNativePages", hidden);
        try {
            Application app = RuntimeEnvironment.getApplication();
            app.startService(new Intent(app, UpDataService.class));
            // Module id 2 marks the new reply as applied; the hidden page list is read only after
            // that.
            Await.until(() -> AppModuleConfig.instance().getModuleId() == 2);
            assertTrue(AppModuleConfig.instance().isNativePageHide(AppModuleConfig.ActionConfig.NEW_GAME));
            assertFalse(AppModuleConfig.instance().isNativePageHide(AppModuleConfig.ActionConfig.RANK_GAME));
            // and the home's flags: the first-recharge icon with its video
            assertEquals(1, com.game.sdk.SdkConstant.isShowWeal);
            assertEquals(startup.get("videoUrl").getAsString(), com.game.sdk.SdkConstant.videoUrl);
        } finally {
            startup.addProperty("moduleId", 1);
            startup.add("hideNativePages", new JsonArray());
            AppModuleConfig.instance().setConfig(1, null);
        }
    }
}
