// Stand-in for the payment service, which is not rebuilt: it always answers unpaid; only a test may set paid.
package com.qualatro.moequest.pay;

public class PayService {

    public static boolean paid = false;

    public static boolean pay(String userid, String plan) {
        return paid;
    }
}
