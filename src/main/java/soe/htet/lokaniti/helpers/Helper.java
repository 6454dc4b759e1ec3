package soe.htet.lokaniti.helpers;

import java.util.Random;

public class Helper {

    // true for random multiples of 10 up to 300 out of 0..999
    public static boolean showOrNot() {

        Random random = new Random();
        int number = random.nextInt(1000);

        if (number % 10 == 0) {
            if (number <= 300) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

}
