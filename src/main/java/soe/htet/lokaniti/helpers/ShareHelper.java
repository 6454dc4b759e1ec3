/*
 * Declares one private Context field and no methods.
 */
package soe.htet.lokaniti.helpers;

import android.content.Context;

public class ShareHelper {

    private Context context;
}
