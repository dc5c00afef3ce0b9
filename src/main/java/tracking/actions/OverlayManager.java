/*
 * Draws a full-screen overlay in front of a restricted app and removes it again. showOverlay
 * returns early while the package is within its granted extra time or when the draw-over-apps
 * permission is missing. Otherwise it replaces any current overlay with a vertical list: a random
 * quote, the package name, and buttons that send the user home through the service, open the
 * package's dashboard, or call onOptionSelected with an index into OPTIONS. packageName records
 * which package the current overlay is for, and onOptionSelected reads it.
 */
package tracking.actions;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.support.NativeSupport;

import com.mindful.android.R;
import com.mindful.android.services.tracking.MindfulTrackerService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import quotes.Quotes;

/** The screen shown over a restricted app: a quote, the app, and the ways out of it. */
public final class OverlayManager implements OptionCallback {
   // minutes of more time each option gives
   public static final int[] OPTIONS = {5, 15};
   public final MindfulTrackerService service;
   public final WindowManager windowManager;
   // packages let through, to the time they are let through until
   public final Map<String, Long> allowedUntil = new HashMap<>();
   public final Random random = new Random();
   public View overlay;
   public String packageName;

   public OverlayManager(MindfulTrackerService service) {
      this.service = service;
      this.windowManager = (WindowManager)service.getSystemService(Context.WINDOW_SERVICE);
   }

   public void showOverlay(String packageName) {
      Long until = this.allowedUntil.get(packageName);
      // && binds tighter than ||. With allowedUntil at 1000 and the time now at 900, this returns;
      // at 1000 the overlay shows again, and the expired entry stays in the map.
      if (until != null && until > System.currentTimeMillis() || !NativeSupport.checkOverlayPermission(this.service)) {
         return;
      }

      // The previous overlay is removed first, so this class has at most one view in the window
      // manager at a time.
      hideOverlay();
      this.packageName = packageName;
      List<?> quotes = (List<?>)Quotes.quotes;
      // nextInt(size) picks an index from 0 to size − 1; an empty quote list makes nextInt throw
      // IllegalArgumentException.
      h2.c_2 quote = (h2.c_2)quotes.get(this.random.nextInt(quotes.size()));
      // This reference to hideOverlay on this manager is passed to the dashboard and more-time
      // listeners along with their own work.
      ServiceActionRef hide = new ServiceActionRef(0, this, OverlayManager.class, "hideOverlay", "hideOverlay()V", 0, 1);
      LinearLayout layout = new LinearLayout(this.service);
      layout.setOrientation(LinearLayout.VERTICAL);
      layout.setBackgroundColor(0xF0202830);
      addText(layout, (String)quote.b);
      addText(layout, (String)quote.a);
      addText(layout, packageName).setOnClickListener(new TrackerClickListener(this.service, packageName, 1));
      addButton(layout, this.service.getString(R.string.overlay_close))
         .setOnClickListener(new TrackerClickListener(this.service, new ServiceActionRef(0, this.service, MindfulTrackerService.class, "performAction", "performAction()V", 0, 0), 0));
      addButton(layout, this.service.getString(R.string.overlay_dashboard)).setOnClickListener(new PackageClickListener(this.service, packageName, hide));
      // One button per OPTIONS entry: with {5, 15}, the labels use 5 and 15 and the listeners
      // carry indexes 0 and 1.
      for (int index = 0; index < OPTIONS.length; index++) {
         addButton(layout, this.service.getString(R.string.overlay_more_time, OPTIONS[index])).setOnClickListener(new CallbackClickListener(this, index, hide));
      }

      // TYPE_APPLICATION_OVERLAY needs API 26 and the draw-over-apps permission checked above;
      // MATCH_PARENT in both directions covers the whole screen.
      WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
         WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
      this.windowManager.addView(layout, params);
      // Stored only after addView succeeds, so hideOverlay never tries to remove a view that was
      // not added.
      this.overlay = layout;
   }

   private TextView addText(LinearLayout layout, String text) {
      TextView view = new TextView(this.service);
      view.setText(text);
      view.setTextColor(Color.WHITE);
      layout.addView(view);
      return view;
   }

   private Button addButton(LinearLayout layout, String label) {
      Button button = new Button(this.service);
      button.setText(label);
      layout.addView(button);
      return button;
   }

   // Lets the package through for the option's minutes.
   @Override
   public void onOptionSelected(int index) {
      // Picking index 1 at 1,000,000 ms stores 1,000,000 + 15 × 60000 = 1,900,000 for the package
      // of the last shown overlay; a later pick replaces the earlier time.
      this.allowedUntil.put(this.packageName, System.currentTimeMillis() + OPTIONS[index] * 60000L);
   }

   public void hideOverlay() {
      // A second call finds overlay null and does nothing.
      if (this.overlay != null) {
         this.windowManager.removeView(this.overlay);
         this.overlay = null;
      }
   }
}
