/*
 * Stores loans in SQLite, in one table holding id, object, category, direction, debtor and date.
 * Insert, single read, full read, update, delete and count each open the database through
 * SQLiteOpenHelper. Loans go in and come out as Loan objects, and the reads rebuild them by column
 * position, so the column order in onCreate must match the indexes used in getLoan and
 * getAllLoans. Raising DATABASE_VERSION triggers onUpgrade, which discards all stored loans.
 */
package com.cyteto.loanmanager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper  {

    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "loanManager";

    // Loans table name
    private static final String TABLE_LOANS = "loans";

    // Loans Table Columns names
    private static final String KEY_ID = "id";
    private static final String KEY_OBJECT = "object";
    /**
     * Category and direction are declared TEXT but written from ints. SQLite's TEXT affinity
     * stores them as text such as "1", and cursor.getInt converts them back to numbers when read.
     */
    private static final String KEY_CATEGORY= "category";
    private static final String KEY_DIRECTION = "direction";
    private static final String KEY_DEBTOR = "debtor";
    private static final String KEY_DATE = "date";


    public DatabaseHandler(Context context) {
        // The null factory selects the default cursor. The database file is opened or created on
        // the first getWritableDatabase or getReadableDatabase call, which runs onCreate when the
        // file is new.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {

        // An INTEGER PRIMARY KEY column aliases SQLite's rowid, so an insert that omits id
        // receives the next id automatically.
        String CREATE_LOANS_TABLE = "CREATE TABLE " + TABLE_LOANS + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_OBJECT + " TEXT,"
                + KEY_CATEGORY + " TEXT," + KEY_DIRECTION + " TEXT,"
                + KEY_DEBTOR + " TEXT,"
                + KEY_DATE + " TEXT" + ")";
        db.execSQL(CREATE_LOANS_TABLE);

    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every stored loan is lost here before the empty table is recreated. SQLiteOpenHelper
        // calls this when the version on disk is lower than DATABASE_VERSION.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LOANS);
        onCreate(db);
    }

    //All CRUD Operations. Adding new loan
    void addLoan(Loan loan) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Only the five data columns are put, so the row's id comes from SQLite and not from
        // loan.getID().
        values.put(KEY_OBJECT, loan.getObject());
        values.put(KEY_CATEGORY, loan.getCategory());
        values.put(KEY_DIRECTION, loan.getDirection());
        values.put(KEY_DEBTOR, loan.getDebtor());
        values.put(KEY_DATE, loan.getDate());

        db.insert(TABLE_LOANS, null, values);
        db.close();

    }

    // Getting single loan
    Loan getLoan(int id) {

        SQLiteDatabase db = this.getReadableDatabase();
        //create cursor and query on it
        Cursor cursor = db.query(TABLE_LOANS, new String[] { KEY_ID, KEY_OBJECT, KEY_CATEGORY, KEY_DIRECTION, KEY_DEBTOR, KEY_DATE}, KEY_ID + "=?",
                new String[] { String.valueOf(id) }, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();

        //get result from cursor and save to loan variable
        Loan loan = new Loan(Integer.parseInt(cursor.getString(0)), cursor.getString(1), cursor.getInt(2), cursor.getInt(3), cursor.getString(4), cursor.getString(5));
        cursor.close();
        return loan;
    }

    // Getting All Loans
    public List<Loan> getAllLoans() {
        List<Loan> loanList = new ArrayList<Loan>();
        // Select All Query
        String selectQuery = "SELECT * FROM " + TABLE_LOANS;

        SQLiteDatabase db = this.getReadableDatabase();
        // SELECT * returns columns in table-creation order, and the positional reads below depend
        // on that. On an empty table moveToFirst returns false and the empty list is returned.
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Loan loan = new Loan();
                loan.setID(Integer.parseInt(cursor.getString(0)));
                loan.setObject(cursor.getString(1));
                loan.setCategory(cursor.getInt(2));
                loan.setDirection(cursor.getInt(3));
                loan.setDebtor(cursor.getString(4));
                loan.setDate(cursor.getString(5));

                // Adding loan to list
                loanList.add(loan);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // return loan list
        return loanList;
    }

    // Updating single Loan
    public int updateLoan(Loan loan) {

        // This rewrites every data column of the row whose id equals loan.getID(). It returns the
        // number of rows changed: 1 when that id exists and 0 when it does not.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_OBJECT, loan.getObject());
        values.put(KEY_CATEGORY, loan.getCategory());
        values.put(KEY_DIRECTION, loan.getDirection());
        values.put(KEY_DEBTOR, loan.getDebtor());
        values.put(KEY_DATE, loan.getDate());

        // updating row
        return db.update(TABLE_LOANS, values, KEY_ID + "=?",
                new String[] { String.valueOf(loan.getID()) });
    }

    // Deleting single loan
    public void deleteLoan(Loan loan) {

        SQLiteDatabase db = this.getWritableDatabase();
        // Only the Loan's id is used, and an id with no matching row deletes nothing.
        db.delete(TABLE_LOANS, KEY_ID + "=?",
                new String[] { String.valueOf(loan.getID()) });
        db.close();
    }

    // Getting Loans Count
    public int getLoansCount() {
        String countQuery = "SELECT * FROM " + TABLE_LOANS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        // The count is the row count of a cursor over all loans, so an empty table gives 0.
        int count = cursor.getCount();
        cursor.close();

        return count;
    }
}
