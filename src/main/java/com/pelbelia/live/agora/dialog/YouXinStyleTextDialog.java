/*
 * The confirmation dialog shown before the room is minimised to a floating window. It looks and
 * behaves like CpddStyleTextDialog (content, left and right buttons, a listener read at click time,
 * so it may be set after show()).
 */
package com.pelbelia.live.agora.dialog;

import android.content.Context;

public class YouXinStyleTextDialog extends CpddStyleTextDialog {

    public YouXinStyleTextDialog(Context context) {
        super(context);
    }
}
