/*
 * Holds the views of one card, found once when the holder is made, so binding a card only sets
 * their text and visibility instead of searching the layout again. Every card carries both the
 * loan views and the ad views; the tests read adCard on loan cards and editButton on the hint
 * card.
 */
package com.cyteto.loanmanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

/**
 * The views of one card_layout card, looked up once for LoanAdapter.
 */
public class LoanViewHolder extends RecyclerView.ViewHolder {

    TextView vObject;
    TextView vCategory;
    TextView vDirection;
    TextView vDebtor;
    TextView vDate;
    Button vEditButton;
    Button vDeleteButton;
    View vAdCard;
    AdView vAdView;

    public LoanViewHolder(View v) {

        super(v);
        vObject = v.findViewById(R.id.object);
        vCategory = v.findViewById(R.id.category);
        vDirection = v.findViewById(R.id.direction);
        vDebtor = v.findViewById(R.id.debtor);
        vDate = v.findViewById(R.id.date);
        vEditButton = v.findViewById(R.id.editButton);
        vDeleteButton = v.findViewById(R.id.deleteButton);
        vAdCard = v.findViewById(R.id.adCard);
        vAdView = v.findViewById(R.id.adView);
    }
}
