package com.chinaums.pppay;

/**
 * Screen that sets the payment password; RiskVerifyActivity only checks whether it was opened
 * from here.
 */
public class SetPasswordActivity extends BasicActivity {
}
