/*
 * Shows the mounted USB storage paths from UsbReceiver in a plain one-line list, with a no-device
 * message when there are none.
 */
package android.media.ViviTV.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.ViviTV.R;
import android.media.ViviTV.broadcast.UsbReceiver;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

/** The mounted USB storage devices, by path. */
public class UsbDeviceListActivity extends BaseActivity {
    public static void startDeviceList(Activity activity) {
        activity.startActivity(new Intent(activity, UsbDeviceListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_list);
        ListView list = findViewById(R.id.lv_items);
        TextView empty = findViewById(R.id.tv_empty);
        empty.setText(R.string.usb_no_device);
        // The ListView shows this text instead of rows whenever the adapter is empty.
        list.setEmptyView(empty);
        // The paths are read once here, so a device mounted or removed while the screen is open
        // shows only after the screen is reopened.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, UsbReceiver.getMountedPaths()));
    }
}
