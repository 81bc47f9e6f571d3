/* Stand-in for ARouter's launcher (the served arouter-api pulls in android.support): build(path) gives a
 * Postcard; navigation loads com.alibaba.android.arouter.routes.ARouter$$Group$$<first path segment>,
 * looks the path up in its table and starts the RouteMeta's activity with the extras. */
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ARouter {

    private static final String TAG = "ARouter";
    private static final ARouter INSTANCE = new ARouter();

    private final Map<String, RouteMeta> mRoutes = new HashMap<>();
    private final Set<String> mLoadedGroups = new HashSet<>();

    /**
     * Unlike ARouter, whose getInstance throws until ARouter.init has been called, this stub needs
     * no init.
     */
    public static ARouter getInstance() {
        return INSTANCE;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    /** Starts the route's activity; returns null (and logs) when the path has no route. */
    public Object navigation(Context context, Postcard postcard, int requestCode) {
        RouteMeta meta = find(postcard.getPath());
        // An unmatched path only logs here, whereas ARouter also notifies the NavigationCallback
        // or the degrade service.
        if (meta == null) {
            Log.w(TAG, "There is no route matched the path [" + postcard.getPath() + "]");
            return null;
        }
        Context from = context != null ? context : appContext();
        Intent intent = new Intent(from, meta.getDestination());
        intent.putExtras(postcard.getExtras());
        if (from instanceof Activity) {
            if (requestCode >= 0) {
                ((Activity) from).startActivityForResult(intent, requestCode);
            } else {
                from.startActivity(intent);
            }
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            from.startActivity(intent);
        }
        return null;
    }

    private synchronized RouteMeta find(String path) {
        if (path == null || !path.startsWith("/") || path.indexOf('/', 1) < 0) {
            return null;
        }
        String group = path.substring(1, path.indexOf('/', 1));
        if (mLoadedGroups.add(group)) {
            try {
                Class<?> table = Class.forName("com.alibaba.android.arouter.routes.ARouter$$Group$$" + group);
                ((IRouteGroup) table.getDeclaredConstructor().newInstance()).loadInto(mRoutes);
            } catch (ReflectiveOperationException e) {
                Log.w(TAG, "no route table for group " + group, e);
            }
        }
        return mRoutes.get(path);
    }

    /** The running process's Application. */
    private static Context appContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
