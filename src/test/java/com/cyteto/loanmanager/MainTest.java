/*
 * Drives the app from Main under Robolectric as a user would: loans are written straight into
 * DatabaseHandler, Main is started, then buttons, forms and dialogs are worked and the cards'
 * texts, colours and visibility read back. Started screens are caught as intents and built by hand
 * from them, and results are handed back with receiveResult. With premium false, card 0 is always
 * the ad, so the first stored loan is card 1.
 */
package com.cyteto.loanmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Each job of the app, tried from Main as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    private Main start() {

        // setup runs create, start and resume, so onCreate has already filled the list and
        // attached the adapter.
        return Robolectric.buildActivity(Main.class).setup().get();
    }

    private static View card(Main main, int position) {

        // The list's only child is the vertical layout the RecyclerView stub fills with one view
        // per item, so position equals the index in Main.loanList.
        return ((ViewGroup) ((ViewGroup) main.findViewById(R.id.loanList)).getChildAt(0)).getChildAt(position);
    }

    private static int cards(Main main) {

        return ((ViewGroup) ((ViewGroup) main.findViewById(R.id.loanList)).getChildAt(0)).getChildCount();
    }

    private static String text(View card, int id) {

        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /**
     * Stored before start, a loan shows in Main's first showLoans.
     */
    private static void store(Loan loan) {

        new DatabaseHandler(RuntimeEnvironment.getApplication()).addLoan(loan);
    }

    /**
     * Only the two text fields change; spinners and the date keep what the form put there.
     */
    private static void fill(Activity form, int object, int debtor, String objectText, String debtorText) {

        ((EditText) form.findViewById(object)).setText(objectText);
        ((EditText) form.findViewById(debtor)).setText(debtorText);
    }

    @Test
    public void emptyListShowsTheHintAndAnAd() {

        Main main = start();

        // An empty store gives two cards: the ad at 0 and the hint at 1.
        assertEquals(2, cards(main));
        assertEquals(View.VISIBLE, card(main, 0).findViewById(R.id.adCard).getVisibility());
        // The text "Ad" comes from the AdView stub's loadAd, so this also shows the ad card asked
        // for an ad.
        assertEquals("Ad", text(card(main, 0), R.id.adView));
        assertEquals(main.getString(R.string.hint), text(card(main, 1), R.id.object));
        assertEquals(View.INVISIBLE, card(main, 1).findViewById(R.id.editButton).getVisibility());

        // With premium on, showLoans drops the ad card and leaves only the hint.
        main.premium = true;
        main.showLoans();
        assertEquals(1, cards(main));
    }

    @Test
    public void loansShowAsCards() {

        store(new Loan("100", 0, 0, "Anna", "05.03.2024"));
        store(new Loan("Book", 1, 1, "Ben", "06.03.2024"));
        Main main = start();

        assertEquals(3, cards(main));
        View money = card(main, 1);
        // Money loans get the currency after the object; EUR is what shows while none has been
        // chosen.
        assertEquals("100 EUR", text(money, R.id.object));
        assertEquals("Category: Money", text(money, R.id.category));
        assertEquals("Direction: Lent", text(money, R.id.direction));
        assertEquals("Debtor: Anna", text(money, R.id.debtor));
        assertEquals("Date: 05.03.2024", text(money, R.id.date));
        assertEquals(Color.parseColor("#FF5722"), ((ColorDrawable) money.findViewById(R.id.object).getBackground()).getColor());
        assertEquals(View.INVISIBLE, money.findViewById(R.id.adCard).getVisibility());

        View debt = card(main, 2);
        assertEquals("Book", text(debt, R.id.object));
        assertEquals("Direction: Borrowed", text(debt, R.id.direction));
        // Direction 1 turns the debtor label from "Debtor:" into "Debt to:".
        assertEquals("Debt to: Ben", text(debt, R.id.debtor));
        assertEquals(Color.parseColor("#00A8DD"), ((ColorDrawable) debt.findViewById(R.id.object).getBackground()).getColor());

        // a holder that showed a loan, reused for the hint card, keeps none of the loan's details
        LoanInfo hint = new LoanInfo();
        hint.object = main.getString(R.string.hint);
        main.loanList.add(hint);
        // The book card's view is wrapped in a new holder and bound to position 3, the hint just
        // appended, as a reused holder would be.
        main.loanAdapter.onBindViewHolder(new LoanViewHolder(debt), 3);
        assertEquals(main.getString(R.string.hint), text(debt, R.id.object));
        for (int id : new int[] {R.id.category, R.id.direction, R.id.debtor, R.id.date}) {
            assertEquals("", text(debt, id));
        }
    }

    @Test
    public void addFormStoresTheLoanAndOpensMain() {

        Main main = start();
        main.findViewById(R.id.addButton).performClick();
        Intent addIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(AddForm.class.getName(), addIntent.getComponent().getClassName());
        AddForm form = Robolectric.buildActivity(AddForm.class, addIntent).setup().get();

        String today = new SimpleDateFormat("dd.MM.yyyy").format(new Date());
        assertEquals(today, ((EditText) form.findViewById(R.id.edate)).getText().toString());
        fill(form, R.id.eobject, R.id.edebtor, "Drill", "Carl");
        ((Spinner) form.findViewById(R.id.ecategory)).setSelection(1);
        ((Spinner) form.findViewById(R.id.edirection)).setSelection(1);
        // Selection 1 on both spinners makes a non-money, borrowed loan, so its card shows no
        // currency and "Debt to:".
        form.findViewById(R.id.addItemBtn).performClick();

        assertEquals("Loan added", ShadowToast.getTextOfLatestToast());
        // After saving, AddForm starts Main anew instead of returning a result, so a fresh Main is
        // built from that intent; its two cards are the ad and the new loan.
        Intent mainIntent = shadowOf(form).getNextStartedActivity();
        Main shown = Robolectric.buildActivity(Main.class, mainIntent).setup().get();
        assertEquals(2, cards(shown));
        assertEquals("Drill", text(card(shown, 1), R.id.object));
        assertEquals("Debt to: Carl", text(card(shown, 1), R.id.debtor));
        assertEquals("Date: " + today, text(card(shown, 1), R.id.date));
    }

    @Test
    public void addFormRefusesAnEmptyField() {

        AddForm form = Robolectric.buildActivity(AddForm.class).setup().get();
        // One empty field, here the debtor, is enough to refuse the form.
        fill(form, R.id.eobject, R.id.edebtor, "Drill", "");
        form.findViewById(R.id.addItemBtn).performClick();

        assertEquals("Please fill in every field", ShadowToast.getTextOfLatestToast());
        assertEquals(0, new DatabaseHandler(form).getLoansCount());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void datePickerWritesTheChosenDate() {

        AddForm form = Robolectric.buildActivity(AddForm.class).setup().get();
        form.findViewById(R.id.edate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 2 is March, written as 05.03.2024.
        picker.updateDate(2024, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted to the main looper, so the picker's listener has written
        // the field before the check.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("05.03.2024", ((EditText) form.findViewById(R.id.edate)).getText().toString());
    }

    @Test
    public void buttonDarkensWhilePressed() {

        AddForm form = Robolectric.buildActivity(AddForm.class).setup().get();
        View add = form.findViewById(R.id.addItemBtn);
        long now = SystemClock.uptimeMillis();
        // ACTION_DOWN sets the pressed state and so the darker colour; ACTION_UP clears it and
        // brings the plain colour back.
        add.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        int pressed = ((ColorDrawable) add.getBackground()).getColor();
        add.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));

        // #FF5722 is 255, 87, 34 at full brightness; scaling the HSV value by 0.8 scales each
        // channel: 204, 69.6 rounded to 70, 27.2 rounded to 27, that is CC, 46, 1B.
        assertEquals(Color.rgb(0xCC, 0x46, 0x1B), pressed);
        assertEquals(Color.parseColor("#FF5722"), ((ColorDrawable) add.getBackground()).getColor());
    }

    private EditLoan editFirstLoan(Main main) {

        // Card 1 is the first stored loan, just after the ad; its edit button starts EditLoan for
        // a result, and that intent builds the form.
        card(main, 1).findViewById(R.id.editButton).performClick();
        Intent editIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(EditLoan.class, editIntent).setup().get();
    }

    @Test
    public void editSavesTheChangeAndMainShowsIt() {

        store(new Loan("100", 0, 0, "Anna", "05.03.2024"));
        store(new Loan("Book", 1, 1, "Ben", "06.03.2024"));
        Main main = start();
        EditLoan edit = editFirstLoan(main);

        assertEquals("Anna", ((EditText) edit.findViewById(R.id.editdebtor)).getText().toString());
        // The money loan's category 0, sent as a string, comes back as spinner position 0.
        assertEquals(0, ((Spinner) edit.findViewById(R.id.editcategory)).getSelectedItemPosition());
        fill(edit, R.id.editobject, R.id.editdebtor, "150", "Anna");
        ((Spinner) edit.findViewById(R.id.editdirection)).setSelection(1);
        // Direction becomes 1, so the label turns to "Debt to:" while the currency stays, category
        // still being 0.
        edit.findViewById(R.id.saveItemBtn).performClick();

        assertEquals("Edit saved", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // Hands RESULT_OK to Main's onActivityResult, which rebuilds the list; the book keeps card
        // 2, so the edit changed the record in place.
        shadowOf(main).receiveResult(shadowOf(main).peekNextStartedActivity(), Activity.RESULT_OK, null);
        assertEquals("150 EUR", text(card(main, 1), R.id.object));
        assertEquals("Debt to: Anna", text(card(main, 1), R.id.debtor));
        assertEquals("Book", text(card(main, 2), R.id.object));
    }

    @Test
    public void editRefusesAnEmptyField() {

        store(new Loan("100", 0, 0, "Anna", "05.03.2024"));
        EditLoan edit = editFirstLoan(start());
        fill(edit, R.id.editobject, R.id.editdebtor, "", "Anna");
        edit.findViewById(R.id.saveItemBtn).performClick();

        assertEquals("Please fill in every field", ShadowToast.getTextOfLatestToast());
        assertEquals("100", new DatabaseHandler(edit).getAllLoans().get(0).getObject());
    }

    @Test
    public void deleteAsksAndRemovesOnlyOnYes() {

        store(new Loan("100", 0, 0, "Anna", "05.03.2024"));
        store(new Loan("Book", 1, 1, "Ben", "06.03.2024"));
        Main main = start();

        card(main, 1).findViewById(R.id.deleteButton).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button only cancels: a toast, and the three cards, ad and two loans, stay.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Canceled", ShadowToast.getTextOfLatestToast());
        assertEquals(3, cards(main));

        card(main, 1).findViewById(R.id.deleteButton).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Yes removes the first loan from store and list, so the book moves up to card 1.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, cards(main));
        assertEquals("Book", text(card(main, 1), R.id.object));
        assertEquals(1, new DatabaseHandler(main).getLoansCount());
    }

    @Test
    public void chosenCurrencyShowsAfterMoneyLoans() {

        store(new Loan("100", 0, 0, "Anna", "05.03.2024"));
        // The book is category 1 but direction 0 and gets no suffix, so the currency follows
        // category 0 alone.
        store(new Loan("Book", 1, 0, "Ben", "06.03.2024"));
        Main main = start();
        assertEquals("100 EUR", text(card(main, 1), R.id.object));

        RoboMenu menu = new RoboMenu(main);
        main.onCreateOptionsMenu(menu);
        main.onOptionsItemSelected(menu.getItem(0));
        Intent settingsIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        Settings settings = Robolectric.buildActivity(Settings.class, settingsIntent).setup().get();
        ((EditTextPreference) settings.findPreference("prefCurrency")).setText("USD");
        // Even a RESULT_CANCELED from Settings makes Main reload, so the new currency shows.
        shadowOf(main).receiveResult(settingsIntent, Activity.RESULT_CANCELED, null);

        assertEquals("100 USD", text(card(main, 1), R.id.object));
        assertEquals("Book", text(card(main, 2), R.id.object));
    }
}
