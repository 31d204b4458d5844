/*
 * Keeps two user settings in the private "polydata" SharedPreferences file: a download folder and
 * the favorites list, which is stored as one JSON array of document maps. Every favorites change
 * reads the whole list, edits it and writes it back while holding the instance lock. setContext
 * must run before any other call, because each call opens the preferences through that context.
 */
package com.dradato.polydata;

import android.content.Context;
import android.content.SharedPreferences;

import com.dradato.polydata.data.Document;
import com.dradato.polydata.data.DocumentList;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The download path and the favorites, both kept in the app's SharedPreferences.
 */
public class PolyAppCore {

    private static final PolyAppCore instance = new PolyAppCore();

    private final ObjectMapper mapper = new ObjectMapper();
    private Context context;

    public static PolyAppCore getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences("polydata", Context.MODE_PRIVATE);
    }

    public String getSavePath() {
        // The default, an "images" folder under the app's external files directory, is built on
        // every call but is used only when no path has been saved.
        String defaultPath = new File(context.getExternalFilesDir(null), "images").getPath();
        return preferences().getString("savePath", defaultPath);
    }

    public void setSavePath(String savePath) {
        preferences().edit().putString("savePath", savePath).apply();
    }

    public synchronized DocumentList getFavorites() {
        try {
            // A missing key yields "[]" and therefore an empty list. Jackson parses the stored
            // JSON array into a List of maps, and each map is wrapped as a Document.
            return new DocumentList(mapper.readValue(preferences().getString("favorites", "[]"), List.class));
        } catch (IOException e) {
            // Stored text that cannot be parsed is logged and treated as no favorites. The bad
            // value stays in storage until the next save overwrites it.
            e.printStackTrace();
            return new DocumentList();
        }
    }

    public synchronized boolean isFavorite(String id) {
        return indexOf(getFavorites(), id) >= 0;
    }

    public synchronized void addFavorite(Document document) {
        DocumentList favorites = getFavorites();
        // Adding an id that is already present changes nothing, so this method never creates a
        // second entry for the same id.
        if (indexOf(favorites, document.getId()) < 0) {
            favorites.getList().add(document);
            saveFavorites(favorites);
        }
    }

    public synchronized void removeFavorite(String id) {
        DocumentList favorites = getFavorites();
        int index = indexOf(favorites, id);
        if (index >= 0) {
            favorites.getList().remove(index);
            saveFavorites(favorites);
        }
    }

    private int indexOf(DocumentList documents, String id) {
        for (int i = 0; i < documents.size(); i++) {
            // A linear scan that returns the first position whose id equals the given one, or -1
            // if there is none.
            if (documents.get(i).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    private void saveFavorites(DocumentList favorites) {
        List<Map<String, Object>> maps = new ArrayList<Map<String, Object>>();
        for (Document document : favorites.getList()) {
            maps.add(document.getMap());
        }
        try {
            // apply() writes to disk asynchronously, but the in-memory preferences hold the new
            // value at once, so the next getFavorites sees the change.
            preferences().edit().putString("favorites", mapper.writeValueAsString(maps)).apply();
        } catch (IOException e) {
            // When serialization fails, the stored list stays as it was.
            e.printStackTrace();
        }
    }
}
