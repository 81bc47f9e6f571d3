package com.pelbelia.common.interfaces;

import java.io.File;

/**
 * Result of ProcessImageUtil's camera or album pick.
 */
public interface ImageResultCallback {

    void beforeCamera();

    void onSuccess(File file);

    void onFailure();
}
