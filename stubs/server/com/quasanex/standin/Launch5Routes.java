/* Part of the backend stand-in (stubs/server), the local replacement of the app's backend: the update package that the update dialog downloads. */
package com.quasanex.standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The app update: update/app.apk is the package of the version that data/areaA.json "update" names. */
class Launch5Routes implements Routes {
    static final String APK = "application/vnd.android.package-archive";

    @Override
    public void register(Registry r) {
        r.file("update/app.apk", APK, c -> apk("com.quasanex.app.huov7", Store.area("areaA").getAsJsonObject("update").get("version").getAsString()));
    }

    /** A small package: a ZIP (as an APK is) whose manifest names the package and version, stored uncompressed. */
    static byte[] apk(String packageName, String version) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.setLevel(Deflater.NO_COMPRESSION);
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            zip.write(("Manifest-Version: 1.0\r\nPackage: " + packageName + "\r\nVersion: " + version + "\r\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
