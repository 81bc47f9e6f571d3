/* Stand-in for Tencent IM SDK v2 V2TIMUserFullInfo (not served here): a profile, set with setSelfInfo. */
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo extends V2TIMUserInfo {

    public void setNickname(String nickName) {
        this.nickName = nickName;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }
}
