/*
 * Same draw screen with the dice title and six outcomes, 1 to 6.
 */
package com.qualatro.moequest.module.vote;

public class DiceActivity extends CoinActivity {

    @Override
    String getTitleText() {
        return "掷骰子";
    }

    @Override
    String[] getOutcomes() {
        return new String[]{"1", "2", "3", "4", "5", "6"};
    }
}
