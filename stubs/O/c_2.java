// Stand-in for AndroidX's ContentInfoCompat builder.
package O;

import android.net.Uri;
import android.os.Bundle;

public interface c_2 {
   void n(Uri linkUri);

   void m(Bundle extras);

   f_2 build();
}
