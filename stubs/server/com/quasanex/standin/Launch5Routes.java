/* Part of the backend stand-in (stubs/server), the local replacement of the app's backend: the update package that the update dialog downloads. */
package com.quasanex.standin;

import com.google.gson.JsonObject;

/** The app update: update/app.apk answers the package (a small body standing for the APK) over HTTP. */
class Launch5Routes implements Routes {
    @Override
    public void register(Registry r) {
        r.on("update/app.apk", c -> {
            JsonObject pkg = new JsonObject();
            pkg.addProperty("package", "com.quasanex.app.huov7");
            return Call.ok(pkg);
        });
    }
}
