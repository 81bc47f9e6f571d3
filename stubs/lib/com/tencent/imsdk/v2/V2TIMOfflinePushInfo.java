/* Stand-in for Tencent IM SDK v2 V2TIMOfflinePushInfo (not served here): sendMessage's push options; no
 * offline push exists here, so it carries nothing. */
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMOfflinePushInfo implements Serializable {
}
