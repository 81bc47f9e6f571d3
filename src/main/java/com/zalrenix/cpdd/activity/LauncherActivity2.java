package com.zalrenix.cpdd.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelbelia.main.activity.MainActivity;

/**
 * The start screen: opens the main page and finishes.
 */
public class LauncherActivity2 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
