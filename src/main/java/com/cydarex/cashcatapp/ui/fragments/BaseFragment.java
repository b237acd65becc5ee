/*
 * Base for the app's fragments: it loads preferences in onCreate, wires an optional balance
 * progress bar with its refresh and get-more buttons once the view exists, and redraws the bar
 * from the stored profile on every resume. Server calls run in LoadResponseTask subclasses started
 * through executeTask. Each task does its work in doInBackground, then handleResponse routes the
 * result to onSuccess or to an error dialog, but only while the fragment is resumed.
 * LoadResponseWithDialogTask adds a progress dialog held in the fragment's progressDialog field.
 * UpdateUserBalanceTask reloads the profile, spins the refresh button meanwhile and then redraws
 * the bar.
 */
package com.cydarex.cashcatapp.ui.fragments;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ShareCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.actionbarsherlock.app.SherlockFragment;
import com.andreabaccega.widget.FormEditText;
import com.cydarex.cashcatapp.R;
import com.cydarex.cashcatapp.data.entities.UserProfile;
import com.cydarex.cashcatapp.data.entities.response.ProfileResponse;
import com.cydarex.cashcatapp.data.entities.response.Response;
import com.cydarex.cashcatapp.data.preferences.PreferenceHelper;
import com.cydarex.cashcatapp.serverside.ApiManager;
import com.cydarex.cashcatapp.ui.activities.SignInActivity;
import com.cydarex.cashcatapp.ui.views.CustomProgressBar;
import com.cydarex.cashcatapp.util.DialogManager;
import com.cydarex.cashcatapp.util.IntentUtils;

public class BaseFragment extends SherlockFragment implements View.OnClickListener {

    private CustomProgressBar progressBar;
    /**
     * Package-visible so UpdateUserBalanceTask can start and clear its spin animation; it stays
     * null when the layout has no progress bar or no refresh button.
     */
    View refreshButton;
    /**
     * Set in onCreate, so it is null before that; the tasks read and write the stored profile
     * through it.
     */
    protected PreferenceHelper preferences;
    /** The progress dialog of a running LoadResponseWithDialogTask, closed at the latest in onDestroy. */
    private Dialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = PreferenceHelper.create(getActivity());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View fragmentView = getView();
        if (fragmentView != null) {
            View pb = fragmentView.findViewById(R.id.main_progress_bar);
            // Only layouts containing main_progress_bar get the refresh and get-more buttons
            // wired; in other fragments progressBar stays null and updateProgress does nothing.
            if (pb != null) {
                progressBar = (CustomProgressBar) pb;
                refreshButton = fragmentView.findViewById(R.id.progress_refresh);
                if (refreshButton != null) {
                    refreshButton.setOnClickListener(this);
                }
                View button = fragmentView.findViewById(R.id.get_more_cnp);
                if (button != null) {
                    button.setOnClickListener(this);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redrawing on each resume makes a balance saved by another screen's task show up when the
        // user returns here.
        updateProgress();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected final void updateProgress() {
        if (progressBar != null) {
            UserProfile profile = preferences.getUserProfile();
            double casnips = profile.getCasnips();
            // The double balance is truncated toward zero, so 12.9 is shown as 12.
            progressBar.setProgress((int) casnips);
            progressBar.invalidate();
        }
    }

    @Override
    public void onClick(View v) {
        // Subclasses handle their own ids first and pass the rest here, so these two buttons work
        // in any fragment whose layout has the progress bar.
        switch (v.getId()) {
        case R.id.get_more_cnp:
            showFragment(new OfferwallsFragment());
            break;
        case R.id.progress_refresh:
            executeTask(new UpdateUserBalanceTask(this));
            break;
        }
    }

    protected final void sendSupportEmail() {
        String userId = preferences.getUserProfile().getUserId();
        // The user id is passed as the format argument of the subject string resource.
        String subj = getString(R.string.support_title_mailto, userId);
        ShareCompat.IntentBuilder.from(getActivity()).addEmailTo("support@app.example").setSubject(subj)
                .setType("message/rfc822").setChooserTitle(R.string.chooser_mailto).startChooser();
    }

    /**
     * Validates every field so each one shows its error.
     */
    protected static boolean testValidity(FormEditText... edits) {
        boolean valid = true;
        for (FormEditText edit : edits) {
            // testValidity is called before the && so it still runs for every field after one has
            // failed; with two invalid fields, both show their errors and the result is false.
            valid = edit.testValidity() && valid;
        }
        return valid;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected static <T> void executeTask(AsyncTask<T, ?, ?> task, T... params) {
        // run tasks in parallel where the platform allows it
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Without the executor, execute() on these platforms queues all tasks on one serial
            // thread, so a balance refresh would wait behind any running save.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        } else {
            task.execute(params);
        }
    }

    protected <F extends BaseFragment> void showFragment(F fragment) {
        // Adding to the back stack lets Back return to the replaced fragment; each call pushes a
        // new entry, so opening the same screen twice stacks two copies.
        getFragmentManager().beginTransaction().replace(R.id.main_container, fragment).addToBackStack(null).commit();
    }

    @Override
    public void startActivity(Intent intent) {
        // Intents that no installed activity can handle are dropped without any message; this also
        // covers the sign-in intents the tasks start through fragment.startActivity.
        if (IntentUtils.isIntentAvailable(getActivity(), intent)) {
            super.startActivity(intent);
        }
    }

    /**
     * Base of the server tasks: a subclass overrides request, which runs on the background thread,
     * and onSuccess, which runs on the UI thread for response code 0. The task holds a strong
     * reference to the fragment and uses its preferences and activity.
     */
    protected abstract static class LoadResponseTask<Params, Progress> extends AsyncTask<Params, Progress, Response> {

        final BaseFragment fragment;
        private Params[] params;
        private final DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (fragment.getActivity() != null) {
                    fragment.getActivity().finish();
                }
            }
        };

        private final DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (fragment.getActivity() != null) {
                    fragment.getActivity().finish();
                }
            }
        };

