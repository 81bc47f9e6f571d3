/*
 * Pairs a local file, fixed at construction, with the remote URL the upload step fills in;
 * getRemoteUrl returns null until then.
 */
package com.pelbelia.common.upload;

import java.io.File;

/**
 * A file to upload and, once uploaded, its URL.
 */
public class UploadBean {

    private final File mOriginFile;
    private String mRemoteUrl;

    public UploadBean(File originFile) {
        mOriginFile = originFile;
    }

    public File getOriginFile() {
        return mOriginFile;
    }

    public String getRemoteUrl() {
        return mRemoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        mRemoteUrl = remoteUrl;
    }
}
