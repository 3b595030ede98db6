/*
 * Holds one loan row, with getters and setters for the id, object text, category and direction
 * indexes, debtor name and date text. DatabaseHandler fills it from cursors and reads it for
 * writes, and AddForm and EditLoan build it from form values.
 */
package com.cyteto.loanmanager;

public class Loan {

    //private variables
    int _id;
    String _object;
    /**
     * Category and direction hold spinner positions rather than text. LoanAdapter turns them into
     * labels and treats direction 1 as a debt.
     */
    int _category;
    int _direction;
    String _debtor;
    /**
     * The date is kept as display text in dd.MM.yyyy form and is never parsed.
     */
    String _date;

    // Empty constructor
    public Loan(){

    }
    // constructor
    public Loan(int id, String object, int category, int direction, String debtor, String date){

        this._id = id;
        this._object = object;
        this._category = category;
        this._direction = direction;
        this._debtor = debtor;
        this._date = date;
    }

    // constructor; without ID for adding
    public Loan(String object, int category, int direction, String debtor, String date) {

        // The id stays at its default of 0. DatabaseHandler.addLoan does not write it, and SQLite
        // assigns the real id.
        this._object = object;
        this._category = category;
        this._direction = direction;
        this._debtor = debtor;
        this._date = date;
    }

    // getting ID
    public int getID(){
        return this._id;
    }

    // setting ID
    public void setID(int id){
        this._id = id;
    }

    // getting object
    public String getObject(){
        return this._object;
    }

    // setting object
    public void setObject(String object){
        this._object = object;
    }

    // getting category
    public int getCategory(){
        return this._category;
    }

    // setting category
    public void setCategory(int category){
        this._category = category;
    }

    // getting direction
    public int getDirection(){
        return this._direction;
    }

    // setting direction
    public void setDirection(int direction){
        this._direction = direction;
    }

    // getting debtor
    public String getDebtor(){
        return this._debtor;
    }

    // setting debtor
    public void setDebtor(String debtor) {
        this._debtor = debtor;
    }

    // getting date
    public String getDate(){
        return this._date;
    }

    // setting date
    public void setDate(String date){
        this._date = date;
    }
}
