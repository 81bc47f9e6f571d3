/*
 * Holds the shared audio directory name used by live modules.
 */
package com.pelbelia.live.agora.manage;

public class LiveConstant {
    public static String AUDIO_DIR = "song";
}
