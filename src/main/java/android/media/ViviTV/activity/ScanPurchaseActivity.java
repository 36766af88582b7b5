/*
 * Runs a scan-to-pay screen for a VIP package or a single movie, reading the target and price from
 * the launching intent. For the WECHAT and ALIPAY methods it creates a server order, fetches QR
 * text, encodes it into a bitmap, and polls the order status every two seconds until the server
 * reports status "2". For the PIXPAY method it requests an order whose QR image is loaded from a
 * URL, runs a 20-minute validity countdown, and lets the user re-check the payment or refresh the
 * code. A manual check stores the last response in shared fields (rawMessage, responseBody,
 * orderDetail), which the status, message and create-time helpers then read, so storeResponse must
 * run before them. A pending payment opens a countdown dialog bounded by a 30-minute window from
 * order creation.
 */
package android.media.ViviTV.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.databinding.ActivityScanPurchaseBinding;
import android.media.ViviTV.fragmens.VodPlayFragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ImageLoader;
import okhttp3.RequestBody;
import okhttp3.Callback;
import unnamed.QrCodeEncoder;
import unnamed.HttpResponse;
import unnamed.ApiEndpoints;
import unnamed.CountdownDialog;
import unnamed.PurchaseInfo;
import unnamed.OrderDetail;
import unnamed.PayMethod;
import unnamed.ConfirmDialog;
import unnamed.PreferenceHelper;
import unnamed.LoadingDialog;
import unnamed.OrderInfo;
import okhttp3.MediaType;
import unnamed.NumberCompare;
import okhttp3.OkHttpClient;
import unnamed.ToastUtil;
import unnamed.DateTimeUtils;
import okhttp3.Request;
import unnamed.ApiClient;

/**
 * Acts as its own click, key and focus listener, so each handler dispatches on the view it
 * receives.
 */
public class ScanPurchaseActivity extends BaseActivity implements View.OnFocusChangeListener,View.OnClickListener,View.OnKeyListener {
    /**
     * Log tag shared by the time-parsing diagnostics in checkPayment.
     */
    private static final String PIX_PAY_TIME_TAG = "PixPayTime";
    /**
     * 30 × 60 × 1000 = 1,800,000 ms, added to the order's create time to get the latest moment a
     * pending PIXPAY payment is still worth checking.
     */
    private static final long ORDER_WINDOW_MS = 30L * 60L * 1000L;
    /**
     * 20 × 60 × 1000 = 1,200,000 ms, counted from qrShownAt to decide when a displayed PIXPAY code
     * stops being valid.
     */
    private static final long QR_CODE_VALID_MS = 20L * 60L * 1000L;

    ActivityScanPurchaseBinding binding;

    /**
     * Holds a PayMethod id; the onPostExecute steps of createOrder and requestPixPayment branch on
     * it to pick the QR display path.
     */
    private int payMethod = 0;

    /**
     * Sent to the server as "vippackid" and "cardId"; readIntentExtras sets it to "0" for a movie
     * purchase.
     */
    private String purchaseId = "";
    private String payType = "VipPackage";
    /**
     * Sent as "movieid"; set to "0" for a VIP package purchase.
     */
    private String movieId = "";
    private PurchaseInfo purchaseInfo;
    private int checkedRadioId ;
    private String moviePrice ;

    /**
     * Only requestPixPayment assigns this field; refresh, check and cancel all require it to hold
     * a non-empty code. The order built by createOrder is handed straight to the QR methods and is
     * not kept here.
     */
    private OrderInfo order;
    private CountDownTimer payCountdown;
    /**
     * Epoch millis at which the PIXPAY QR image finished loading; startPayCountdown measures
     * elapsed validity from it.
     */
    private long qrShownAt;
    /**
     * Keeps startPayCountdown from starting a second timer while one is active; stopPayCountdown
     * clears it.
     */
    private boolean countdownRunning = false;
    /**
     * Set to "success" only by queryOrderStatus; finishWithResult returns it, so it can still be
     * null there.
     */
    private String payResult;
    private String userId;
    private String loginSessionId ;

    private final OkHttpClient httpClient = new OkHttpClient();
    /**
     * rawMessage, responseBody and orderDetail describe the latest check response and are
     * rewritten together by storeResponse.
     */
    private String rawMessage;
    private String responseBody;
    private OrderDetail orderDetail;
    /**
     * Absolute epoch millis at which the order window ends; the deadline timer reads this field on
     * every tick.
     */
    private long deadlineMillis;
    private CountdownDialog waitDialog;
    private CountDownTimer deadlineTimer;

    /**
     * Loads the stored session and user ids, wires the listeners and selects WECHAT as the default
     * method before the intent extras can trigger the first order.
     */
    private void initViews(){
        loginSessionId = PreferenceHelper.getString(this, "loginSessionId");
        userId = PreferenceHelper.getString(this, "userId");

        binding.tvRefresh.setOnClickListener(this);
        binding.tvRefresh.setOnKeyListener(this);
        binding.tvCheck.setOnClickListener(this);
        binding.tvCheck.setOnKeyListener(this);
        binding.rbWxScan.setOnFocusChangeListener(this);
        binding.rbAliScan.setOnFocusChangeListener(this);
        binding.rbPixScan.setOnFocusChangeListener(this);

        binding.rbWxScan.setFocusable(true);
        binding.rbWxScan.setFocusableInTouchMode(true);

        // Default method, so the order that readIntentExtras may create is shown as a WECHAT QR
        // code.
        payMethod = PayMethod.WECHAT.id;
        ImageLoader.with(MainApp.getContext())
                .load(R.drawable.ic_loading_v2)
                .into(binding.ivLoading);
        // Must run last: it may start createOrder, which sends loginSessionId and userId read
        // above and writes into the bound views.
        readIntentExtras();
    }