        protected final ApiManager api = new ApiManager();

        public LoadResponseTask(BaseFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * The default records the parameters and returns null, and a null result makes
         * handleResponse show nothing; each subclass in these files overrides it.
         */
        protected Response request(Params... params) {
            this.params = params;
            return null;
        }

        @Override
        protected Response doInBackground(Params... params) {
            return request(params);
        }

        @Override
        protected void onPostExecute(Response result) {
            // Routing through handleResponse lets subclasses wrap the result handling, such as
            // dismissing a dialog or clearing an animation, without overriding onPostExecute.
            handleResponse(result);
        }

        protected void handleResponse(Response result) {
            super.onPostExecute(result);
            // Results that arrive while the fragment is paused or destroyed are dropped: no
            // success handling and no error dialog.
            if (fragment.isResumed() && result != null) {
                switch (result.getResponseCode()) {
                case 0:
                    onSuccess(result);
                    break;

                default:
                    switch (result.getResponseCode()) {
                    // Code 5 shows the error dialog with a button listener that opens
                    // SignInActivity; any other non-zero code shows the plain error dialog.
                    case 5:
                        // sends the user back to sign in
                        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(fragment.getActivity(), SignInActivity.class);
                                fragment.startActivity(intent);
                            }
                        };
                        DialogManager.showErrorDialog(fragment.getActivity(), result, listener);
                        break;

                    default:
                        DialogManager.showErrorDialog(fragment.getActivity(), result);
                        break;
                    }
                    break;
                }
            }
        }

        protected abstract void onSuccess(Response result);
    }

    protected abstract static class LoadResponseWithDialogTask<Params, Progress> extends
            LoadResponseTask<Params, Progress> {

        protected LoadResponseWithDialogTask(BaseFragment fragment) {
            super(fragment);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // When the fragment isn't resumed no dialog opens, and the field keeps whatever dialog
            // it held before.
            if (fragment.isResumed()) {
                fragment.progressDialog = DialogManager.showProgressDialog(fragment.getActivity());
            }
        }

        @Override
        protected void handleResponse(Response result) {
            // Dismissed before delegating, so the progress dialog is gone before any success or
            // error dialog opens, also when the fragment is paused. Once the fragment is
            // destroyed, onDestroy has closed it already.
            Dialog progressDialog = fragment.progressDialog;
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            super.handleResponse(result);
        }
    }

    /**
     * Raw type, so request takes Object[]; the parameters are ignored, which is why onClick starts
     * it with none.
     */
    protected static class UpdateUserBalanceTask extends LoadResponseTask {

        protected UpdateUserBalanceTask(BaseFragment fragment) {
            super(fragment);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (fragment.refreshButton != null) {
                // A full turn around the view's centre, lasting one second and repeated until
                // handleResponse clears it.
                RotateAnimation animation = new RotateAnimation(0F, 360F, Animation.RELATIVE_TO_SELF, 0.5F,
                        Animation.RELATIVE_TO_SELF, 0.5F);
                animation.setRepeatCount(Animation.INFINITE);
                animation.setDuration(1000);
                fragment.refreshButton.startAnimation(animation);
            }
        }

        @Override
        protected final Response request(Object[] params) {
            Response response = api.getProfile();
            // Only a successful response is cast to ProfileResponse and saved, so the redraw in
            // onSuccess reads the new balance from preferences.
            if (response.isSuccesfull()) {
                ProfileResponse pr = (ProfileResponse) response;
                UserProfile profile = pr.getProfile();
                fragment.preferences.saveUserProfile(profile);
            }
            return response;
        }

        @Override
        protected final void handleResponse(Response result) {
            // The animation is cleared after super on any result, including null, and whether or
            // not the fragment is resumed.
            super.handleResponse(result);
            if (fragment.refreshButton != null) {
                fragment.refreshButton.clearAnimation();
            }
        }

        @Override
        protected final void onSuccess(Response result) {
            fragment.updateProgress();
        }
    }
}
