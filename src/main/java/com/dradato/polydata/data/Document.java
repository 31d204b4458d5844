/*
 * Wraps a document's field map and makes it Parcelable, so documents can travel in intent extras.
 * writeToParcel writes the map, and CREATOR reads it back into a fresh HashMap.
 */
package com.dradato.polydata.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * One JSON document of the store, as a map of its fields.
 */
public class Document implements Parcelable {

    public static final Creator<Document> CREATOR = new Creator<Document>() {
        @Override
        public Document createFromParcel(Parcel source) {
            Map<String, Object> map = new HashMap<String, Object>();
            // The class loader lets readMap rebuild nested values. The values must be types that
            // Parcel can write, such as strings, numbers, lists and maps.
            source.readMap(map, Document.class.getClassLoader());
            return new Document(map);
        }

        @Override
        public Document[] newArray(int size) {
            return new Document[size];
        }
    };

    private final Map<String, Object> map;

    public Document(Map<String, Object> map) {
        this.map = map;
    }

    public Object get(String key) {
        return map.get(key);
    }

    public String getId() {
        // The "_id" field must be a String or absent; any other type throws ClassCastException
        // here.
        return (String) map.get("_id");
    }

    public Map<String, Object> getMap() {
        // Returns the live map, so edits to it change this document.
        return map;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(map);
    }
}
