/*
 * Adapter for the staggered image grid that writes each document's title into the row built by the
 * base adapter. It also names the cover field as the thumbnail address. Both keys come from
 * CatClientSettings.
 */
package com.braverex.poly.catclient.gallery;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braverex.poly.catclient.CatClientSettings;
import com.braverex.poly.catclient.ViewIds;
import com.dradato.polydata.StaggeredAdapter;
import com.dradato.polydata.data.Document;
import com.dradato.polydata.data.DocumentList;

public class ThumbnailAdapter extends StaggeredAdapter {

    public ThumbnailAdapter(Context context, DocumentList list, int layout, int imageViewId, int loadingImage) {
        super(context, list, layout, imageViewId, loadingImage);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = super.getView(position, convertView, parent);

        Document item = list.get(position);

        TextView title = (TextView) v.findViewById(ViewIds.title);
        // Html.fromHtml strips markup and decodes entities before the text is set, and a missing
        // title shows as "null".
        title.setText("" + Html.fromHtml("" + item.get(CatClientSettings.getInstance().getTitleKey())));

        return v;
    }

    @Override
    protected String getThumbnailUrl(Document item) {
        // A missing cover key yields the string "null", not a null reference.
        return "" + item.get(CatClientSettings.getInstance().getCoverKey());
    }
}
