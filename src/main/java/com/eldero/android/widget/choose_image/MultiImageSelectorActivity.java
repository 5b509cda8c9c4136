/*
 * Lists every gallery picture in a grid, lets the user toggle them up to a cap, and returns the
 * chosen file paths. onCreate reads the cap from the intent, fills images once through loadImages,
 * then wires the grid's taps and the commit button. The images list and the selected list are
 * shared state: the adapter draws each cell from both. Every tap changes selected, then refreshes
 * the grid and the commit button's label.
 */
package com.eldero.android.widget.choose_image;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.eldero.android.widget.R;
import com.eldero.android.widget.databinding.MisActivityDefaultBinding;
import com.eldero.android.widget.databinding.MisFragmentMultiImageBinding;
import com.eldero.android.widget.databinding.MisListItemImageBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks up to "max_select_count" pictures (default 9) from the device's gallery; "完成" hands
 * their paths back under "select_result" with RESULT_OK.
 */
public class MultiImageSelectorActivity extends AppCompatActivity {

    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_RESULT = "select_result";
    private static final int DEFAULT_IMAGE_SIZE = 9;

    /**
     * Filled once in onCreate; grid positions index straight into it.
     */
    private final List<String> images = new ArrayList<>();
    /**
     * Holds paths in tap order. It is an ArrayList because putStringArrayListExtra takes one.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private int maxCount = DEFAULT_IMAGE_SIZE;
    private MisActivityDefaultBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MisActivityDefaultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        maxCount = getIntent().getIntExtra(EXTRA_SELECT_COUNT, DEFAULT_IMAGE_SIZE);
        // Back from the toolbar returns RESULT_CANCELED with no data.
        binding.toolbar.setNavigationOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });

        MisFragmentMultiImageBinding grid = MisFragmentMultiImageBinding.inflate(getLayoutInflater(), binding.imageGrid, true);
        grid.categoryBtn.setText(R.string.mis_folder_all);
        // Runs before the adapter is set, so the first layout already has every picture.
        loadImages();
        ImageAdapter adapter = new ImageAdapter();
        grid.grid.setAdapter(adapter);
        // A tap on a chosen picture always unchooses it. A tap on any other picture is ignored
        // once the cap is reached, for example with a cap of 9 and 9 chosen.
        grid.grid.setOnItemClickListener((parent, view, position, id) -> {
            String path = images.get(position);
            if (selected.contains(path)) {
                selected.remove(path);
            } else if (selected.size() < maxCount) {
                selected.add(path);
            }
            adapter.notifyDataSetChanged();
            updateCommit();
        });
        binding.commit.setOnClickListener(v -> {
            // With nothing chosen there is no result and the screen stays open.
            if (selected.isEmpty()) {
                return;
            }
            Intent data = new Intent();
            data.putStringArrayListExtra(EXTRA_RESULT, selected);
            setResult(RESULT_OK, data);
            finish();
        });
        updateCommit();
    }

    private void updateCommit() {
        binding.commit.setEnabled(!selected.isEmpty());
        // With 2 of 9 chosen, the label is the done text followed by "(2/9)"; with none chosen, it
        // is the done text alone.
        binding.commit.setText(selected.isEmpty() ? getString(R.string.mis_action_done)
                : getString(R.string.mis_action_done) + "(" + selected.size() + "/" + maxCount + ")");
    }

    /**
     * The pictures of the gallery, newest first.
     */
    private void loadImages() {
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Images.Media.DATA};
        // The DATA column holds a file path. Try-with-resources closes the cursor, and DATE_ADDED
        // DESC puts the newest first.
        try (Cursor cursor = getContentResolver().query(uri, projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor == null) {
                return;
            }
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Skips rows with no path and paths whose file is gone, so every listed path can
                // be loaded from disk.
                if (path != null && new File(path).exists()) {
                    images.add(path);
                }
            }
        }
    }

    private final class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled cell by binding to it rather than inflating a new one.
            MisListItemImageBinding item = convertView == null
                    ? MisListItemImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
                    : MisListItemImageBinding.bind(convertView);
            String path = images.get(position);
            boolean isSelected = selected.contains(path);
            item.checkmark.setImageResource(isSelected ? R.drawable.mis_btn_selected : R.drawable.mis_btn_unselected);
            item.mask.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            // Glide loads the file into the cell and shows the error drawable if loading fails.
            Glide.with(MultiImageSelectorActivity.this).load(new File(path)).error(R.drawable.mis_default_error).into(item.image);
            return item.getRoot();
        }
    }
}
