/* Stand-in for the Xiaomi MiPush SDK's MiPushCommandMessage (not served here): a command's result code
 * (0 = success) and arguments (for registration, the reg id first), as the MiPush client fills them in;
 * no push client runs here. */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.List;

public class MiPushCommandMessage implements Serializable {

    private long mResultCode;
    private List<String> mCommandArguments;

    public long getResultCode() {
        return mResultCode;
    }

    public List<String> getCommandArguments() {
        return mCommandArguments;
    }
}
