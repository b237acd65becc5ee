/*
 * Builds the app's standard dialogs: an indeterminate progress dialog that the caller keeps and
 * dismisses, one-button message and error dialogs, and an update prompt that sends the user to the
 * app's store page. Each needs an Activity, because each dialog is shown in that activity's
 * window.
 */
package com.cydarex.cashcatapp.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.cydarex.cashcatapp.R;
import com.cydarex.cashcatapp.data.entities.response.Response;

public class DialogManager {
	public static Dialog showProgressDialog(Activity activity) {
		// The final true makes the progress indeterminate; the returned Dialog is how the caller
		// closes it.
		return ProgressDialog.show(activity, null, activity.getString(R.string.text_loading), true);
	}

	public static void showMessageDialog(Activity activity, int messageId) {
		showMessageDialog(activity, messageId, null);
	}

	/**
	 * The listener, if any, runs when the OK button is pressed.
	 */
	public static void showMessageDialog(Activity activity, int messageId, DialogInterface.OnClickListener listener) {
		// With a null listener, the OK button only dismisses the dialog.
		new AlertDialog.Builder(activity).setMessage(messageId).setPositiveButton(android.R.string.ok, listener).show();
	}

	public static void showErrorDialog(Activity activity, Response response) {
		showErrorDialog(activity, response, null);
	}

	/**
	 * Shows the server's message of the reply.
	 */
	public static void showErrorDialog(Activity activity, Response response, DialogInterface.OnClickListener listener) {
		// The message is whatever text the Response carries, for example the text passed to
		// createApiError.
		new AlertDialog.Builder(activity).setTitle(R.string.text_error).setMessage(response.getResponseMessage())
				.setPositiveButton(android.R.string.ok, listener).show();
	}

	/**
	 * The button opens the app's page in a store, where one is installed.
	 */
	public static void showUpdateDialog(final Activity activity) {
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=" + activity.getPackageName()));
				// Without an app for market: links, pressing the button does nothing beyond
				// closing the dialog.
				if (IntentUtils.isIntentAvailable(activity, intent)) {
					activity.startActivity(intent);
				}
			}
		};
		new AlertDialog.Builder(activity).setMessage(R.string.text_update_required)
				.setPositiveButton(R.string.text_update, listener).show();
	}
}
