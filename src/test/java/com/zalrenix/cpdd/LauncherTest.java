package com.zalrenix.cpdd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pelbelia.main.activity.MainActivity;
import com.zalrenix.cpdd.activity.LauncherActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherOpensMainActivity() {
        LauncherActivity2 launcher = Robolectric.buildActivity(LauncherActivity2.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, launcher.isFinishing());
    }
}
