/*
 * Shows the package query parameter of its launch URI as plain text.
 */
package ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** The dashboard that com.mindful.android://open/appDashboard?package=… opens for the package. */
public final class MenuHostActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView packageView = new TextView(this);
        // A launch intent without data makes getData return null and this line throw; a URI
        // without the parameter shows empty text.
        packageView.setText(getIntent().getData().getQueryParameter("package"));
        setContentView(packageView);
    }
}
