/* Stand-in for Tencent IM SDK v2 V2TIMUserInfo (not served here): a user's nickname and avatar. */
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMUserInfo implements Serializable {

    String nickName;
    String faceUrl;

    public String getNickName() {
        return nickName;
    }
}
