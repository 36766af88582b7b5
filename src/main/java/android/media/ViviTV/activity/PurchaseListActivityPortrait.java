package android.media.ViviTV.activity;

import android.graphics.PorterDuff;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.databinding.ActivityPurchaseListPortraitBinding;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ApiEndpoints;
import unnamed.ApiClient;
import unnamed.HttpResponse;
import unnamed.LoadingDialog;
import unnamed.PreferenceHelper;
import unnamed.PurchaseListAdapter;
import unnamed.PurchaseRecord;
import unnamed.RefreshDirection;
import unnamed.ToastUtil;

/**
 * Shows the user's purchases 10 per page; pulling the refresh layout loads the next page and
 * appends it.
 */
public class PurchaseListActivityPortrait extends BaseActivity implements SwipyRefreshLayout.OnRefreshListener {
    public ActivityPurchaseListPortraitBinding binding;
    public PurchaseListAdapter adapter;
    public int pageNumber = 1;
    public boolean appendMode = false;
    public List<PurchaseRecord> purchases = new ArrayList<>();
    public void setupViews() {
        LoadingDialog.show(this);
        binding.loadingIcon.setColorFilter(ContextCompat.getColor(this, R.color.dark_green), PorterDuff.Mode.SRC_IN);
        binding.refreshLayout.setOnRefreshListener(this);
        loadPurchases();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPurchaseListPortraitBinding.inflate(getLayoutInflater(),null,false);
        setContentView(binding.root);
        setTitleText(getString(R.string.my_package));
        setupViews();
    }

    @Override
    public void onRefresh(RefreshDirection direction) {
        binding.purchaseList.postDelayed(new Runnable() {
            @Override
            public void run() {
                // pageNumber is incremented and append mode is set before loading. A successful
                // load adds page 2 after page 1 instead of replacing it.
                ++pageNumber;
                appendMode = true;
                binding.refreshLayout.setRefreshing(false);
                loadPurchases();
            }
        }, 2000L);
    }

    public final void loadPurchases(){
        new AsyncTask<Void, Integer, Boolean>() {

            @Override
            public Boolean doInBackground(Void... args) {
                try {
                    List<Pair<String, String>> parms = new ArrayList<>();
                    String sessionId = PreferenceHelper.getString(PurchaseListActivityPortrait.this, "sessionId");
                    String userId = PreferenceHelper.getString(PurchaseListActivityPortrait.this, "userId");
                    parms.add(new Pair<>("loginsessionid", sessionId));
                    parms.add(new Pair<>("userid", userId));
                    parms.add(new Pair<>("targettype", ""));
                    parms.add(new Pair<>("pagesize", "10"));
                    // Pages start at 1, the initial value of pageNumber.
                    parms.add(new Pair<>("pagenum", "" + pageNumber));
                    HttpResponse response = ApiClient.request(ApiEndpoints.purchaseListUrl(), parms);
                    if (response == null) {
                        return false;
                    }
                    JSONObject json = new JSONObject(response.getBody(null));
                    // A Status other than "1" returns false and leaves purchases unchanged.
                    if (!"1".equals(json.getString("Status"))) {
                        return false;
                    }
                    // Append mode lasts for one successful load only. A load without it clears the
                    // list before adding. The rows are gathered in a copy, so the list the adapter
                    // shows changes only when onPostExecute hands the copy on.
                    List<PurchaseRecord> rows = new ArrayList<>(purchases);
                    if(appendMode)
                        appendMode = !appendMode;
                    else
                        rows.clear();
                    JSONArray jsonArray = json.getJSONArray("List");
                    List<PurchaseRecord> purchaseList = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<PurchaseRecord>>(){}.getType());
                    rows.addAll(purchaseList);
                    purchases = rows;
                    return true;
                }
                catch (Exception e){
                    e.printStackTrace();
                    return false;
                }
            }

            @Override
            public void onPostExecute(Boolean purchaseResult) {
                LoadingDialog.dismiss();
                if (purchaseResult != null && purchaseResult) {
                    // With no records only the empty view is shown and the adapter is left
                    // untouched.
                    if (purchases.size() == 0){
                        binding.emptyView.setVisibility(View.VISIBLE);
                    }
                    else {
                        binding.emptyView.setVisibility(View.GONE);
                        // The adapter is created once. Later loads pass the new purchases list to
                        // setData.
                        if(adapter == null) {
                            adapter = new PurchaseListAdapter(PurchaseListActivityPortrait.this, purchases);
                            binding.purchaseList.setAdapter(adapter);
                        }
                        else
                            adapter.setData(purchases);
                    }
                } else {
                    // Any failure, including a parse exception, shows the same network message.
                    ToastUtil.makeText(PurchaseListActivityPortrait.this, getString(R.string.unexpected_network_try), 0).show();
                }
            }
        }.executeOnExecutor(MainApp.executor);
    }
}
