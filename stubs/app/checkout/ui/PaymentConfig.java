/*
 * Each list starts empty, never null.
 */
package app.checkout.ui;

import java.util.ArrayList;

import app.checkout.model.BankEntry;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) lists of the providers its gateway offers per way
 * to pay.
 */
public class PaymentConfig {
    public ArrayList<BankEntry> netBankingOptions = new ArrayList<>();
    public ArrayList<BankEntry> walletOptions = new ArrayList<>();
    public ArrayList<BankEntry> payLaterOptions = new ArrayList<>();
}
