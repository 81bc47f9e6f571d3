/*
 * Reads the last known position once at start, trying the network provider first and then GPS, and
 * shows it or a not-found message. The confirm button refuses an empty address and otherwise
 * returns the typed address with whatever coordinates were read.
 */
package com.pelbelia.main.activity;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.main.R;

/**
 * Picks the location shown with a room: the address typed in, with the device's last known
 * coordinates (0 when none). Returns RESULT_OK with "address", "lan" (latitude) and "lon".
 */
public class LocationActivity extends AbsActivity {

    /**
     * Stay 0.0 when no position was found, and are returned like that.
     */
    private double mLan;
    private double mLon;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location;
    }

    @Override
    protected void main() {
        super.main();
        setTitle("选择位置");
        Location location = lastLocation();
        if (location != null) {
            mLan = location.getLatitude();
            mLon = location.getLongitude();
        }
        ((TextView) findViewById(R.id.coordTv)).setText(location == null ? "未获取到定位" : mLan + ", " + mLon);
        EditText addressEt = findViewById(R.id.addressEt);
        findViewById(R.id.confirmTv).setOnClickListener(v -> {
            String address = addressEt.getText().toString().trim();
            if (TextUtils.isEmpty(address)) {
                ToastUtil.show("请输入所在位置");
                return;
            }
            Intent data = new Intent();
            data.putExtra("address", address);
            data.putExtra("lan", mLan);
            data.putExtra("lon", mLon);
            setResult(RESULT_OK, data);
            finish();
        });
    }

    private Location lastLocation() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            Location location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            // GPS is asked only when the network provider has no cached location; both may give
            // null.
            return location != null ? location : manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
    }
}
