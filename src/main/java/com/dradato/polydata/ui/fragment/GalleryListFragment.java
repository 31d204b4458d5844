/*
 * Abstract fragment that shows a DocumentList in a ListView through an anonymous BaseAdapter,
 * which reads the documentList field on every call. displayList swaps that field and notifies the
 * adapter, so new data appears without rebuilding the view. The subclass's renderDocumentToView
 * draws each row's content.
 */
package com.dradato.polydata.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.braverex.poly.catclient.LayoutIds;
import com.braverex.poly.catclient.ViewIds;
import com.dradato.polydata.data.Document;
import com.dradato.polydata.data.DocumentList;

/**
 * A list of documents, one gallery_row each, filled by renderDocumentToView.
 */
public abstract class GalleryListFragment extends Fragment {

    /**
     * Starts empty rather than null, so the adapter reports zero rows until displayList is called.
     */
    protected DocumentList documentList = new DocumentList();

    private BaseAdapter adapter;

    protected abstract void renderDocumentToView(Document doc, View v);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.gallery_list, container, false);
        ListView listView = (ListView) view.findViewById(ViewIds.listView);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return documentList.size();
            }

            @Override
            public Object getItem(int position) {
                return documentList.get(position);
            }

            @Override
            public long getItemId(int position) {
                // Ids are plain positions, so the same id can mean another document after the list
                // is replaced.
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = convertView;
                // A recycled row keeps what it showed before, so renderDocumentToView must set
                // every field it uses, not only fill blanks.
                if (row == null) {
                    row = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.gallery_row, parent, false);
                }
                renderDocumentToView(documentList.get(position), row);
                return row;
            }
        };
        listView.setAdapter(adapter);
        return view;
    }

    public void displayList(DocumentList list) {
        documentList = list;
        // The adapter is null until onCreateView runs; a list stored before then is still shown,
        // because the adapter reads the field once it exists.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
