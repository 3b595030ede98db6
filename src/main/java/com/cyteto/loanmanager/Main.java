/*
 * Builds the card list from the loan store and sends the user to the add, edit and settings
 * screens. showLoans rebuilds loanList in place on every change: an ad card first unless
 * checkPremium is true, then each stored loan in the order getAllLoans gives, then a hint card
 * only when the store is empty, and last a redraw. deleteLoan rebuilds at once; edits and settings
 * rebuild when their screen returns to onActivityResult.
 */
package com.cyteto.loanmanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's start: the list of loan cards and the add button.
 */
public class Main extends Activity {

    /**
     * Request codes for startActivityForResult; onActivityResult reloads on any SETTINGS result,
     * but on other codes only after RESULT_OK.
     */
    static final int EDIT_LOAN = 1;
    static final int SETTINGS = 2;

    /**
     * showLoans clears and refills this same list rather than replacing it, because loanAdapter is
     * built on it.
     */
    List<LoanInfo> loanList = new ArrayList<LoanInfo>();
    LoanAdapter loanAdapter = new LoanAdapter(loanList);
    // There is no purchase code: premium stays false unless a test sets it.
    boolean premium = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // The list is filled before the adapter is attached, so setAdapter shows it from the first
        // frame.
        showLoans();
        ((RecyclerView) findViewById(R.id.loanList)).setAdapter(loanAdapter);

        findViewById(R.id.addButton).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                startActivity(new Intent(Main.this, AddForm.class));
            }
        });
    }

    //fill the list with an ad card (no premium), every stored loan, or a hint card when there is none
    void showLoans() {

        loanList.clear();
        // The ad card takes position 0, so while ads show, the first loan is card 1.
        if(checkPremium() == false) {

            LoanInfo ad = new LoanInfo();
            ad.isAd = true;
            loanList.add(ad);
        }
        DatabaseHandler db = new DatabaseHandler(this);
        for (Loan loan : db.getAllLoans()) {

            LoanInfo li = new LoanInfo();
            li.key_id = loan.getID();
            li.object = loan.getObject();
            li.category = loan.getCategory();
            li.direction = loan.getDirection();
            li.debtor = loan.getDebtor();
            li.date = loan.getDate();
            loanList.add(li);
        }
        // The store is asked again rather than the loop counted; the hint card keeps a null debtor
        // and key_id 0.
        if(db.getLoansCount() == 0) {

            LoanInfo hint = new LoanInfo();
            hint.object = getResources().getString(R.string.hint);
            loanList.add(hint);
        }
        loanAdapter.notifyDataSetChanged();
    }

    public boolean checkPremium() {

        return premium;
    }

    public void deleteLoan(int id) {

        DatabaseHandler db = new DatabaseHandler(this);
        // The id is turned back into its Loan first, since the handler deletes by record; the
        // rebuild then drops the card.
        db.deleteLoan(db.getLoan(id));
        showLoans();
    }

    public void editLoan(int id, String object, int category, int direction, String debtor, String date) {

        Intent editForm = new Intent(this, EditLoan.class);
        editForm.putExtra("keyid", id);
        editForm.putExtra("object", object);
        // Category and direction go as String extras while the id goes as an int, so each must be
        // read back with the matching getter.
        editForm.putExtra("category", String.valueOf(category));
        editForm.putExtra("direction", String.valueOf(direction));
        editForm.putExtra("debtor", debtor);
        editForm.putExtra("date", date);
        startActivityForResult(editForm, EDIT_LOAN);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        menu.add(R.string.settings);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The menu holds one item, so any selection opens Settings.
        startActivityForResult(new Intent(this, Settings.class), SETTINGS);
        return true;
    }

    //reload after a saved edit, and after settings so the chosen currency shows
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if(resultCode == RESULT_OK || requestCode == SETTINGS) {

            showLoans();
        }
    }
}
