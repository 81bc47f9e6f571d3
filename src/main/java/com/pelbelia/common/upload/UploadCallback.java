/*
 * Receives the upload list once the chain ends, together with whether every file succeeded.
 */
package com.pelbelia.common.upload;

import java.util.List;

public interface UploadCallback {

    void onFinish(List<UploadBean> list, boolean success);
}
