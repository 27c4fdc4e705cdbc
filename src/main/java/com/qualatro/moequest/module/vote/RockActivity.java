/*
 * A CoinActivity whose title and three outcomes give a rock-paper-scissors draw.
 */
package com.qualatro.moequest.module.vote;

public class RockActivity extends CoinActivity {

    @Override
    String getTitleText() {
        return "石头剪刀布";
    }

    @Override
    String[] getOutcomes() {
        return new String[]{"石头", "剪刀", "布"};
    }
}
