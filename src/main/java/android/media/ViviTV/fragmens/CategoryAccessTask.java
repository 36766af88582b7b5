/*
 * Decides, on a background thread, whether a category's videos need a password, then passes the
 * request to the fragment's loadVodPage with or without one. doInBackground only asks CategoryApi
 * when the fragment's categoryId is not "0"; otherwise it returns null, which onPostExecute treats
 * as an unlocked category. For a locked category, pages after the first reuse the fragment's
 * stored password, while other pages open a PasswordDialog whose PasswordCallback finishes the
 * load.
 */
package android.media.ViviTV.fragmens;

import android.os.AsyncTask;

import java.util.HashMap;

import unnamed.AccountApi;
import unnamed.ApiResult;
import unnamed.CategoryApi;
import unnamed.CategoryLockInfo;
import unnamed.LoginErrorHandler;
import unnamed.PasswordDialog;

// Checks whether the requested sub menu is password protected before its videos are loaded.
public class CategoryAccessTask extends AsyncTask<Void, Void, ApiResult<CategoryLockInfo>> {

    public final HomeVodListFragment fragment;
    public final String categoryKey;
    public final int page;
    public final boolean keyChanged;

    public CategoryAccessTask(final HomeVodListFragment fragment,
                              final String menuId,
                              final int page,
                              final boolean menuChanged) {

        this.fragment = fragment;
        this.categoryKey = menuId;
        this.page = page;
        this.keyChanged = menuChanged;
    }

    @Override
    public ApiResult<CategoryLockInfo> doInBackground(Void... voids) {

        HashMap<String, String> params = new HashMap<>();

        // With categoryId "0" the key is stored as "menuid", so subId below stays empty and no
        // lock check runs.
        String idKey = "0".equals(fragment.categoryId)
                ? "menuid"
                : "submenuid";

        params.put(idKey, categoryKey);

        String subId = params.get("submenuid") != null
                ? params.get("submenuid")
                : "";

        String savedPassword = params.get("password") != null
                ? params.get("password")
                : "";

        // The map holds only the id key, so savedPassword is empty and this check runs whenever
        // subId is non-empty.
        if (!subId.isEmpty() && savedPassword.isEmpty()) {
            return CategoryApi.checkCategoryLock(subId);
        }

        return null;
    }

    @Override
    public void onPostExecute(ApiResult<CategoryLockInfo> apiResult) {

        // Null means no lock check was made: any stored password is cleared and the page loads
        // without one.
        if (apiResult == null) {
            fragment.password = "";
            fragment.loadVodPage(
                    new HashMap<>(),
                    page,
                    categoryKey,
                    keyChanged
            );
            return;
        }

        int code = apiResult.getCode();

        // A login error stops the load, and finishLoading clears the loading flag because
        // loadVodPage, which would clear it, is never reached.
        if (AccountApi.isLoginError(code)) {
            new LoginErrorHandler(fragment.getActivity()).handleError(code, true);
            fragment.finishLoading();
            return;
        }

        if (PasswordDialog.isPasswordRequired(apiResult)) {

            // Example: page 3 with a saved password sends it again, while page 1, or page 3 with
            // an empty saved password, asks the user.
            boolean canReuse = page > 1 && !fragment.password.isEmpty();

            if (canReuse) {
                HashMap<String, String> params = new HashMap<>();
                params.put("password", String.valueOf(fragment.password));

                fragment.loadVodPage(
                        params,
                        page,
                        categoryKey,
                        keyChanged
                );

            } else {
                PasswordDialog dialog = new PasswordDialog();
                dialog.show(fragment.getActivity(), apiResult.getData().getPrompt());
                dialog.callback = new PasswordCallback(this);
            }

            return;
        }

        fragment.loadVodPage(
                new HashMap<>(),
                page,
                categoryKey,
                keyChanged
        );

        // Reached only for an unlocked category, so the stored password is dropped and is not sent
        // with this category's later pages.
        fragment.password = "";
    }
}
