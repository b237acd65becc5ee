/*
 * Shows the offer list inside MenuActivity. Each time the fragment starts, it fetches the offers
 * and replaces the adapter's contents. A tap on a row sends that Offer to the server to create a
 * transaction, and the URL in the reply is opened with an ACTION_VIEW intent. The list load uses
 * LoadResponseTask rather than the dialog task that the tap uses, and the support button sends an
 * email through BaseFragment.
 */
package com.cydarex.cashcatapp.ui.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cydarex.cashcatapp.R;
import com.cydarex.cashcatapp.data.entities.Offer;
import com.cydarex.cashcatapp.data.entities.response.CreateTransactionResponse;
import com.cydarex.cashcatapp.data.entities.response.OffersResponse;
import com.cydarex.cashcatapp.data.entities.response.Response;
import com.cydarex.cashcatapp.ui.activities.MenuActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;

/**
 * Lists the server's offers. Tapping one starts a transaction for it and opens its link.
 */
public class OfferwallsFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private ArrayAdapter<Offer> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offerwalls, container, false);
        view.findViewById(R.id.contact_support).setOnClickListener(this);
        adapter = new OffersAdapter();
        ListView list = (ListView) view.findViewById(R.id.offers_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loading in onStart refreshes the list each time the user comes back to this screen, for
        // example after visiting an offer's link.
        executeTask(new LoadOffersTask());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast means this fragment must be hosted by MenuActivity; section 0 is the offerwalls
        // entry in its SECTIONS.
        MenuActivity activity = (MenuActivity) getActivity();
        activity.setTitle(R.string.text_offerwalls);
        activity.switchContent(0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.contact_support) {
            sendSupportEmail();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped Offer is the task's only parameter.
        executeTask(new CreateTransactionTask(), adapter.getItem(position));
    }

    private class OffersAdapter extends ArrayAdapter<Offer> {

        /**
         * "0.##" prints at most two decimals and drops trailing zeros, so 150 shows as 150 and
         * 12.5 as 12.5.
         */
        private final DecimalFormat payoutFormat = new DecimalFormat("0.##");

        OffersAdapter() {
            super(getActivity(), R.layout.item_offer);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;
            // A recycled row is reused as it is; every field below is set again, so nothing from
            // its previous offer stays on screen.
            if (row == null) {
                row = LayoutInflater.from(getContext()).inflate(R.layout.item_offer, parent, false);
            }
            Offer offer = getItem(position);
            ((TextView) row.findViewById(R.id.offer_title)).setText(offer.getTitle());
            ((TextView) row.findViewById(R.id.offer_description)).setText(offer.getDescription());
            ((TextView) row.findViewById(R.id.offer_payout)).setText(payoutFormat.format(offer.getCents()));
            // The image is fetched by the shared ImageLoader singleton, which must be initialised
            // before any row is drawn.
            ImageLoader.getInstance().displayImage(offer.getImageUrl(), (ImageView) row.findViewById(R.id.offer_image));
            return row;
        }
    }

    private class LoadOffersTask extends LoadResponseTask {

        protected LoadOffersTask() {
            super(OfferwallsFragment.this);
        }

        @Override
        protected final Response request(Object[] params) {
            return api.getOffers();
        }

        @Override
        protected final void onSuccess(Response result) {
            // Clearing first keeps the repeated loads from onStart from stacking duplicate rows.
            adapter.clear();
            adapter.addAll(((OffersResponse) result).getOffers());
        }
    }

    private class CreateTransactionTask extends LoadResponseWithDialogTask {

        protected CreateTransactionTask() {
            super(OfferwallsFragment.this);
        }

        @Override
        protected final Response request(Object[] params) {
            // Callers must pass an Offer so executeTask builds an Offer[].
            Offer[] offers = (Offer[]) params;
            return api.createTransaction(offers[0]);
        }

        @Override
        protected final void onSuccess(Response result) {
            // offer_link carries the URL to open
            String url = ((CreateTransactionResponse) result).getActionUrl();
            // The link opens in whatever app handles the URL, and this activity stays on the back
            // stack.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
