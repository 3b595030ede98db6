package com.cyteto.loanmanager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

/**
 * Binds LoanInfo items to cards; an item is an ad card, a hint card with a null debtor, or a real
 * loan.
 */
public class LoanAdapter extends RecyclerView.Adapter<LoanViewHolder> {

    private List<LoanInfo> loanList;
    private Context context;
    private Context mContext;
    private SharedPreferences sharedPrefs;
    private int currentapiVersion = Build.VERSION.SDK_INT;

    public LoanAdapter(List<LoanInfo> loanList) {

        this.loanList = loanList;
    }

    @Override
    public LoanViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // The application context is used for resources and preferences; mContext keeps the
        // Activity for dialogs and casts to Main.
        context = viewGroup.getContext().getApplicationContext();
        mContext = viewGroup.getContext();

        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);

        View itemView = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.card_layout, viewGroup, false);

        return new LoanViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(LoanViewHolder loanViewHolder, int i) {

        //get values from loan list and store them in variables used later
        final LoanInfo li = loanList.get(i);
        final int loanId = li.key_id;
        final String loanObject = li.object;
        final int loanCategory = li.category;
        final int loanDirection = li.direction;
        final String loanDebtor = li.debtor;
        final String loanDate = li.date;

        //category and direction are stored as numbers
        //these arrays map them to readable text in the user's language
        final String[] categoryArray = context.getResources().getStringArray(R.array.category_arrays);
        final String[] directionArray = context.getResources().getStringArray(R.array.direction_arrays);

        //default edit and delete icons
        Drawable drEdit = context.getResources().getDrawable(R.drawable.edit);
        Drawable drDelete = context.getResources().getDrawable(R.drawable.delete);

        //label for the debtor line; replaced when the loan is a debt
        String debtor = context.getResources().getString(R.string.debtor);

        //if card is ad, clear its texts and hide buttons
        final boolean isAd = li.isAd;
        // Ad cards clear every text field because recycled holders may still show a previous loan.
        if(isAd) {

            //remove background color and add ad view
            loanViewHolder.vObject.setBackgroundColor(Color.parseColor("#FFFFFF"));
            loanViewHolder.vObject.setText("");
            loanViewHolder.vCategory.setText("");
            loanViewHolder.vDirection.setText("");
            loanViewHolder.vDebtor.setText("");
            loanViewHolder.vDate.setText("");
            loanViewHolder.vDeleteButton.setVisibility(View.INVISIBLE);
            loanViewHolder.vEditButton.setVisibility(View.INVISIBLE);
            //if there is android 5 or later - disable elevation
            if(currentapiVersion >= android.os.Build.VERSION_CODES.LOLLIPOP){
                loanViewHolder.vObject.setElevation(0);
                loanViewHolder.vCategory.setElevation(0);
                loanViewHolder.vDirection.setElevation(0);
                loanViewHolder.vDebtor.setElevation(0);
                loanViewHolder.vDate.setElevation(0);
            }

            //check is boolean premium is true or false
            //if premium is false and isAd is true, show ad
            if(((Main) mContext).checkPremium() == false) {

                loanViewHolder.vAdCard.setVisibility(View.VISIBLE);
                AdView adView = loanViewHolder.vAdView;
                AdRequest adRequest = new AdRequest.Builder().build();
                // A new ad request is sent each time an ad card is bound, including on rebinds
                // after scrolling.
                adView.loadAd(adRequest);
            }
        } else {

            //if isAd is false - it is normal loan card
            //paint card header with first color, edit and delete buttons
            loanViewHolder.vObject.setBackgroundColor(Color.parseColor("#FF5722"));
            loanViewHolder.vEditButton.setCompoundDrawablesWithIntrinsicBounds(drEdit, null, null, null);
            loanViewHolder.vDeleteButton.setCompoundDrawablesWithIntrinsicBounds(drDelete, null, null, null);
            loanViewHolder.vEditButton.setTextColor(Color.parseColor("#FF5722"));
            loanViewHolder.vDeleteButton.setTextColor(Color.parseColor("#FF5722"));
            loanViewHolder.vDeleteButton.setVisibility(View.VISIBLE);
            loanViewHolder.vEditButton.setVisibility(View.VISIBLE);
            //if there is android 5 or later - enable elevation
            if(currentapiVersion >= android.os.Build.VERSION_CODES.LOLLIPOP){
                loanViewHolder.vObject.setElevation(4);
                loanViewHolder.vCategory.setElevation(2);
                loanViewHolder.vDirection.setElevation(2);
                loanViewHolder.vDebtor.setElevation(2);
                loanViewHolder.vDate.setElevation(2);
            }

            //if it is no premium - hide ad
            if(((Main) mContext).checkPremium() == false) {

                loanViewHolder.vAdCard.setVisibility(View.INVISIBLE);
                // Disabling the ad card keeps the hidden view from reacting to taps.
                loanViewHolder.vAdCard.setEnabled(false);
            }

            //if it is debt loan (debtor or debt) overwrite values
            //overwrite debtor text to debt/debtor, Overwrite color of card (header, edit and button), Overwrite icons
            if (loanDebtor != null && loanDirection == 1) {

                //direction == 1 is debt. == 0 is debtor
                //overwrite card edit and button icons
                drEdit = context.getResources().getDrawable(R.drawable.edit_inverted);
                drDelete = context.getResources().getDrawable(R.drawable.delete_inverted);
                loanViewHolder.vObject.setBackgroundColor(Color.parseColor("#00A8DD"));
                loanViewHolder.vEditButton.setCompoundDrawablesWithIntrinsicBounds(drEdit, null, null, null);
                loanViewHolder.vDeleteButton.setCompoundDrawablesWithIntrinsicBounds(drDelete, null, null, null);
                loanViewHolder.vEditButton.setTextColor(Color.parseColor("#00A8DD"));
                loanViewHolder.vDeleteButton.setTextColor(Color.parseColor("#00A8DD"));
                debtor = context.getResources().getString(R.string.debtto);
            }
            //if loan debtor is null this is not a loan but a hint card
            if (loanDebtor == null) {
                loanViewHolder.vObject.setText(li.object);
                loanViewHolder.vCategory.setText("");
                loanViewHolder.vDirection.setText("");
                loanViewHolder.vDebtor.setText("");
                loanViewHolder.vDate.setText("");
            } else {

                //if category is currency adds value of preferable currency to the object name
                if (loanCategory == 0) {

                    loanViewHolder.vObject.setText(li.object + " " + sharedPrefs.getString("prefCurrency", "EUR"));
                } else {

                    loanViewHolder.vObject.setText(li.object);
                }
                loanViewHolder.vCategory.setText(context.getResources().getString(R.string.category) + ": " + categoryArray[li.category]);
                loanViewHolder.vDirection.setText(context.getResources().getString(R.string.direction) + ": " + directionArray[li.direction]);
                loanViewHolder.vDebtor.setText(debtor + ": " + li.debtor);
                loanViewHolder.vDate.setText(context.getResources().getString(R.string.date) + ": " + li.date);
            }

            //if card loan.debtor is null this is not a real card, only "tutorial" card. so there is no edit and delete button
            if(loanDebtor == null) {

                loanViewHolder.vEditButton.setVisibility(View.INVISIBLE);
                loanViewHolder.vDeleteButton.setVisibility(View.INVISIBLE);
            } else {

                //if api version is 21 (android 5) or newer - add ripple effect to both buttons
                if(currentapiVersion >= android.os.Build.VERSION_CODES.LOLLIPOP) {

                    // The default ripple is set first and then replaced for debt cards, so a
                    // recycled holder never keeps the inverted one.
                    loanViewHolder.vDeleteButton.setBackground(mContext.getResources().getDrawable(R.drawable.ripple));
                    loanViewHolder.vEditButton.setBackground(mContext.getResources().getDrawable(R.drawable.ripple));
                    if(loanDebtor != null && loanDirection == 1) {

                        loanViewHolder.vDeleteButton.setBackground(mContext.getResources().getDrawable(R.drawable.ripple_inverted));
                        loanViewHolder.vEditButton.setBackground(mContext.getResources().getDrawable(R.drawable.ripple_inverted));
                    }
                }

                //on delete button click
                loanViewHolder.vDeleteButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        //create AlertDialog builder
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                        alertDialog.setMessage(context.getResources().getString(R.string.deleteConfirm));
                        //click yes button listener
                        alertDialog.setPositiveButton(context.getResources().getString(R.string.yes),
                                new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog,int which) {

                                        ((Main) mContext).deleteLoan(loanId);
                                    }
                                });

                        //click no button option
                        alertDialog.setNegativeButton(context.getResources().getString(R.string.no),
                                new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int which) {

                                        // Cancelling only closes the dialog and shows a toast;
                                        // nothing is deleted.
                                        dialog.cancel();
                                        Toast canceled = Toast.makeText(mContext, context.getResources().getString(R.string.canceled), Toast.LENGTH_LONG);
                                        canceled.show();
                                    }
                                });

                        //show alert dialog
                        AlertDialog dialog =alertDialog.create();
                        dialog.show();
                    }
                });
                //on edit button click
                loanViewHolder.vEditButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        ((Main) mContext).editLoan(loanId, loanObject, loanCategory, loanDirection, loanDebtor, loanDate);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {

        // The count includes ad and hint cards, not only real loans.
        return loanList.size();
    }
}
