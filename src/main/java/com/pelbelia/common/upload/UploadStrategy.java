package com.pelbelia.common.upload;

import java.util.List;

/**
 * Uploads files and reports when all are done.
 */
public interface UploadStrategy {

    void upload(List<UploadBean> list, boolean needCompress, UploadCallback callback);
}
