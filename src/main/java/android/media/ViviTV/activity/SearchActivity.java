/*
 * Runs a fresh server search after every edit of the input and shows the newest answer in the
 * grid. The TextWatcher feeds the trimmed text to search, which queries on MainApp.executor and
 * posts the result back to the UI thread. There binding and adapter are the shared state, and a
 * result whose words no longer match the field is dropped.
 */
package android.media.ViviTV.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.adapters.VodGridAdapter;
import android.media.ViviTV.biz.VideoCateBiz;
import android.media.ViviTV.databinding.SearchNewWithVoiceBinding;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiEndpoints;
import unnamed.ApiResult;
import unnamed.VideoFilterData;
import unnamed.VodLauncher;

/**
 * The search screen: the typed words ask the server for the matching titles, which fill the result grid (the
 * empty text when none match); OK on a result opens it in the player.
 */
public class SearchActivity extends BaseActivity {
    public SearchNewWithVoiceBinding binding;
    public VodGridAdapter adapter;

    public static void startSearch(Activity activity) {
        activity.startActivity(new Intent(activity, SearchActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SearchNewWithVoiceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Starts with no items; search fills the grid later.
        adapter = new VodGridAdapter(this, null, false);
        binding.searchResult.setAdapter(adapter);
        // The item is looked up at click time, so it is the one in the grid at that moment.
        binding.searchResult.setOnItemClickListener((parent, view, position, id) ->
                VodLauncher.openDetail(this, adapter.getItem(position).getVodType(), adapter.getItem(position).getId()));
        binding.searchKeybordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change, including deleting down to empty, sends a request. Because of the
                // trim, adding only a trailing space repeats the same query.
                search(s.toString().trim());
            }
        });
        binding.searchKeybordInput.requestFocus();
    }

    /** Asks the server on a worker; only the answer to the words still typed is shown. No words show nothing. */
    public void search(String words) {
        MainApp.executor.execute(() -> {
            Map<String, String> params = new HashMap<>();
            params.put("keyword", words);
            ApiResult<VideoFilterData> result = VideoCateBiz.loadFilter(ApiEndpoints.getSearchUrl(), params, this, false);
            runOnUiThread(() -> {
                // Drops stale answers: if "ab" is answered after the field became "abc", the words
                // differ and the grid keeps its state. isDestroyed stops writes to a screen that
                // has closed.
                if (isDestroyed() || !words.equals(binding.searchKeybordInput.getText().toString().trim())) {
                    return;
                }
                adapter.setItems(result.getData() == null ? null : result.getData().items);
                // The empty text appears only for a nonblank query that returned no items.
                binding.searchEmptyText.setVisibility(adapter.isEmpty() && !words.isEmpty() ? View.VISIBLE : View.GONE);
            });
        });
    }
}
