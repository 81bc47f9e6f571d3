/* Stand-in for the Xiaomi MiPush SDK's MiPushCommandMessage (not served here): a command's result code
 * (0 = success) and arguments (for registration, the reg id first). */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.List;

public class MiPushCommandMessage implements Serializable {

    private long mResultCode;
    private List<String> mCommandArguments;

    public long getResultCode() {
        return mResultCode;
    }

    public void setResultCode(long resultCode) {
        mResultCode = resultCode;
    }

    public List<String> getCommandArguments() {
        return mCommandArguments;
    }

    public void setCommandArguments(List<String> commandArguments) {
        mCommandArguments = commandArguments;
    }
}
