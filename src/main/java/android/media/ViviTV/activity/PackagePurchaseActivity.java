/*
 * Lists paid packages and starts a purchase of the chosen one in ScanPurchaseActivity. onCreate
 * reads backToLogin and then calls initViews. initViews restores the saved CPF, shows the days
 * left before expiry, and loads packages on MainApp.executor. When the load ends, the adapter is
 * built and a one-shot layout listener focuses the first row. A click first checks that the CPF is
 * exactly 11 digits. The CPF is stored under "depixCpf" on every edit and again on each successful
 * check. Back goes to the settings screen when backToLogin is set, and every child result is
 * passed on to this activity's caller.
 */
package android.media.ViviTV.activity;

import android.content.Intent;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.adapters.PurchaseHorizontalAdapter;
import android.media.ViviTV.databinding.ActivityPackagePurchaseBinding;
import android.media.ViviTV.fragmens.VodPlayFragment;
import android.media.ViviTV.widget.HorizontalRecyclerView;
import android.media.view.SpacesItemDecoration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiEndpoints;
import unnamed.ApiClient;
import unnamed.DateTimeUtils;
import unnamed.HttpResponse;
import unnamed.PreferenceHelper;
import unnamed.PurchaseInfo;
import unnamed.ToastUtil;

public class PackagePurchaseActivity extends BaseActivity implements HorizontalRecyclerView.Callback,
        View.OnClickListener {
    public static final int PAYMENT_REQUEST_CODE = 11;

    public List<PurchaseInfo> packages;

    public PurchaseHorizontalAdapter adapter;

    public ActivityPackagePurchaseBinding binding;

    public boolean backToLogin = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPackagePurchaseBinding.inflate(getLayoutInflater(),null,false);
        setContentView(binding.getRoot());

        // Later launches that reach onNewIntent overwrite this flag.
        backToLogin = getIntent().getBooleanExtra("backToLogin", false);
        initWindow();
        initViews();
    }

    @Override
    public boolean interceptKeyEvent(KeyEvent event) {
        return false;
    }

    private void initViews(){
        binding.packageList.setFocusable(false);
        // The list itself takes no focus, so focus goes to its rows; layoutListener then focuses
        // row 0.
        binding.packageList.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        binding.packageList.addItemDecoration(new SpacesItemDecoration(10));
        binding.packageList.setCallback(this);
        binding.actionText.setOnClickListener(this);
        binding.actionText.setFocusable(true);
        binding.extraLayout.setVisibility(View.GONE);
        setupCpfField();
        updateExpireText();
        loadPackages();
    }

    // CPF must be exactly 11 digits
    public final boolean validateCpf() {
        // Null text counts as empty, and surrounding spaces are trimmed before checking.
        String cpf = binding.cpfInput.getText() == null
                ? ""
                : binding.cpfInput.getText().toString().trim();
        if (TextUtils.isEmpty(cpf)) {
            ToastUtil.makeText(this, getString(R.string.depix_cpf_required), Toast.LENGTH_LONG).show();
            binding.cpfInput.requestFocus();
            return false;
        }
        // Exactly 11 characters, all digits: "12345678909" passes; "123.456.789-09" fails, because
        // it is 14 characters and has dots and a dash. Each failure shows a toast and returns
        // focus to the field.
        if (cpf.length() != 11 || !cpf.matches("\\d+")) {
            ToastUtil.makeText(this, getString(R.string.depix_cpf_invalid_length), Toast.LENGTH_LONG).show();
            binding.cpfInput.requestFocus();
            return false;
        }
        PreferenceHelper.putString(this, "depixCpf", cpf);
        return true;
    }

    public final void setupCpfField() {
        // The stored value is set before the watcher is added, so prefilling does not write it
        // back.
        String storedCpf = PreferenceHelper.getString(this, "depixCpf");
        if (!TextUtils.isEmpty(storedCpf)) {
            binding.cpfInput.setText(storedCpf);
        }
        binding.cpfInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit is stored trimmed, even if it is invalid, so reopening the screen
                // shows the last text typed.
                PreferenceHelper.putString(PackagePurchaseActivity.this, "depixCpf", s == null ? "" : s.toString().trim());
            }
        });
    }

    public PurchaseHorizontalAdapter.OnItemClickListener itemClickListener=(position, purchaseInfo) -> {
        startPurchase(position, purchaseInfo);
    };

    public final void startPurchase(int position, PurchaseInfo purchaseInfo) {
        // An invalid CPF stops the purchase before anything is launched.
        if (!validateCpf()) {
            return;
        }
        String purchaseID = purchaseInfo.getId();
        String moviePrice = purchaseInfo.getPrice();
        Intent intent = new Intent(this, ScanPurchaseActivity.class);
        intent.putExtra("purchaseID", purchaseID);
        intent.putExtra("moviePrice", moviePrice);
        intent.putExtra("payType", "VipPackage");
        intent.putExtra("purchaseInfo", purchaseInfo);
        // Launched under VodPlayFragment.fragmentRequestCode; onActivityResult forwards the result
        // without checking this code.
        startActivityForResult(intent, VodPlayFragment.fragmentRequestCode);
    }

    public final void loadPackages(){
        new AsyncTask<Void, Integer, List<PurchaseInfo>>() {

            @Override
            public List<PurchaseInfo> doInBackground(Void... voids) {
                List<Pair<String, String>> parms = new ArrayList<>();
                parms.add(new Pair<>("langid", MainApp.getLanguageId() + ""));
                try {
                    HttpResponse response = ApiClient.request(ApiEndpoints.packageListUrl(), parms);
                    // A null response, like any exception below, yields null, which makes
                    // onPostExecute show an error and close the screen.
                    if (response == null) {
                        return null;
                    }
                    // The result is stored in packages and also returned, so onPostExecute's list
                    // and packages are the same object.
                    packages = new Gson()
                            .fromJson(response.getBody(null),
                                    new TypeToken<List<PurchaseInfo>>() {
                                    }.getType());
                    return packages;
                }
                catch (Exception e){
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            public void onPostExecute(List<PurchaseInfo> purchases) {
                // When loading fails, the screen shows a toast and closes itself.
                if (purchases == null) {
                    ToastUtil.makeText(PackagePurchaseActivity.this, getString(R.string.packages_list_fail), Toast.LENGTH_LONG).show();
                    finish();
                    return;
                }

                // drop free packages when configured
                if (MainApp.hideFreePackages) {
                    // Decrementing i after a removal rechecks the row that moved into slot i. For
                    // example, prices [0.00, 0.00, 5.00] end as [5.00]. The match is the exact
                    // string "0.00", so "0" or "0.0" stays. Removals also change packages, since
                    // it is the same list.
                    for (int i = 0; i < purchases.size(); i++) {
                        if (purchases.get(i).getPrice().equals("0.00")) {
                            purchases.remove(i);
                            i--;
                        }
                    }
                }

                adapter = new PurchaseHorizontalAdapter(PackagePurchaseActivity.this, purchases);
                binding.packageList.setAdapter(adapter);
                adapter.setOnItemClickListener(itemClickListener);
                // Registered after setAdapter so it fires once the rows are laid out.
                binding.packageList.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            }
        }.executeOnExecutor(MainApp.executor);
    }

    public ViewTreeObserver.OnGlobalLayoutListener layoutListener
            = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // The listener removes itself first, so focusing happens once per registration.
            binding.packageList
                    .getViewTreeObserver().removeOnGlobalLayoutListener(this);
            // Row 0 may not be laid out, for example when the list is empty; then nothing is
            // focused.
            View v = binding.packageList.getLayoutManager().findViewByPosition(0);
            if(v != null)
                v.requestFocus();
        }
    };

    public final void updateExpireText(){
        int expireDay = DateTimeUtils.daysUntil(MainApp.getUserInfo().getExpireDate());
        // Zero or negative days show the expiration reminder; otherwise the count is put into the
        // format, for example 5 days.
        if (expireDay <= 0) {
            binding.expireText.setText(getString(R.string.reminder_of_expiration_time_day));
        } else {
            binding.expireText.setText(String.format(getString(R.string.purchase_expire_days), expireDay));
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        backToLogin = intent.getBooleanExtra("backToLogin", false);
    }

    @Override
    public void onBackPressed() {
        // Opens the settings screen without calling super, so this activity is not finished here.
        if (backToLogin) {
            Intent intent = new Intent(this, SettingFragmentActivity.class);
            intent.putExtra("needToHome", true);
            intent.putExtra("focusIndex", 0);
            intent.putExtra("jumpFrom", "invalid_login_dialog");
            startActivity(intent);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Clicks on actionText arrive here and do nothing.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever the request, the child's "result" text is forwarded as the "result" extra, under
        // result code VodPlayFragment.fragmentRequestCode.
        Intent intent = new Intent();
        intent.putExtra("result", data == null ? null : data.getStringExtra("result"));
        // setResult does not close this activity; the caller receives the result only once it
        // finishes, for example through back.
        setResult(VodPlayFragment.fragmentRequestCode, intent);
    }
}
