// Stand-in for AndroidX's ContentInfoCompat: content offered to a view, and its builders.
package androidx.core.view;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

public final class ContentInfoCompat {
   public final ClipData clip;
   public final int source;
   public final Uri linkUri;
   public final Bundle extras;

   /**
    * Takes the clip and source unchecked, unlike AndroidX, which rejects a null clip and an
    * out-of-range source.
    */
   public ContentInfoCompat(ClipData clip, int source, Uri linkUri, Bundle extras) {
      this.clip = clip;
      this.source = source;
      this.linkUri = linkUri;
      this.extras = extras;
   }

   public interface BuilderCompat {
      void setLinkUri(Uri linkUri);

      void setExtras(Bundle extras);

      ContentInfoCompat build();
   }

   // The builder below API 31.
   public static final class BuilderCompatImpl implements BuilderCompat {
      public ClipData mClip;
      public int mSource;
      public Uri mLinkUri;
      public Bundle mExtras;

      @Override
      public void setLinkUri(Uri linkUri) {
         this.mLinkUri = linkUri;
      }

      @Override
      public void setExtras(Bundle extras) {
         this.mExtras = extras;
      }

      @Override
      public ContentInfoCompat build() {
         return new ContentInfoCompat(mClip, mSource, mLinkUri, mExtras);
      }
   }
}
