/*
 * Receives the password typed into the dialog, keeps it on the fragment for the category's later
 * pages, and sends it with the page request that the CategoryAccessTask held back.
 */
package android.media.ViviTV.fragmens;

import java.util.HashMap;

import unnamed.PasswordDialog;

public class PasswordCallback extends PasswordDialog.Callback {

    public final CategoryAccessTask task;

    public PasswordCallback(final CategoryAccessTask task) {
        this.task = task;
    }

    @Override
    public void onPasswordEntered(String inputPassword) {

        HashMap<String, String> params = new HashMap<>();
        params.put("password", String.valueOf(inputPassword));

        task.fragment.password = inputPassword;

        task.fragment.loadVodPage(
                params,
                task.page,
                task.categoryKey,
                task.keyChanged
        );
    }
}
