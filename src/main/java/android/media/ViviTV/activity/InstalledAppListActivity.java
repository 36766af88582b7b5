/*
 * Lists every launcher activity on the device as a full-width row of icon and label, and starts
 * the chosen app by its package name. Package data is read from the PackageManager once in
 * onCreate and turned into AppInfo records. These go to InstalledAppListAdapterRv, whose click
 * callback hands the package to AppLauncher.
 */
package android.media.ViviTV.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.ViviTV.adapters.InstalledAppListAdapterRv;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppInfo;
import unnamed.AppLauncher;

/** All launchable apps on the box; choosing one starts it. */
public class InstalledAppListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PackageManager pm = getPackageManager();
        List<AppInfo> apps = new ArrayList<>();
        // Only activities declaring MAIN and LAUNCHER are returned. A package with two such
        // activities gives two rows, and both launch the same package name.
        for (ResolveInfo info : pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)) {
            AppInfo app = new AppInfo();
            app.name = String.valueOf(info.loadLabel(pm));
            app.packageName = info.activityInfo.packageName;
            app.icon = info.loadIcon(pm);
            app.installed = true;
            apps.add(app);
        }
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        InstalledAppListAdapterRv adapter = new InstalledAppListAdapterRv(this, apps, true);
        adapter.itemClickListener = new InstalledAppListAdapterRv.AppClickListener() {
            @Override
            public void onItemClick(int position, AppInfo appInfo) {
                // Only the package name is passed, so which of the package's activities starts is
                // left to AppLauncher.
                AppLauncher.launch(InstalledAppListActivity.this, appInfo.getPackageName());
            }

            @Override
            public void onItemSelected(int position, AppInfo appInfo) {
            }
        };
        list.setAdapter(adapter);
        setContentView(list);
    }
}
