package com.chinaums.pppay;

/**
 * Screen that verifies the card's SMS code; RiskVerifyActivity only checks whether it was opened
 * from here.
 */
public class VerifySmsCodeActivity extends BasicActivity {
}
