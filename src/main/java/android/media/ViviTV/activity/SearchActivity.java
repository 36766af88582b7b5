package android.media.ViviTV.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.ViviTV.databinding.SearchNewWithVoiceBinding;
import android.os.Bundle;

/** The search screen: the keyboard input beside the result area. */
public class SearchActivity extends BaseActivity {
    public SearchNewWithVoiceBinding binding;

    public static void startSearch(Activity activity) {
        activity.startActivity(new Intent(activity, SearchActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SearchNewWithVoiceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.searchKeybordInput.requestFocus();
    }
}
