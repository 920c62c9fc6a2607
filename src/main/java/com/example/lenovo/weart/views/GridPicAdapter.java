/*
 * Shows items as picture cells loaded by Glide from the subclass's pathOf, with a trailing add
 * cell while fewer than MAX items are held. setList copies the given list, and addList and the
 * delete button change the held list. Only the delete path notifies the adapter, so callers of
 * setList or addList must notify it themselves. The add cell calls the add listener, while picture
 * and delete taps report to the optional item listener.
 */
package com.example.lenovo.weart.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.lenovo.weart.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of up to nine chosen pictures, each with a delete button, and an add cell after them
 * while there is room. Taps on a picture (fiv) and on its delete button (iv_del, after the
 * picture is removed) go to the item listener with the view tapped.
 */
public abstract class GridPicAdapter<T> extends RecyclerView.Adapter<GridPicAdapter.ViewHolder> {
    private static final int MAX = 9;
    private final Context context;
    private final onAddPicClickListener addListener;
    private ArrayList<T> list = new ArrayList<>();
    private OnItemClickListener itemClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    protected GridPicAdapter(Context context, onAddPicClickListener addListener) {
        this.context = context;
        this.addListener = addListener;
    }

    /** The address of an item's picture. */
    protected abstract String pathOf(T item);

    /**
     * This returns the held list itself, so changes made through it reach the adapter without a
     * notify.
     */
    public List<T> getData() {
        return list;
    }

    public void setList(List<T> list) {
        // The list is copied, so later changes to the caller's list don't reach the adapter.
        this.list = new ArrayList<>(list);
    }

    public void addList(List<T> more) {
        list.addAll(more);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // For example, 4 items give 5 cells, the last one the add cell, and 9 items give 9 cells
        // with no add cell. addList doesn't cap the size, so 12 items give 12 cells.
        return list.size() < MAX ? list.size() + 1 : list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // This position exists only while the list has fewer than MAX items. Holders are reused,
        // so both branches set del's visibility and the pic listener again.
        if (position == list.size()) {
            holder.pic.setImageResource(R.mipmap.iv_add_pic);
            holder.del.setVisibility(View.GONE);
            // Replacing the pic listener on every bind keeps a recycled cell from firing an old
            // item's tap.
            holder.pic.setOnClickListener(v -> addListener.onAddPicClick());
            return;
        }
        Glide.with(context).load(pathOf(list.get(position))).centerCrop().into(holder.pic);
        holder.del.setVisibility(View.VISIBLE);
        holder.del.setOnClickListener(v -> {
            // The position is read at tap time because notifyDataSetChanged can shift rows after
            // binding. NO_POSITION, or an index at or past the list end, is ignored.
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION && index < list.size()) {
                list.remove(index);
                notifyDataSetChanged();
                if (itemClickListener != null) {
                    // The listener gets the removed item's former index, and the item is already
                    // gone from getData.
                    itemClickListener.onItemClick(v, index);
                }
            }
        });
        holder.pic.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView pic;
        final ImageView del;

        ViewHolder(View view) {
            super(view);
            pic = view.findViewById(R.id.fiv);
            del = view.findViewById(R.id.iv_del);
        }
    }
}
