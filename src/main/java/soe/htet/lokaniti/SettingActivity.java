/*
 * Shows the settings layout as a standalone screen; no listeners are attached, so it has no
 * behaviour.
 */
package soe.htet.lokaniti;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

public class SettingActivity extends Activity {
    Button language;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_settings);
    }
}
