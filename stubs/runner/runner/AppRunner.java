/*
 * The host runner of the start command (not a test: the default test run excludes it).
 * Starts the backend replacement, launches LauncherActivity2 in Robolectric (which logs in), then
 * the screen it opens or -Dactivity=CLASS with -Dextras=key=value,key=value, lets the main looper
 * settle, prints the visible texts of that screen and writes target/screen.png.
 */
package runner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbelia.common.CommonAppConfig;
import com.zalrenix.cpdd.activity.LauncherActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import backend.BackendServer;

/**
 * Each screen goes through launch, which pumps the main looper thirty times at 100 ms (about three
 * seconds), so the printed texts and the PNG show answers already delivered.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {

    @Test
    public void run() throws Exception {
        BackendServer server = BackendServer.start(Integer.getInteger("port", 0));
        System.setProperty("server.host", server.url());
        CommonAppConfig.HOST = server.url();
        Activity launcher = launch(new Intent().setClassName("com.zalrenix.cpdd", LauncherActivity2.class.getName()));
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        String name = System.getProperty("activity", "");
        if (!name.isEmpty() && !name.equals(LauncherActivity2.class.getName())) {
            intent = new Intent().setClassName("com.zalrenix.cpdd", name);
            for (String pair : System.getProperty("extras", "").split(",")) {
                int eq = pair.indexOf('=');
                // eq > 0 drops entries with no key or no '=', such as the lone empty string that
                // an unset extras gives; "a=b=c" gives key a with value "b=c".
                if (eq > 0) {
                    intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        Activity activity = launch(intent);
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName());
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== wrote target/screen.png");
        server.stop();
    }

    private static Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // answers arrive on OkHttp threads and are posted to the main looper
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        return activity;
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
