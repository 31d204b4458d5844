/*
 * Runs on its own thread to fetch up to 20 random documents, pick one of them at random, load its
 * full record by id and open it in GalleryImageViewActivity. Both network calls run on this
 * thread. Toasts, dialogs and activity starts are posted to the activity's UI thread with
 * runOnUiThread. A progress indicator covers the loading work and is hidden on both outcomes.
 */
package com.braverex.poly.catclient;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.hetatech.android.core.uiutils.ProgressUtils;
import com.hetatech.android.core.utils.Utils;
import com.braverex.core.App;
import com.braverex.poly.catclient.activity.imageview.GalleryImageViewActivity;
import com.dradato.polydata.data.Document;
import com.dradato.polydata.data.DocumentList;

class RandomDocLoader extends Thread {

	final CatClientSettings settings;
	final Activity activity;
	final boolean finishOnLoad;

	RandomDocLoader(CatClientSettings settings, final Activity activity,
			boolean finishOnLoad) {
		super();
		this.settings = settings;
		this.activity = activity;
		this.finishOnLoad = finishOnLoad;
	}

	@Override
	public void run() {
		ProgressUtils.showProgress(activity, "Loading...");
		final DocumentList docs = App.get().getPolyDataClient()
				.getRandomDocs(null, null, 20);
		// A null or empty result goes to the dialog branch. The size check also keeps nextInt from
		// getting a zero bound.
		if (docs != null && docs.size() != 0) {

			final int random = Utils.random.nextInt(docs.size());
			Document preview = docs.get(random);
			final String id = preview.getId();
			// This is a second request. The random list entry is used only for its id, and the
			// full record comes from getDoc, whose null result is handled on the UI thread.
			final Document doc = App.get().getPolyDataClient().getDoc(id);
			ProgressUtils.hideProgress();
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (doc == null) {
						Toast.makeText(activity, "Failed to get details...",
								Toast.LENGTH_SHORT).show();
					} else {

						Intent intent = new Intent(activity,
								GalleryImageViewActivity.class);
						Bundle bundle = new Bundle();
						bundle.putParcelable("doc", doc);
						bundle.putBoolean("isRandom", true);
						intent.putExtras(bundle);
						activity.startActivity(intent);

						// The gallery is started before this activity finishes. With finishOnLoad
						// set, the calling screen therefore leaves the back stack, and Back from
						// the gallery skips it.
						if (finishOnLoad) {
							activity.finish();
						}
					}
				}
			});
		} else {
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					ProgressUtils.hideProgress();
					// The dialog is not cancelable, so the user must press OK. Its empty listener
					// relies on AlertDialog dismissing the dialog on any button press.
					AlertDialog.Builder dialog = new AlertDialog.Builder(
							activity);
					dialog.setMessage(activity.getString(StringIds.failed_to_load))
							.setCancelable(false)
							.setPositiveButton(activity.getString(StringIds.ok),
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialogInterface,
												int which) {

										}
									});
					dialog.create().show();
				}
			});
		}
	}
}
