/*
 * An ordered list of Document objects that can be built from parsed JSON maps and sent through a
 * Parcel. writeToParcel writes each document with its own writeToParcel, and CREATOR rebuilds them
 * with Document.CREATOR into a new list.
 */
package com.dradato.polydata.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A list of documents, as the store answers them.
 */
public class DocumentList implements Parcelable {

    public static final Creator<DocumentList> CREATOR = new Creator<DocumentList>() {
        @Override
        public DocumentList createFromParcel(Parcel source) {
            DocumentList documentList = new DocumentList();
            // Reads straight into the new instance's private list, because the field is final and
            // has no setter.
            source.readTypedList(documentList.list, Document.CREATOR);
            return documentList;
        }

        @Override
        public DocumentList[] newArray(int size) {
            return new DocumentList[size];
        }
    };

    private final List<Document> list = new ArrayList<Document>();

    public DocumentList() {
    }

    /**
     * Each map becomes one Document, in the same order. The maps are wrapped, not copied.
     */
    public DocumentList(List<Map<String, Object>> maps) {
        for (Map<String, Object> map : maps) {
            list.add(new Document(map));
        }
    }

    public int size() {
        return list.size();
    }

    public Document get(int index) {
        return list.get(index);
    }

    public List<Document> getList() {
        // Returns the live list, and PolyAppCore and NewNavigator add and remove documents through
        // it.
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
    }
}
