/*
 * Screen for changing an existing loan. It reads the loan's id, object, category, direction,
 * debtor and date from the launching Intent and fills the form with them. On save it applies the
 * same empty-text check as AddForm and then calls DatabaseHandler.updateLoan with the original id.
 * A successful save sets RESULT_OK, shows a toast and finishes, while an empty field only shows a
 * toast. The date picker writes back into the date field and into mYear, mMonth and mDay.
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

public class EditLoan extends Activity {

    EditText object;
    Spinner direction;
    Spinner category;
    EditText debtor;
    EditText date = null;
    String dateFormat = "dd.MM.yyyy";
    final Calendar mDate = Calendar.getInstance();
    int mYear = mDate.get(Calendar.YEAR);
    int mMonth = mDate.get(Calendar.MONTH);
    int mDay = mDate.get(Calendar.DAY_OF_MONTH);

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_loan);

        //obtain values from mainactivity
        Intent myIntent = getIntent();
        // A missing keyid yields 0, and the update would then touch only a row whose id is 0, so
        // the launcher has to pass the loan's real id.
        final int iKeyId=myIntent.getIntExtra("keyid", 0);
        final String iObject = myIntent.getStringExtra("object");
        // Category and direction arrive as strings and are parsed below. The launcher must send
        // them as decimal digits, because Integer.parseInt throws NumberFormatException for null
        // or non-numeric text.
        final String iCategory = myIntent.getStringExtra("category");
        final String iDirection = myIntent.getStringExtra("direction");
        final String iDebtor = myIntent.getStringExtra("debtor");
        final String iDate = myIntent.getStringExtra("date");

        final EditText dateText = findViewById(R.id.editdate);
        final EditText objectText = findViewById(R.id.editobject);
        final Spinner categorySpinner = findViewById(R.id.editcategory);
        final Spinner directionSpinner = findViewById(R.id.editdirection);
        final EditText debtorText = findViewById(R.id.editdebtor);

        objectText.setText(iObject);
        // Spinner positions are restored from the stored numbers, which were saved from
        // getSelectedItemPosition. For example, "1" selects the second entry.
        categorySpinner.setSelection(Integer.parseInt(iCategory));
        debtorText.setText(iDebtor);
        directionSpinner.setSelection(Integer.parseInt(iDirection));
        // The picker still opens on today, not on the loan's saved date, because mYear, mMonth and
        // mDay start from the current date.
        // The saved date text is shown as is, keeping the dd.MM.yyyy form written by the picker.
        dateText.setText(iDate);

        dateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog mDatePicker = new DatePickerDialog(EditLoan.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        mYear = year;
                        mMonth = monthOfYear;
                        mDay = dayOfMonth;
                        // Date counts years from 1900 and months from 0, the same as DatePicker's
                        // monthOfYear, so only the year needs an offset.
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
        final Button saveBtn = findViewById(R.id.saveItemBtn);
        saveBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The views are fetched again on each click, so the values saved are whatever the
                // form shows at that moment.
                object = findViewById(R.id.editobject);
                debtor = findViewById(R.id.editdebtor);
                date = findViewById(R.id.editdate);
                category = findViewById(R.id.editcategory);
                direction = findViewById(R.id.editdirection);

                // As in AddForm, only a completely empty text fails this check, and text made of
                // spaces counts as filled.
                if(!object.getText() .toString().matches("") && !debtor.getText().toString().matches("") && !date.getText().toString().matches("")) {

                    //update item by key id
                    DatabaseHandler db = new DatabaseHandler(getApplicationContext());
                    // Passing iKeyId makes updateLoan rewrite that existing row instead of adding
                    // a new one. The other values come from the form as it is now.
                    db.updateLoan(new Loan(iKeyId, object.getText().toString(), category.getSelectedItemPosition(), direction.getSelectedItemPosition(), debtor.getText().toString(), date.getText().toString()));

                    // The result Intent carries no extras, so RESULT_OK is the only signal the
                    // launching activity gets that a save happened.
                    Intent returnIntent = new Intent();
                    setResult(Activity.RESULT_OK,returnIntent);

                    Toast editSaved = Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.editsaved), Toast.LENGTH_LONG);
                    editSaved.show();
                    finish();
                } else {
                    Toast errorEmpty = Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.emptyfield), Toast.LENGTH_LONG);
                    errorEmpty.show();
                }
            }
        });

        saveBtn.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int otherColor;

                // ACTION_UP restores the base colour, and every other action, such as the press or
                // a move, paints the darker shade.
                if (event.getAction() == MotionEvent.ACTION_UP) {

                    otherColor = Color.parseColor("#FF5722");
                } else {
                    otherColor = FloatingActionButton.darkenColor(Color.parseColor("#FF5722"));
                }

                //darker color while pressed, normal color on release
                saveBtn.setBackgroundColor(otherColor);
                // Returning false lets the click listener still handle the tap.
                return false;
            }
        });

    }

    @Override
    public void onDestroy() {

        super.onDestroy();

    }
}
