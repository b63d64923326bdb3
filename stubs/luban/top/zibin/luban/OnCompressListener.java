// Stand-in for Luban's compress callback (Luban is not served): the three calls the app overrides.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
