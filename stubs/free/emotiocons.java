// Stand-in for another app's cross-promotion screen that the more-apps menu opens: a plain
// activity.
package free;

import android.app.Activity;

public class emotiocons extends Activity {
}
