/*
 * Lets a screen receive a document the user chose to open.
 */
package com.braverex.poly.catclient.activity;

import com.dradato.polydata.data.Document;

public interface DocumentOpener {

    void openDocument(Document document);

}
