/*
 * Screen for entering a new loan: it prefills the date field with today's date in dd.MM.yyyy form,
 * lets a date picker replace it, and on the add button checks that the object, debtor and date
 * texts are non-empty before inserting a Loan through DatabaseHandler. After a save it starts
 * Main, shows a confirmation toast and finishes. Otherwise it shows an empty-field toast and stays
 * open. The picker callback overwrites mYear, mMonth and mDay, so a reopened picker starts on the
 * last chosen date.
 */
package com.cyteto.loanmanager;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AddForm extends Activity {

    EditText object;
    Spinner direction;
    Spinner category;
    EditText debtor;
    EditText date = null;
    final Calendar mDate = Calendar.getInstance();
    /**
     * These are read once when the activity object is built, giving today's year, zero-based month
     * and day as the picker's starting values.
     */
    int mYear = mDate.get(Calendar.YEAR);
    int mMonth = mDate.get(Calendar.MONTH);
    int mDay = mDate.get(Calendar.DAY_OF_MONTH);
    /**
     * The initial text and the picker callback share this pattern, so both write a two-digit day,
     * a two-digit month and a four-digit year separated by dots.
     */
    String dateFormat = "dd.MM.yyyy";


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_item);
        final EditText dateText = findViewById(R.id.edate);
        // The Date(year, month, day) constructor counts years from 1900 and months from 0. That is
        // why the year is offset, for example 2000 becomes 100, while mMonth is already zero-based
        // from Calendar.
        Date defaultDate = new Date((mYear-1900), mMonth, mDay);
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.getDefault());
        dateText.setText(sdf.format(defaultDate));

        dateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DatePickerDialog mDatePicker = new DatePickerDialog(AddForm.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        mYear = year;
                        mMonth = monthOfYear;
                        mDay = dayOfMonth;
                        Date chosenDate = new Date((year-1900), monthOfYear, dayOfMonth);
                        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.getDefault());
                        dateText.setText(sdf.format(chosenDate));
                        dateText.setFocusableInTouchMode(true);
                    }
                }, mYear, mMonth, mDay);
                mDatePicker.setTitle(getApplicationContext().getResources().getString(R.string.datepickertitle));
                mDatePicker.show();
            }
        });

        final Button addBtn = findViewById(R.id.addItemBtn);
        addBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Views are looked up again on every click, and only their current texts and
                // spinner positions are used.
                object = findViewById(R.id.eobject);
                debtor = findViewById(R.id.edebtor);
                date = findViewById(R.id.edate);
                category = findViewById(R.id.ecategory);
                direction = findViewById(R.id.edirection);

                // matches("") is true only for a completely empty string, so a field holding only
                // spaces passes. The two spinners are not checked.
                if(!object.getText() .toString().matches("") && !debtor.getText().toString().matches("") && !date.getText().toString().matches("")) {

                    DatabaseHandler db = new DatabaseHandler(getApplicationContext());
                    // The Loan is built without an id, and SQLite assigns one on insert. Category
                    // and direction are saved as spinner positions, which LoanAdapter maps back
                    // through its string arrays.
                    db.addLoan(new Loan(object.getText().toString(), category.getSelectedItemPosition(), direction.getSelectedItemPosition(), debtor.getText().toString(), date.getText().toString()));

                    // Main is started before finish(). The toast uses the application context, not
                    // this activity, so it is not tied to the activity being closed.
                    Intent mainForm = new Intent(AddForm.this, Main.class);
                    startActivity(mainForm);
                    Toast loanAdded = Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.loanadded), Toast.LENGTH_LONG);
                    loanAdded.show();
                    finish();

                } else {
                    Toast errorEmpty = Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.emptyfield), Toast.LENGTH_LONG);
                    errorEmpty.show();
                }
            }
        });

        addBtn.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int otherColor;

                // Every action other than ACTION_UP, including the initial press and finger moves,
                // paints the darker shade.
                if (event.getAction() == MotionEvent.ACTION_UP) {

                    otherColor = Color.parseColor("#FF5722");
                } else {
                    otherColor = FloatingActionButton.darkenColor(Color.parseColor("#FF5722"));
                }

                //darker color while pressed, normal color on release
                addBtn.setBackgroundColor(otherColor);
                // Returning false leaves the event unconsumed, so the click listener still
                // receives the tap.
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        finish();

    }

}
