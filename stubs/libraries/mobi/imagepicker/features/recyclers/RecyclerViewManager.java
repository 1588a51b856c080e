// Stand-in for the image picker library's RecyclerViewManager (not in the tree, not served): shows images in a grid (3 columns upright, 5 sideways); a tap asks the click listener whether the image may be selected and then hands it to the select listener.
package mobi.imagepicker.features.recyclers;

import android.content.res.Configuration;
import android.os.Parcelable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mobi.imagepicker.adapter.OnImageSelectListener;
import mobi.imagepicker.features.ImagePickerConfig;
import mobi.imagepicker.listeners.OnFolderClickListener;
import mobi.imagepicker.listeners.OnImageClickListener;
import mobi.imagepicker.model.Image;

public class RecyclerViewManager {
    private final RecyclerView recyclerView;
    private final ImagePickerConfig config;
    private final GridLayoutManager layoutManager;
    private final List<Image> images = new ArrayList<>();
    private final List<String> selected = new ArrayList<>();
    private OnImageClickListener clickListener;
    private OnImageSelectListener selectListener;

    public RecyclerViewManager(RecyclerView recyclerView, ImagePickerConfig config, int orientation) {
        this.recyclerView = recyclerView;
        this.config = config;
        layoutManager = new GridLayoutManager(recyclerView.getContext(),
                orientation == Configuration.ORIENTATION_LANDSCAPE ? 5 : 3);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * The folder click listener is ignored in this stub, which shows only the image grid and never
     * a folder list.
     */
    public void setupAdapters(List<Image> selectedImages, OnImageClickListener onImageClick,
                              OnFolderClickListener onFolderClick, OnImageSelectListener onImageSelect) {
        if (selectedImages != null) {
            for (Image image : selectedImages) {
                selected.add(image.getPath());
            }
        }
        clickListener = onImageClick;
        selectListener = onImageSelect;
        recyclerView.setAdapter(new Adapter());
    }

    public boolean selectImage(boolean isSelected) {
        return isSelected || selected.size() < config.getLimit();
    }

    public void setImageAdapter(List<Image> newImages) {
        images.clear();
        if (newImages != null) {
            images.addAll(newImages);
        }
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    public void onRestoreState(Parcelable state) {
        layoutManager.onRestoreInstanceState(state);
    }

    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView view = new ImageView(parent.getContext());
            int size = parent.getWidth() > 0 ? parent.getWidth() / layoutManager.getSpanCount() : ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
            };
            view.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                Image image = images.get(position);
                boolean isSelected = selected.contains(image.getPath());
                // A tap on an image that is already selected does nothing in this stub, so nothing
                // can be deselected here, while the library's grid removes it from the selection.
                if (clickListener.onImageClick(isSelected) && !isSelected) {
                    selected.add(image.getPath());
                    v.setAlpha(0.5f);
                    selectListener.onImageClick(image);
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Image image = images.get(position);
            ImageView view = (ImageView) holder.itemView;
            view.setAlpha(selected.contains(image.getPath()) ? 0.5f : 1f);
            view.setContentDescription(image.getName());
            Glide.with(view).load(new File(image.getPath())).centerCrop().into(view);
        }

        @Override
        public int getItemCount() {
            return images.size();
        }
    }
}