    /**
     * Reads the purchase target from the intent and starts an order. In customer-service mode only
     * a static image and price are shown and no order is made. A null or unrecognised payType
     * returns before any order is created.
     */
    private void readIntentExtras() {
        purchaseId = this.getIntent().getStringExtra("purchaseID");
        movieId = this.getIntent().getStringExtra("movieId");
        payType=this.getIntent().getStringExtra("payType");
        moviePrice = this.getIntent().getStringExtra("moviePrice");
        purchaseInfo = (PurchaseInfo) this.getIntent().getSerializableExtra("purchaseInfo");

        if (MainApp.payByCustomerService) {
            showCustomerServiceMode();
            return;
        }

        // Each type zeroes the id it does not use, so the server always receives "0" for that
        // parameter. The VIP branch reads purchaseInfo and needs that extra to be present.
        if ("VipPackage".equals(payType)){
            movieId = "0";
            binding.tvPrice.setText(moviePrice);
            binding.tvVipPackage.setText(purchaseInfo.getName());

        }else{
            if ("Movie".equals(payType))
                purchaseId = "0";
            else
                return;
        }
        createOrder("");

    }

    /**
     * Replaces the QR area with a fixed contact image and hint; no network call is made in this
     * mode.
     */
    private void showCustomerServiceMode() {
        binding.tvPrice.setText(moviePrice);
        binding.tvPayHint.setText(getString(R.string.connect_customer_service));
        binding.ivQrCode.setImageResource(R.drawable.ic_customer_service);
    }



    @Override
    public void onClick(View v) {
        // Refresh is ignored in customer-service mode and needs an existing order code. The
        // current code is cancelled on the server and then handed to requestPixPayment.
        if (v.getId() == R.id.tv_refresh && !MainApp.payByCustomerService) {
            if (order == null || TextUtils.isEmpty(order.getCode())) {
                ToastUtil.makeText(this, getString(R.string.get_pay_code_fail), Toast.LENGTH_LONG).show();
                return;
            }
            // Shows the placeholder while the replacement code loads; requestPixPayment swaps it
            // for the new image once loading succeeds.
            binding.ivQrCode.setImageResource(R.drawable.ic_customer_service);
            // The cancel request runs on the executor and nothing waits for its result before the
            // new request is sent.
            cancelPixPayment();
            // The current code travels as "oldPixId" in the new PIXPAY request.
            requestPixPayment(order.getCode());
        }else if (v.getId() == R.id.tv_check){
            checkPayment();
        }
    }

