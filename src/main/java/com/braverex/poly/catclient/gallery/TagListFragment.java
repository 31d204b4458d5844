/*
 * Lists tags received as a DocumentList in the fragment arguments and opens a browse screen for
 * the tapped tag. The list comes from the "tag_list" Parcelable, so the fragment must be created
 * with those arguments. A small anonymous adapter shows each tag as its _id followed by a
 * whole-number count. The click handler sends the same _id as the "tag" extra, with mode 1.
 */
package com.braverex.poly.catclient.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.braverex.poly.catclient.LayoutIds;
import com.braverex.poly.catclient.ViewIds;
import com.braverex.poly.catclient.activity.BrowseActivity;
import com.dradato.polydata.data.Document;
import com.dradato.polydata.data.DocumentList;

public class TagListFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.tag_list, container, false);
        ListView listView = (ListView) view.findViewById(ViewIds.list);

        // This is final so the adapter and the click listener can both read it, and its size fixes
        // the row count.
        final DocumentList tagList = getArguments().getParcelable("tag_list");

        listView.setAdapter(new BaseAdapter() {
            public int getCount() {
                return tagList.size();
            }

            public Object getItem(int i) {
                // Returns the position itself rather than the document.
                return i;
            }

            public long getItemId(int i) {
                return i;
            }

            public View getView(int i, View view, ViewGroup viewGroup) {
                // A fresh row is inflated only when there is no recycled view to reuse.
                if (view == null) {
                    LayoutInflater inflater = LayoutInflater.from(getActivity());
                    view = inflater.inflate(LayoutIds.tag_item, null);
                }
                TextView itemView = (TextView) view.findViewById(ViewIds.item);
                try {
                    Document document = tagList.get(i);
                    // The value is parsed as a double and cut toward zero, so "3.9" shows as 3.
                    // For example, _id "cats" with value 12.0 gives "cats(12)".
                    int value = (int) Double.parseDouble("" + document.get("value"));
                    itemView.setText(document.get("_id") + "(" + value + ")");
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                return view;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Document document = tagList.get(i);
                Intent newIntent = new Intent(getActivity(), BrowseActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("mode", 1);
                // The extra is the same _id text the row shows, so the browse screen gets the tag
                // the user saw.
                bundle.putString("tag", document.get("_id") + "");
                newIntent.putExtras(bundle);
                getActivity().startActivity(newIntent);
            }
        });

        return view;
    }
}
