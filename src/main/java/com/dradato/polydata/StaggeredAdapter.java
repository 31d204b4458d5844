/*
 * Serves documents from a DocumentList to an adapter view. Each cell is inflated from the given
 * layout. Its image view is first set to the loading image and then handed to Utils.loadImage,
 * with the URL the subclass derives from the document.
 */
package com.dradato.polydata;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.hetatech.android.core.utils.Utils;
import com.dradato.polydata.data.Document;
import com.dradato.polydata.data.DocumentList;

/**
 * Cells of a layout whose image view shows each document's thumbnail, loaded off the UI thread.
 */
public abstract class StaggeredAdapter extends BaseAdapter {

    protected DocumentList list;

    private final Context context;
    private final int layout;
    private final int imageViewId;
    private final int loadingImage;

    public StaggeredAdapter(Context context, DocumentList list, int layout, int imageViewId, int loadingImage) {
        this.context = context;
        this.list = list;
        this.layout = layout;
        this.imageViewId = imageViewId;
        this.loadingImage = loadingImage;
    }

    /**
     * Replaces the list without calling notifyDataSetChanged, so the caller must call it for the
     * view to redraw.
     */
    public void setImages(DocumentList list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow a document when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused as they are, and only a null convertView costs an inflation.
        View cell = convertView;
        if (cell == null) {
            cell = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        ImageView imageView = (ImageView) cell.findViewById(imageViewId);
        // Resetting to the loading image first keeps a recycled cell from showing the previous
        // document's thumbnail until the new one arrives.
        imageView.setImageResource(loadingImage);
        Utils.loadImage(imageView, getThumbnailUrl(list.get(position)));
        return cell;
    }

    protected abstract String getThumbnailUrl(Document item);
}