    /**
     * Asks the server to cancel the current PIXPAY code. The response body is only logged, the
     * task always yields null, and its onPostExecute does nothing, so failures leave no visible
     * trace.
     */
    private void cancelPixPayment() {
        if (order == null || TextUtils.isEmpty(order.getCode())) {
            return;
        }
        new AsyncTask<Void, Integer, OrderInfo>() {
            @Override
            protected OrderInfo doInBackground(Void... voids) {

                List<Pair<String, String>> paramsLst = new ArrayList<Pair<String, String>>();
                paramsLst.add(new Pair<>("code", order.getCode()));
                try {
                    HttpResponse hr = ApiClient.get(ApiEndpoints.getPixPayCancelUrl(), paramsLst);
                    if(hr==null){
                        return null;
                    }
                    Log.d("postPIXPayCancel",hr.getBody(null));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(OrderInfo result) {
            }
        }.executeOnExecutor(MainApp.executor);

    }

    /**
     * Checks a PIXPAY order with the server. On "success" it stores the formatted expiry on the
     * user info and shows the success dialog. Otherwise it derives a deadline from the create time
     * plus ORDER_WINDOW_MS. For example, with a create time of 1,000,000 ms and a current time of
     * 2,000,000 ms, the deadline is 2,800,000 ms, which lies ahead, so the 800,000 ms countdown
     * dialog opens.
     */
    private void checkPayment() {
        if (order != null && !TextUtils.isEmpty(order.getCode())) {
            // The loading dialog opens only when there is a code to check; onPostExecute dismisses
            // it on every path.
            LoadingDialog.show(this);
        } else {
            Toast.makeText(this, R.string.order_not_exist, Toast.LENGTH_SHORT).show();
            return;
        }
        new AsyncTask<Void, Integer, HttpResponse>() {
            @Override
            protected HttpResponse doInBackground(Void... voids) {
                List<Pair<String, String>> paramsLst = new ArrayList<Pair<String, String>>();
                paramsLst.add(new Pair<>("username", MainApp.getAccountName()));
                paramsLst.add(new Pair<>("cardId", purchaseId));
                paramsLst.add(new Pair<>("code", order.getCode()));

                HttpResponse hr;
                try {
                    hr = ApiClient.get(ApiEndpoints.getPixPayCheckUrl(), paramsLst);
                    if (hr==null) return null;

                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
                return hr;
            }

            @Override
            protected void onPostExecute(HttpResponse hr) {
                LoadingDialog.dismiss();
                if(hr==null){
                    // Clears the previous response, so the message and time helpers cannot reuse
                    // data from an earlier check.
                    storeResponse(null);
                    ToastUtil.makeText(ScanPurchaseActivity.this, getString(R.string.order_check_fail), Toast.LENGTH_LONG).show();
                    return;
                }
                storeResponse(hr);
                try {
                    // resolveStatus reads rawMessage, so it depends on storeResponse having run
                    // first.
                    String status = resolveStatus(hr);
                    if ("success".equals(status)) {
                        String expiredTime = null;
                        // Expiry comes from the parsed detail first and from the raw
                        // "expired_time" key of the body second. If neither is present, the check
                        // is reported as failed.
                        if (orderDetail != null && !TextUtils.isEmpty(orderDetail.getExpiredTime())) {
                            expiredTime = orderDetail.getExpiredTime();
                        } else if (!TextUtils.isEmpty(responseBody)) {
                            JsonObject dataJson = parseJsonObject(responseBody);
                            expiredTime = getJsonString(dataJson, "expired_time");
                        }
                        if (TextUtils.isEmpty(expiredTime)) {
                            ToastUtil.makeText(ScanPurchaseActivity.this, getString(R.string.order_check_fail), Toast.LENGTH_LONG).show();
                            return;
                        }
                        String localExpiredTime = DateTimeUtils.formatTimestamp(expiredTime);
                        // An empty result from formatTimestamp counts as a failed check, even when
                        // the server said "success".
                        if (TextUtils.isEmpty(localExpiredTime)) {
                            ToastUtil.makeText(ScanPurchaseActivity.this, getString(R.string.order_check_fail), Toast.LENGTH_LONG).show();
                            return;
                        }
                        Log.d(PIX_PAY_TIME_TAG, "expired_time raw=" + expiredTime
                                + " -> localYmdHm=" + localExpiredTime
                                + " tz=" + TimeZone.getDefault().getID());

                        // The locally formatted value from DateTimeUtils.formatTimestamp is stored,
                        // not the raw server value.
                        MainApp.getUserInfo().setExpiredTime(localExpiredTime);

                        dismissDialogs();
                        showPaySuccessDialog();
                        return;
                    }

                    String message = getFailureMessage();
                    String createTime = getCreateTime();
                    long createMillis = parseTimeMillis(createTime);
                    // A negative value from parseToMillis means the create time could not be read;
                    // in that case only the failure message is shown and no countdown starts.
                    if (createMillis >= 0) {
                        long deadline = createMillis + ORDER_WINDOW_MS;
                        long nowMillis = System.currentTimeMillis();
                        Log.d(PIX_PAY_TIME_TAG, "createTime raw=" + createTime
                                + " parsedMillis=" + createMillis
                                + " deadlineMillis=" + deadline
                                + " deadlineLocal=" + DateTimeUtils.formatDateTime(deadline)
                                + " tz=" + TimeZone.getDefault().getID());
                        // Past the window, nothing further is offered; inside it, the dialog lets
                        // the user re-check until the deadline.
                        if (nowMillis >= deadline) {
                            ToastUtil.makeText(ScanPurchaseActivity.this, getString(R.string.pix_pay_order_window_expired), Toast.LENGTH_LONG).show();
                        } else {
                            ToastUtil.makeText(ScanPurchaseActivity.this, getString(R.string.pix_pay_check_still_processing), Toast.LENGTH_SHORT).show();
                            scheduleDeadline(deadline);
                        }
                    } else {
                        ToastUtil.makeText(ScanPurchaseActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                } catch (Exception exception) {
                    // Any exception is only printed; the loading dialog has already been dismissed
                    // above.
                    exception.printStackTrace();
                }
            }
        }.executeOnExecutor(MainApp.executor);
    }

    /**
     * Its only button closes the screen through finishWithResult.
     */
    private void showPaySuccessDialog() {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this)
                .setTitle(R.string.title_dialog_default)
                .setMessage(getString(R.string.pay_success))
                .setPositiveButton(R.string.ok);
        builder.setOnPositiveClickListener(new ConfirmDialog.ButtonClickListener() {
            @Override
            public void onClick(ConfirmDialog confirmDialog, View v) {
                finishWithResult();
            }
        });
        ConfirmDialog dialog = builder.build();
        dialog.show();
    }

    /**
     * Returns VodPlayFragment.fragmentRequestCode as the result code, with payResult under the
     * "result" extra, then closes through the base back handling.
     */
    private void finishWithResult() {
        Intent data = new Intent();
        data.putExtra("result", payResult);
        setResult(VodPlayFragment.fragmentRequestCode, data);
        super.onBackPressed();
    }

    /**
     * Stops the deadline timer before dismissing, so no tick updates a dialog being torn down. Any
     * Throwable from dismiss is swallowed, and the field is cleared either way.
     */
    private void dismissDialogs() {
        if (deadlineTimer != null) {
            deadlineTimer.cancel();
            deadlineTimer = null;
        }
        if (waitDialog != null) {
            try {
                if (waitDialog.isShowing()) {
                    waitDialog.dismiss();
                }
            } catch (Throwable ignore) {
            }
            waitDialog = null;
        }
    }

    /**
     * Shows or refreshes the countdown dialog for a pending PIXPAY order. It returns early on a
     * finishing or destroyed activity, and reports expiry at once if the deadline has already
     * passed.
     */
    private void scheduleDeadline(long deadlineMillis) {
        if (isFinishing()) {
            return;
        }
        if (isDestroyed()) {
            return;
        }
        long remaining = deadlineMillis - System.currentTimeMillis();
        if (remaining <= 0) {
            dismissDialogs();
            ToastUtil.makeText(this, getString(R.string.pix_pay_order_window_expired), Toast.LENGTH_LONG).show();
            return;
        }
        // Stored in the field because the timer's onTick reads the field rather than this
        // parameter.
        this.deadlineMillis = deadlineMillis;

        // A dialog already on screen is reused: only its deadline and the timer are renewed, so
        // repeated checks do not stack dialogs.
        if (waitDialog != null && waitDialog.isShowing()) {
            updateDialogCountdown(waitDialog, this.deadlineMillis);
            startDeadlineCountdown(remaining);
            return;
        }

        // Clears any timer or hidden dialog left from earlier before a new one is built.
        dismissDialogs();
        CountdownDialog dialog = new CountdownDialog(this);
        dialog.listener = new CountdownDialog.Listener() {
            @Override
            public void onConfirm(CountdownDialog dialog) {
                // Confirm re-runs checkPayment, which may call back into scheduleDeadline with a
                // fresh deadline.
                checkPayment();
            }

            @Override
            public void onCancel(CountdownDialog dialog) {
                finish();
            }
        };
        // Dismissal by any route, such as the back key, also stops the timer through
        // onDialogDismissed.
        dialog.setOnDismissListener(unused -> onDialogDismissed());
        waitDialog = dialog;
        // show must come before setDeadline, because updateDialogCountdown does nothing for a
        // dialog that is not showing.
        dialog.show();
        dialog.setButtonTexts(getString(R.string.confirm_dialog_return), getString(R.string.pix_pay_dialog_check_payment));
        updateDialogCountdown(dialog, this.deadlineMillis);
        startDeadlineCountdown(remaining);
    }

    /**
     * Does nothing for a null or hidden dialog, so a tick arriving after dismissal is harmless.
     */
    private void updateDialogCountdown(CountdownDialog dialog, long deadlineMillis) {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        dialog.setDeadline(deadlineMillis);
    }

    /**
     * Cancels any earlier timer, so at most one deadline timer runs. It then ticks every 1000 ms
     * until remainingMillis has elapsed.
     */
    private void startDeadlineCountdown(long remainingMillis) {
        if (deadlineTimer != null) {
            deadlineTimer.cancel();
            deadlineTimer = null;
        }
        deadlineTimer = new CountDownTimer(remainingMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                updateDialogCountdown(waitDialog, deadlineMillis);
            }

            @Override
            public void onFinish() {
                // At the deadline the dialog closes and the window is reported as expired; no
                // automatic re-check is made.
                dismissDialogs();
                ToastUtil.makeText(ScanPurchaseActivity.this, getString(R.string.pix_pay_order_window_expired), Toast.LENGTH_LONG).show();
            }
        };
        deadlineTimer.start();
    }

    /**
     * Runs on every dismissal, including those made by dismissDialogs, in which case both fields
     * are already null.
     */
    private void onDialogDismissed() {
        if (deadlineTimer != null) {
            deadlineTimer.cancel();
            deadlineTimer = null;
        }
        waitDialog = null;
    }

    /**
     * Looks for the create time in the parsed detail, then in the body under "createTime", then
     * under "create_time". It returns null when there is no body or the body is not a JSON object.
     */
    private String getCreateTime() {
        if (orderDetail != null && !TextUtils.isEmpty(orderDetail.getCreateTime())) {
            return orderDetail.getCreateTime();
        }
        if (!TextUtils.isEmpty(responseBody)) {
            JsonObject dataJson = parseJsonObject(responseBody);
            if (dataJson != null) {
                String createTime = getJsonString(dataJson, "createTime");
                if (TextUtils.isEmpty(createTime)) {
                    createTime = getJsonString(dataJson, "create_time");
                }
                return createTime;
            }
        }
        return null;
    }

    /**
     * Callers treat a negative result as an unreadable time.
     */
    private long parseTimeMillis(String value) {
        return DateTimeUtils.parseToMillis(value);
    }

    /**
     * Picks the first non-empty text in this order: detail message, detail error, body "message",
     * body "error", then raw "msg". A raw "msg" equal to "fail" or "error" is skipped. For
     * example, a raw response of {"msg":"fail"} with no other fields ends at the generic
     * order_check_fail string.
     */
    private String getFailureMessage() {
        if (orderDetail != null) {
            if (!TextUtils.isEmpty(orderDetail.getMessage())) {
                return orderDetail.getMessage();
            }
            if (!TextUtils.isEmpty(orderDetail.getError())) {
                return orderDetail.getError();
            }
        }
        if (!TextUtils.isEmpty(responseBody)) {
            JsonObject dataJson = parseJsonObject(responseBody);
            String message = getJsonString(dataJson, "message");
            if (!TextUtils.isEmpty(message)) {
                return message;
            }
            String error = getJsonString(dataJson, "error");
            if (!TextUtils.isEmpty(error)) {
                return error;
            }
        }
        if (!TextUtils.isEmpty(rawMessage)) {
            JsonObject dataJson = parseJsonObject(rawMessage);
            String message = getJsonString(dataJson, "msg");
            if (!TextUtils.isEmpty(message) && !"fail".equals(message) && !"error".equals(message)) {
                return message;
            }
        }
        return getString(R.string.order_check_fail);
    }

    // Falls back to the "msg" field of the raw response when the response status is empty.
    private String resolveStatus(HttpResponse hr) {
        String status = hr != null ? hr.getStatus() : "";
        if (!TextUtils.isEmpty(status)) {
            return status;
        }
        if (TextUtils.isEmpty(rawMessage)) {
            return "";
        }
        // A null or missing "msg" becomes an empty string, so callers can compare the result with
        // equals safely.
        JsonObject dataJson = parseJsonObject(rawMessage);
        status = getJsonString(dataJson, "msg");
        return status != null ? status : "";
    }

    /**
     * Posts {"listIds":[code]} as JSON to the order's callback URL through OkHttp's asynchronous
     * queue. The callback therefore runs off the main thread. It needs a non-null order, and a
     * JSONException returns without ever invoking the callback.
     */
    private void postOrderListRequest(Callback callback) {
        JSONObject jsonParams = new JSONObject();
        try {
            List<String> listIds = new ArrayList<>();
            listIds.add(String.valueOf(order.getCode()));
            jsonParams.put("listIds", new JSONArray(listIds));
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonParams.toString()
        );
        Request request = new Request.Builder()
                .url(order.getCallbackUrl())
                .post(requestBody)
                .build();
        httpClient.newCall(request).enqueue(callback);
    }

    /**
     * Returning false leaves every key event to the default handling, so centre-key presses still
     * reach onClick.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Each focus gain on a method radio starts a new request; losing focus is ignored. The PIXPAY
     * radio calls requestPixPayment, which hides the other two radios for the rest of the screen's
     * life.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (MainApp.payByCustomerService) {
            return;
        }

        if(v == binding.rbWxScan) {
            if(!hasFocus) return;
            checkedRadioId = R.id.rb_wx_scan;
            payMethod = PayMethod.WECHAT.id;
            createOrder("");

        }else if(v == binding.rbAliScan) {
            if(!hasFocus) return;
            checkedRadioId = R.id.rb_ali_scan;
            payMethod = PayMethod.ALIPAY.id;
            createOrder("");
        }else if(v == binding.rbPixScan && hasFocus) {
            requestPixPayment("");
        }
    }

    /**
     * Creates a server order and routes it to the QR method matching payMethod. A null payType
     * falls back to a VIP purchase with movieId "0", and a VIP purchase with no package id stops
     * with a prompt.
     */
    private void createOrder(String cancelPixId) {

        if (payType == null) {
            payType = "VipPackage";
            movieId = "0";
        }
        if ("VipPackage".equals(payType) && TextUtils.isEmpty(purchaseId))  {
            ToastUtil.makeText(this,getString(R.string.choice_packages_type),Toast.LENGTH_LONG).show();
            return;
        }
        LoadingDialog.show(this);
        new AsyncTask<Void, Integer, OrderInfo>() {
            @Override
            protected OrderInfo doInBackground(Void... voids) {

                List<Pair<String, String>> paramsLst = new ArrayList<Pair<String, String>>();
                paramsLst.add(new Pair<>("loginsessionid", loginSessionId));
                paramsLst.add(new Pair<>("devicetype", "Android_Land"));
                paramsLst.add(new Pair<>("userid", userId));
                paramsLst.add(new Pair<>("targettype", payType));
                paramsLst.add(new Pair<>("movieid", movieId));
                paramsLst.add(new Pair<>("vippackid", purchaseId));


                try {
                    HttpResponse hr = ApiClient.post(ApiEndpoints.getCreateOrderUrl(), paramsLst);
                    if(hr==null){
                        return null;
                    }
                    JSONObject json = new JSONObject(hr.getBody(null));

                    // Only a top-level status of "1" counts as success; the whole response object
                    // is then mapped onto OrderInfo.
                    if ("1".equals(json.getString("status"))) {

                        return new Gson().fromJson(json.toString(), OrderInfo.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(OrderInfo result) {
                // For ALIPAY or WECHAT, the loading dialog is left open here and closed by the QR
                // method's onPostExecute.
                if(result == null){
                    LoadingDialog.dismiss();
                    ToastUtil.makeText(ScanPurchaseActivity.this, getString(R.string.order_build_fail_try), Toast.LENGTH_LONG).show();
                    return;
                }
                if (PayMethod.ALIPAY.id == payMethod)
                    showAlipayQrCode(result);

                else if (PayMethod.WECHAT.id == payMethod)
                    showWechatQrCode(result);
            }
        }.executeOnExecutor(MainApp.executor);
    }


    /**
     * Requests a PIXPAY code and loads its QR image. The price check runs before any network call;
     * for example, a moviePrice of "0.50" gives 0.5 < 0.99, so the spinner is hidden and a failure
     * toast is shown.
     */
    private void requestPixPayment(String cancelPixId) {
        payMethod= PayMethod.PIXPAY.id;

        binding.rbAliScan.setVisibility(View.GONE);
        binding.rbWxScan.setVisibility(View.GONE);
        setLoadingVisible(true);

        if (NumberCompare.toDouble(moviePrice, 0) < 0.99) {
            setLoadingVisible(false);
            ToastUtil.makeText(ScanPurchaseActivity.this, getString(R.string.get_pay_code_fail), Toast.LENGTH_LONG).show();
            return;
        }

        new AsyncTask<Void, Integer, OrderInfo>() {
            @Override
            protected OrderInfo doInBackground(Void... voids) {

                List<Pair<String, String>> paramsLst = new ArrayList<Pair<String, String>>();
                paramsLst.add(new Pair<>("username", MainApp.getAccountName()));
                paramsLst.add(new Pair<>("cardId", purchaseId));
                // Empty for a first request; on refresh it carries the code being replaced.
                paramsLst.add(new Pair<>("oldPixId", cancelPixId));

                // The tax number is read from preferences and sent only when one is stored.
                String taxNumber = PreferenceHelper.getString(ScanPurchaseActivity.this, "depixCpf");
                if (!TextUtils.isEmpty(taxNumber)) {
                    paramsLst.add(new Pair<>("endUserTaxNumber", taxNumber));
                }

                try {
                    HttpResponse hr = ApiClient.post(ApiEndpoints.getPixPayUrl(), paramsLst);
                    if(hr==null){
                        return null;
                    }
                    // Parsing into a JSONObject first means a non-JSON body throws and the task
                    // returns null.
                    JSONObject json = new JSONObject(hr.getBody(null));

                    if ("success".equals(hr.getStatus())) {
                        return new Gson().fromJson(json.toString(), OrderInfo.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(OrderInfo result) {
                if(result == null){
                    setLoadingVisible(false);
                    ToastUtil.makeText(ScanPurchaseActivity.this, getString(R.string.get_pay_code_fail), Toast.LENGTH_LONG).show();
                    return;
                }
                order = result;
                if (PayMethod.ALIPAY.id == payMethod)
                    showAlipayQrCode(order);

                else if (PayMethod.WECHAT.id == payMethod)
                    showWechatQrCode(order);

                else if (PayMethod.PIXPAY.id == payMethod) {

                    // On success the spinner hides, qrShownAt is set, and the countdown restarts.
                    // stopPayCountdown must come first, because startPayCountdown returns early
                    // while countdownRunning is still true. A failed load shows the error drawable
                    // and leaves the spinner visible.
                    Picasso.with(MainApp.getContext()).load(order.getQrCodeUrl()).noFade().error(R.drawable.ic_customer_service).into(binding.ivQrCode, new com.squareup.picasso.Callback() {

                        @Override
                        public void onSuccess() {
                            setLoadingVisible(false);
                            qrShownAt = System.currentTimeMillis();
                            stopPayCountdown();
                            startPayCountdown();
                        }
                        @Override
                        public void onError() {

                        }
                    });
                }
            }
        }.executeOnExecutor(MainApp.executor);

    }

    /**
     * Posts the change to the UI thread, so it can be called from any thread; setQrImageVisibility
     * toggles ivLoading.
     */
    private void setLoadingVisible(boolean visible) {
        runOnUiThread(() -> setQrImageVisibility(visible));
    }

    private void setQrImageVisibility(boolean visible) {
        binding.ivLoading.setVisibility(visible ? View.VISIBLE: View.GONE);
    }

    /**
     * Fetches the WECHAT QR text for the order, encodes it as a 300×300 bitmap and sets it as the
     * QR view's background. It then starts status polling. An empty or failed response shows the
     * placeholder and hides the price and hint instead.
     */
    private void showWechatQrCode(OrderInfo result) {
        new AsyncTask<Void, Integer, String>() {
            @Override
            protected String doInBackground(Void... voids) {

                List<Pair<String, String>> paramsLst = new ArrayList<Pair<String, String>>();
                paramsLst.add(new Pair<>("appid", PayMethod.WECHAT.appId));
                paramsLst.add(new Pair<>("userid", userId));
                paramsLst.add(new Pair<>("loginsessionid", loginSessionId));
                paramsLst.add(new Pair<>("orderid", String.valueOf(result.getOrderId())));
                try {
                    HttpResponse hr = ApiClient.get(ApiEndpoints.getWechatQrCodeUrl(), paramsLst);
                    if(hr==null){
                        return null;
                    }
                    return hr.getBody(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
            
            @Override
            protected void onPostExecute(String qrContent) {
                LoadingDialog.dismiss();
                    
                if (TextUtils.isEmpty(qrContent)) {
                    binding.ivQrCode.setBackground(getResources().getDrawable(R.drawable.icon_generate_scan));
                    binding.tvPrice.setVisibility(View.GONE);
                    binding.tvPayHint.setVisibility(View.GONE);
                    ToastUtil.makeText(ScanPurchaseActivity.this, getString(R.string.order_build_fail_try),  Toast.LENGTH_LONG).show();
                    return;
                }
                binding.tvPayHint.setVisibility(View.VISIBLE);
                binding.tvPayHint.setText(getString(R.string.wxpay_scan));
                binding.tvPrice.setVisibility(View.VISIBLE);
                binding.tvPrice.setText(moviePrice);
                Bitmap qrBitmap = QrCodeEncoder.encode(qrContent, 300, 300);
                BitmapDrawable qrDrawable = new BitmapDrawable(qrBitmap);
                // The QR is set as the background, while the PIXPAY path and the refresh button
                // write the view's image instead.
                binding.ivQrCode.setBackground(qrDrawable);
                queryOrderStatus(result.getOrderId());
            }
        }.executeOnExecutor(MainApp.executor);
    }

    /**
     * Same flow as showWechatQrCode, using the ALIPAY app id, endpoint and hint text.
     */
    private void showAlipayQrCode(OrderInfo result) {
        new AsyncTask<Void, Integer, String>() {
            @Override
            protected String doInBackground(Void... voids) {

                List<Pair<String, String>> paramsLst = new ArrayList<Pair<String, String>>();
                paramsLst.add(new Pair<>("appid", PayMethod.ALIPAY.appId));
                paramsLst.add(new Pair<>("userid", userId));
                paramsLst.add(new Pair<>("loginsessionid", loginSessionId));
                paramsLst.add(new Pair<>("orderid", String.valueOf(result.getOrderId())));

                try {
                    HttpResponse hr = ApiClient.get(ApiEndpoints.getAlipayQrCodeUrl(), paramsLst);
                    if(hr==null){
                        return null;
                    }
                    return hr.getBody(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String qrContent) {
                LoadingDialog.dismiss();
                if (TextUtils.isEmpty(qrContent)) {
                    binding.ivQrCode.setBackground(getResources().getDrawable(R.drawable.icon_generate_scan));
                    binding.tvPrice.setVisibility(View.GONE);
                    binding.tvPayHint.setVisibility(View.GONE);
                    ToastUtil.makeText(ScanPurchaseActivity.this, getString(R.string.order_build_fail_try),  Toast.LENGTH_LONG).show();
                    return;
                }
                binding.tvPayHint.setVisibility(View.VISIBLE);
                binding.tvPayHint.setText(getString(R.string.alipay_scan));
                binding.tvPrice.setVisibility(View.VISIBLE);
                binding.tvPrice.setText(moviePrice);
                Bitmap qrBitmap = QrCodeEncoder.encode(qrContent, 300, 300);

                BitmapDrawable qrDrawable = new BitmapDrawable(qrBitmap);
                binding.ivQrCode.setBackground(qrDrawable);
                queryOrderStatus(result.getOrderId());
            }
        }.executeOnExecutor(MainApp.executor);
    }

    /**
     * Polls the order until it is paid. The task returns the response's "error" field and keeps
     * "status" in its own field. For example, {"status":"1","error":"ok"} polls again after 2000
     * ms, and {"status":"2","error":"ok"} marks payResult as "success".
     */
    public void queryOrderStatus(long orderId) {
        new AsyncTask<Void, Integer, String>() {

            // Carries the server status from the background step to onPostExecute alongside the
            // returned error text.
            String status;
            @Override
            protected String doInBackground(Void... voids) {

                try {

                    List<Pair<String, String>> paramsLst = new ArrayList<Pair<String, String>>();
                    paramsLst.add(new Pair<>("id", userId));
                    paramsLst.add(new Pair<>("orderId", String.valueOf(orderId)));

                    HttpResponse hr = ApiClient.post(ApiEndpoints.getQueryOrderUrl(), paramsLst);
                    if(hr==null){
                        return null;
                    }
                    JSONObject json = new JSONObject(hr.getBody(null));
                    status = json.getString("status");
                    return json.getString("error");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An exception yields an empty string, which is not "ok", so the empty text is
                // toasted and polling stops.
                return "";
            }
            @Override
            protected void onPostExecute(String result) {

                // Any error text other than "ok", including null when no response came back, ends
                // polling after a toast.
                if (!"ok".equals(result)) {
                    ToastUtil.makeText(ScanPurchaseActivity.this, result, Toast.LENGTH_LONG).show();
                    return;
                }
                if (!"2".equals(status)) {
                    scheduleOrderQuery(orderId);
                } else {
                    payResult = "success";
                    LoadingDialog.dismiss();
                    ToastUtil.makeText(ScanPurchaseActivity.this, getString(R.string.success_fulrder_query),  Toast.LENGTH_LONG).show();
                }
            }
        }.executeOnExecutor(MainApp.executor);
    }

    /**
     * Runs the next poll 2000 ms later on the main thread through the price view's handler; each
     * poll starts a new task.
     */
    private void scheduleOrderQuery(long orderId) {
        binding.tvPrice.postDelayed(new Runnable() {
                @Override
                public void run() {
                    queryOrderStatus(orderId);
                }
            }, 2000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initViews, which reads and wires its views.
        binding  = ActivityScanPurchaseBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());
        initWindow();
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back shows a confirm dialog: one button re-checks the payment and the other finishes
        // with the current result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ConfirmDialog.showConfirm(this,
                    R.string.pay_finish,
                    R.string.confirm_dialog_return,
                    R.string.confirm_dialog_ok,
                    (dialog, v) -> checkPayment(),
                    (dialog, v) -> finishWithResult());
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Clearing countdownRunning allows a later startPayCountdown, for example after a refreshed
     * code, to start a new timer.
     */
    public void stopPayCountdown() {
        countdownRunning = false;
        if (payCountdown != null) {
            payCountdown.cancel();
            payCountdown = null;
        }
    }

    /**
     * Counts down the remaining validity from qrShownAt. For example, a QR shown 5 minutes ago
     * leaves 1,200,000 − 300,000 = 900,000 ms.
     */
    public void startPayCountdown() {
        if (countdownRunning) {
            return;
        }
        countdownRunning = true;
        long elapsed = System.currentTimeMillis() - qrShownAt;
        long remaining = QR_CODE_VALID_MS - elapsed;
        // An already lapsed code is marked expired at once; showQrExpired resets countdownRunning
        // through stopPayCountdown.
        if (remaining <= 0) {
            showQrExpired();
            return;
        }
        payCountdown = new CountDownTimer(remaining, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A tick with 899,000 ms left gives 899 s, which is 14 minutes and 59 seconds,
                // passed in that order to the pay_remaining format.
                long totalSeconds = millisUntilFinished / 1000;
                long minutes = totalSeconds / 60;
                long seconds = totalSeconds % 60;
                String timeDisplay = String.format(getString(R.string.pay_remaining), minutes, seconds);
                binding.tvRemainingTime.setText(timeDisplay);
            }

            @Override
            public void onFinish() {
                showQrExpired();
            }
        };
        payCountdown.start();
    }

    /**
     * Replaces the code with the placeholder image at 200×200, shows the expired label and a
     * toast, and stops the timer so a refreshed code can start a new countdown.
     */
    private void showQrExpired() {
        binding.tvRemainingTime.setText(R.string.qr_code_expired);
        Picasso.with(MainApp.getContext()).load(R.drawable.ic_customer_service).resize(200, 200).into(binding.ivQrCode);
        showQrInvalidToast();
        stopPayCountdown();
    }

    private void showQrInvalidToast() {
        // Fixed toast text shown through the application context.
        Toast.makeText(MainApp.getContext(), "二维码已失效", Toast.LENGTH_SHORT).show();
    }

    /**
     * Stops both timers and closes the wait dialog before teardown, so no tick or onFinish touches
     * views afterwards.
     */
    @Override
    protected void onDestroy() {
        stopPayCountdown();
        dismissDialogs();
        super.onDestroy();
    }

    /**
     * Keeps the latest check response in three forms. rawMessage is the content, or the error
     * content when that is empty. responseBody is the body, or the "data" field of the content.
     * orderDetail is responseBody mapped by Gson, left null when parsing fails. A null response
     * clears all three.
     */
    private void storeResponse(HttpResponse response) {
        if (response == null) {
            rawMessage = null;
            responseBody = null;
            orderDetail = null;
            return;
        }
        String content = response.getContent();
        if (TextUtils.isEmpty(content)) {
            content = response.getErrorContent();
        }
        rawMessage = content;
        String body = response.getBody(null);
        if (TextUtils.isEmpty(body)) {
            body = extractDataField(content);
        }
        responseBody = body;
        orderDetail = null;
        if (!TextUtils.isEmpty(responseBody)) {
            try {
                orderDetail = new Gson().fromJson(responseBody, OrderDetail.class);
            } catch (Throwable ignore) {
            }
        }
    }

    /**
     * Returns a "data" object re-serialised to text, or a "data" string as is. Arrays, numbers,
     * JSON null, a missing field or malformed content all give null.
     */
    private static String extractDataField(String content) {
        JsonObject json = parseJsonObject(content);
        if (json != null && json.has("data")) {
            try {
                JsonElement dataElement = json.get("data");
                if (dataElement.isJsonObject()) {
                    return dataElement.getAsJsonObject().toString();
                }
                if (dataElement.isJsonPrimitive() && dataElement.getAsJsonPrimitive().isString()) {
                    return dataElement.getAsString();
                }
            } catch (Throwable ignore) {
            }
        }
        return null;
    }

    /**
     * Returns null for empty input, malformed JSON or a top-level value that is not an object; it
     * never throws.
     */
    private static JsonObject parseJsonObject(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            JsonElement element = new JsonParser().parse(content);
            if (element != null && element.isJsonObject()) {
                return element.getAsJsonObject();
            }
        } catch (Throwable ignore) {
        }
        return null;
    }

    /**
     * Returns null for a null object, a missing key or JSON null. A number comes back as its text,
     * while an object or array value throws inside getAsString and also gives null.
     */
    private static String getJsonString(JsonObject json, String key) {
        if (json == null || !json.has(key) || json.get(key).isJsonNull()) {
            return null;
        }
        try {
            return json.get(key).getAsString();
        } catch (Throwable ignore) {
            return null;
        }
    }
}
