package com.cyteto.loanmanager;

/**
 * One card of Main's list: a stored loan, a hint card (null debtor) or an ad card (isAd).
 */
public class LoanInfo {

    /**
     * Stays 0 for hint and ad cards, which hold no stored loan.
     */
    int key_id;
    String object;
    int category;
    int direction;
    String debtor;
    String date;
    boolean isAd;
}
